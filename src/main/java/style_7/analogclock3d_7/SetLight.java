/*
 * Preview screen for choosing where the light falls on the 3D clock. onCreate loads a private
 * ClockSettings copy, zeroes its alignment and builds a GLSurfaceView whose renderer reads those
 * settings. Each position button sets lightPositionIndex, calls updateLightPosition and replaces
 * the preview with a freshly built view. While the screen is resumed, a Timer runs a RedrawTask
 * every second, and OK writes only the light index before closing.
 */
package style_7.analogclock3d_7;

import android.app.Activity;
import android.content.SharedPreferences;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.LinearLayout;

import tasks.DelayedRunnable;

import app.colorpicker.ClockRenderer;
import app.colorpicker.ClockSettings;
import app.colorpicker.RedrawTask;

import ads.AdHelper;

import java.util.Timer;

public class SetLight extends Activity {

    public GLSurfaceView glView;
    public Timer redrawTimer;
    /**
     * Shared by reference with each renderer that initGlView creates, so the values set here are
     * the ones the renderer reads.
     */
    public final ClockSettings settings = new ClockSettings();
    public final DelayedRunnable tickTask = new DelayedRunnable(17, this);


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.set_light);

        settings.loadSettings(this);

        // Alignment is zeroed only in this in-memory copy for the preview; OK writes back just the
        // light index, so the stored alignment stays as it was.
        settings.alignY = 0;
        settings.alignX = 0;

        //Init OpenGL
        initGlView();

    }

    /**
     * Buttons position0 to position7 map to indices 0 to 7, so position3 sets 3. Only those eight
     * reach the rebuild below, while OK and unknown ids return first.
     */
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.position0:
                settings.lightPositionIndex = 0;
                break;
            case R.id.position1:
                settings.lightPositionIndex = 1;
                break;
            case R.id.position2:
                settings.lightPositionIndex = 2;
                break;
            case R.id.position3:
                settings.lightPositionIndex = 3;
                break;
            case R.id.position4:
                settings.lightPositionIndex = 4;
                break;
            case R.id.position5:
                settings.lightPositionIndex = 5;
                break;
            case R.id.position6:
                settings.lightPositionIndex = 6;
                break;
            case R.id.position7:
                settings.lightPositionIndex = 7;
                break;
            case R.id.ok:
                SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                SharedPreferences.Editor editor = preferences.edit();
                editor.putInt("light_position_index", settings.lightPositionIndex);
                editor.apply();
                AdHelper.afterSettingsSaved(this);
                finish();
                return;
            default:
                return;
        }

        // Runs only after the index changes, and before the preview is rebuilt from the updated
        // settings.
        settings.updateLightPosition();
        initGlView();
    }

    @Override
    public final void onResume() {
        super.onResume();
        glView.onResume();
        // A new Timer is created on every resume because onPause cancels and drops the old one,
        // and a cancelled Timer cannot schedule again. The task starts at once and repeats every
        // 1000 ms.
        redrawTimer = new Timer();
        redrawTimer.scheduleAtFixedRate(new RedrawTask(this, 2), 0,
                1000);
    }

    @Override
    public final void onPause() {
        super.onPause();
        glView.onPause();
        redrawTimer.cancel();
        redrawTimer.purge();
        redrawTimer = null;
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
