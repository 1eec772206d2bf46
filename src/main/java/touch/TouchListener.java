package touch;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import app.colorpicker.ClockSettings;

import common.AppLinks;

import style_7.analogclock3d_7.GLSurfaceViewMy;

/**
 * Touches on a clock view. 0: a double tap speaks the time when the setting asks for it,
 * 1: SetAlign drags the clock, 2: SetPointView drags the point of view.
 */
public final class TouchListener implements View.OnTouchListener {
    public final int index;
    public final Activity activity;
    public long lastTapTime;
    public float downX, downY, startX, startY;

    public TouchListener(int index, Activity activity) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        GLSurfaceViewMy glView = (GLSurfaceViewMy) view;
        ClockSettings settings = glView.renderer.settings;
        if (index == 0) {
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                // lastTapTime 0: no tap waits for its second.
                if (settings.ttsDoubleTap && lastTapTime > 0
                        && event.getEventTime() - lastTapTime <= ViewConfiguration.getDoubleTapTimeout()) {
                    AppLinks.speakTime(settings);
                    lastTapTime = 0;
                } else {
                    lastTapTime = event.getEventTime();
                }
            }
            return true;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
            startX = index == 1 ? settings.alignX : settings.pointViewX;
            startY = index == 1 ? settings.alignY : settings.pointViewY;
            return true;
        }
        if (event.getActionMasked() != MotionEvent.ACTION_MOVE) {
            return true;
        }
        // World units across the view's shorter side at the dial, as the renderer projects them;
        // world +y is drawn downward, as screen y runs.
        float extent = settings.perspective ? (1.885f - settings.size / 100.0f) * 4.0f / 3.5f : 2.01f - settings.size / 100.0f;
        float unitsPerPixel = 2.0f * extent / Math.min(view.getWidth(), view.getHeight());
        float dx = (event.getX() - downX) * unitsPerPixel;
        float dy = (event.getY() - downY) * unitsPerPixel;
        if (index == 1) {
            // The renderer scales the alignment as the clock shrinks.
            float alignScale = 1.0f + (100 - settings.size) / 100.0f;
            settings.alignX = startX + dx / alignScale;
            settings.alignY = startY + dy / alignScale;
        } else {
            // The point of view is in hundredths of a unit.
            settings.pointViewX = Math.round(startX + dx * 100.0f);
            settings.pointViewY = Math.round(startY + dy * 100.0f);
        }
        glView.requestRender();
        return true;
    }
}
