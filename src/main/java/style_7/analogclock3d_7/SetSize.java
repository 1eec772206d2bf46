/*
 * Preview screen for choosing the clock size. It loads its own ClockSettings, zeroes alignment for
 * the preview and builds a GLSurfaceView over those settings. A SeekBar is mapped onto size
 * through barOffset and passes changes to a BrightnessSeekListener. A one-second RedrawTask timer
 * runs while the screen is resumed, and OK stores only the size.
 */
package style_7.analogclock3d_7;

import android.app.Activity;
import android.content.SharedPreferences;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import app.colorpicker.BrightnessSeekListener;
import app.colorpicker.ClockRenderer;
import app.colorpicker.ClockSettings;
import app.colorpicker.RedrawTask;

import ads.AdHelper;

import java.util.Timer;

public class SetSize extends Activity {

    public GLSurfaceView glView;
    public Timer redrawTimer;
    /**
     * Lowest size the bar can reach: progress 0 means size barOffset, and progress max means size
     * 100.
     */
    public int barOffset;
    public final ClockSettings settings = new ClockSettings();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.set_size);

        settings.loadSettings(this);

        settings.alignY = 0;
        settings.alignX = 0;

        //Init OpenGL
        initGlView();

        SeekBar sizeBar = findViewById(R.id.size);

        // With a bar max of 70, barOffset is 30 and a stored size of 80 shows as progress 50. A
        // size below barOffset gives a negative progress, which the SeekBar clamps to 0.
        barOffset = 100 - sizeBar.getMax();
        sizeBar.setProgress(settings.size - barOffset);

        SeekBar.OnSeekBarChangeListener listener = new BrightnessSeekListener(this, 1);

        sizeBar.setOnSeekBarChangeListener(listener);

    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ok:
                SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                SharedPreferences.Editor editor = preferences.edit();
                editor.putInt("size", settings.size);
                editor.apply();
                AdHelper.afterSettingsSaved(this);
                finish();
                return;
            default:
                return;
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        glView.onResume();
        // Guarded so that only one Timer runs. onPause cancels, purges and nulls it, so the next
        // resume builds a new one.
        if (redrawTimer == null) {
            redrawTimer = new Timer();
            redrawTimer.scheduleAtFixedRate(new RedrawTask(this, 4), 0,
                    1000);
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (redrawTimer != null) {
            redrawTimer.cancel();
            redrawTimer.purge();
            redrawTimer = null;
        }
        glView.onPause();
    }

    public final void initGlView() {
        glView = new GLSurfaceView(this);
        ClockRenderer renderer = new ClockRenderer();
        renderer.context = this;
        renderer.settings = settings;
        glView.setRenderer(renderer);
        glView.setRenderMode(
                GLSurfaceView.RENDERMODE_WHEN_DIRTY);

        // update geometry:
        renderer.meshes.buildMeshes(renderer.settings);

        final LinearLayout view = findViewById(R.id.ll_container);
        view.removeAllViews();
        view.addView(glView);

    }
}
