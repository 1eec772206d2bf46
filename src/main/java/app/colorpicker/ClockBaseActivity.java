package app.colorpicker;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

import style_7.analogclock3d_7.GLSurfaceViewMy;
import style_7.analogclock3d_7.R;

import tasks.DelayedRunnable;

/**
 * A screen around the layout's clock view. Subclasses set their layout before super.onCreate,
 * which looks the view up. The clock ticks once a second while the screen is resumed.
 */
public class ClockBaseActivity extends Activity {
    public GLSurfaceViewMy glView;
    public final Handler handler = new Handler();
    public final DelayedRunnable tickTask = new DelayedRunnable(18, this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        glView = findViewById(R.id.gl_sv);
        // Centred in this view's own copy of the settings; the saved alignment stays as it is.
        glView.renderer.settings.alignX = 0.0f;
        glView.renderer.settings.alignY = 0.0f;
    }

    @Override
    public void onResume() {
        super.onResume();
        glView.onResume();
        handler.post(tickTask);
    }

    @Override
    public void onPause() {
        super.onPause();
        glView.onPause();
        handler.removeCallbacks(tickTask);
    }

    /** Rebuilds the meshes from the settings and redraws. */
    public final void refresh() {
        glView.initRenderer();
        glView.requestRender();
    }
}
