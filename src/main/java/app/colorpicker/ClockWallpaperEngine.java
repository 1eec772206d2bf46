/*
 * Runs the clock renderer inside a live wallpaper engine. A GLSurfaceViewMy is pointed at the
 * engine's surface holder, given a ClockRenderer and drawn only on request. A DelayedRunnable
 * posted on the engine's handler requests a frame each second while the wallpaper is visible. Any
 * change to the default shared preferences reloads the settings and rebuilds the meshes. onDestroy
 * undoes the constructor's registration and also stops the tick and detaches the view.
 */
package app.colorpicker;

import android.content.SharedPreferences;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import style_7.analogclock3d_7.GLSurfaceViewMy;

import tasks.DelayedRunnable;

import touch.TouchListener;

/**
 * Draws the clock into the wallpaper's surface. It ticks while visible and follows setting
 * changes; a double tap speaks the time.
 */
public final class ClockWallpaperEngine extends WallpaperService.Engine
        implements SharedPreferences.OnSharedPreferenceChangeListener {
    public final WallpaperService service;
    public final GLSurfaceViewMy glView;
    public final Handler handler = new Handler();
    /**
     * Index 19 makes the task cast its owner to this engine and tick this engine's view.
     */
    public final DelayedRunnable tickTask = new DelayedRunnable(19, this);
    /**
     * Given no activity; the engine passes its own touch events to it from onTouchEvent.
     */
    public final TouchListener touchListener = new TouchListener(0, null);

    public ClockWallpaperEngine(WallpaperService service) {
        service.super();
        this.service = service;
        // The view draws into the engine's surface, not one of its own.
        glView = new GLSurfaceViewMy(service) {
            @Override
            public SurfaceHolder getHolder() {
                return getSurfaceHolder();
            }
        };
        glView.renderer = new ClockRenderer();
        glView.renderer.context = service;
        glView.setRenderer(glView.renderer);
        glView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
        // Loads the saved settings once before any change arrives; this method never reads its
        // arguments, so nulls are fine.
        onSharedPreferenceChanged(null, null);
        PreferenceManager.getDefaultSharedPreferences(service).registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    public final void onCreate(SurfaceHolder surfaceHolder) {
        super.onCreate(surfaceHolder);
        // Without this the engine is sent no touch events and onTouchEvent never runs.
        setTouchEventsEnabled(true);
    }

    @Override
    public final void onVisibilityChanged(boolean visible) {
        if (visible) {
            glView.onResume();
            handler.post(tickTask);
        } else {
            glView.onPause();
            // Taking the tick off the handler while hidden stops the once-a-second redraws of a
            // surface no one sees.
            handler.removeCallbacks(tickTask);
        }
    }

    @Override
    public final void onTouchEvent(MotionEvent event) {
        touchListener.onTouch(glView, event);
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        glView.renderer.settings.loadSettings(service);
        glView.initRenderer();
        glView.requestRender();
    }

    @Override
    public final void onDestroy() {
        // Removed first so that no queued tick asks the view to render after it is detached.
        handler.removeCallbacks(tickTask);
        PreferenceManager.getDefaultSharedPreferences(service).unregisterOnSharedPreferenceChangeListener(this);
        glView.detach();
        super.onDestroy();
    }
}
