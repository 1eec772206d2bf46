/*
 * Preview screen for switching perspective on the 3D clock. It keeps its own ClockSettings loaded
 * from storage, zeroes alignment for the preview and builds a GLSurfaceView with a ClockRenderer
 * over those settings. The perspective checkbox starts from the stored value and reports changes
 * to a PerspectiveCheckListener. A one-second RedrawTask timer runs between onResume and onPause,
 * and OK stores only the perspective flag.
 */
package style_7.analogclock3d_7;

import android.app.Activity;
import android.content.SharedPreferences;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import app.colorpicker.ClockRenderer;
import app.colorpicker.ClockSettings;
import app.colorpicker.PerspectiveCheckListener;
import app.colorpicker.RedrawTask;

import ads.AdHelper;

import java.util.Timer;

public class SetPerspective extends Activity {

    public GLSurfaceView glView;
    public ClockRenderer renderer;
    public Timer redrawTimer;
    public final ClockSettings settings = new ClockSettings();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.set_perspective);

        settings.loadSettings(this);

        settings.alignY = 0;
        settings.alignX = 0;

        //Init OpenGL
        initGlView();

        CheckBox cb = findViewById(R.id.perspective);
        // The box is set from the stored value before the listener is attached, so that first
        // setChecked does not reach the listener.
        cb.setChecked(settings.perspective);

        CompoundButton.OnCheckedChangeListener listener = new PerspectiveCheckListener(this, 1);

        cb.setOnCheckedChangeListener(listener);

    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ok:
                SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                SharedPreferences.Editor editor = preferences.edit();
                // Only the perspective flag is persisted; the zeroed alignment stays in memory.
                editor.putBoolean("perspective", settings.perspective);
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
        // The null check stops a second Timer from starting if onResume runs while one is still
        // set. onPause clears the field, so the next resume creates a fresh Timer, since a
        // cancelled one cannot take new tasks.
        if (redrawTimer == null) {
            redrawTimer = new Timer();
            redrawTimer.scheduleAtFixedRate(new RedrawTask(this, 3), 0,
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
        renderer = new ClockRenderer();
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
