package tasks;

import android.os.Handler;

import java.util.Calendar;

import app.colorpicker.ClockBaseActivity;
import app.colorpicker.ClockSettings;
import app.colorpicker.ClockWallpaperEngine;

import common.AppLinks;

import style_7.analogclock3d_7.ActivityFullScreen;
import style_7.analogclock3d_7.DreamServiceMy;
import style_7.analogclock3d_7.GLSurfaceViewMy;
import style_7.analogclock3d_7.Main;
import style_7.analogclock3d_7.SetAlign;
import style_7.analogclock3d_7.SetBrightness;
import style_7.analogclock3d_7.SetLight;

/**
 * 15 to 17 redraw their screen once, for RedrawTask's timer. The others are a clock's tick: it
 * redraws, posts itself again a second later, and the clocks shown for themselves (the dream 14,
 * Main among the ClockBaseActivity screens 18, the wallpaper 19, the full screen 20) speak the
 * time at each full minute that the interval setting divides.
 */
public final class DelayedRunnable implements Runnable {
    public final int index;
    public final Object owner;
    /** Minute of the day at the previous tick; -1 before the first. */
    public int lastMinute = -1;

    public DelayedRunnable(int index, Object owner) {
        this.index = index;
        this.owner = owner;
    }

    @Override
    public final void run() {
        GLSurfaceViewMy view;
        Handler handler;
        boolean speaks = true;
        switch (index) {
            case 14: {
                DreamServiceMy dream = (DreamServiceMy) owner;
                view = dream.glView;
                handler = dream.handler;
                break;
            }
            case 15:
                ((SetAlign) owner).glView.requestRender();
                return;
            case 16:
                ((SetBrightness) owner).glView.requestRender();
                return;
            case 17:
                ((SetLight) owner).glView.requestRender();
                return;
            case 18: {
                ClockBaseActivity activity = (ClockBaseActivity) owner;
                view = activity.glView;
                handler = activity.handler;
                speaks = activity instanceof Main;
                break;
            }
            case 19: {
                ClockWallpaperEngine engine = (ClockWallpaperEngine) owner;
                view = engine.glView;
                handler = engine.handler;
                break;
            }
            default: {
                ActivityFullScreen activity = (ActivityFullScreen) owner;
                view = activity.glView;
                handler = activity.handler;
                break;
            }
        }
        view.requestRender();
        handler.postDelayed(this, 1000);

        ClockSettings settings = view.renderer.settings;
        Calendar now = Calendar.getInstance();
        int minute = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE);
        // Only when a new minute begins, so the first tick says nothing.
        if (speaks && settings.ttsByInterval > 0 && lastMinute >= 0 && minute != lastMinute
                && minute % settings.ttsByInterval == 0) {
            AppLinks.speakTime(settings);
        }
        lastMinute = minute;
    }
}
