/*
 * Editor for light brightness. It keeps its own ClockSettings, loaded from preferences and
 * recentred, and drives a GL view created in code from them, while a seek bar changes the
 * brightness. OK saves only light_brightness. A redraw timer fires once a second between onResume
 * and onPause.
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

import tasks.DelayedRunnable;

import app.colorpicker.BrightnessSeekListener;
import app.colorpicker.ClockRenderer;
import app.colorpicker.ClockSettings;
import app.colorpicker.RedrawTask;

import ads.AdHelper;

import java.util.Timer;

public class SetBrightness extends Activity {
	public GLSurfaceView glView;
	public final ClockSettings settings = new ClockSettings();
	public Timer timer;
	public final DelayedRunnable tickTask = new DelayedRunnable(16, this);

	public final void initGlView() {
		// Build a GLSurfaceView
		glView = new GLSurfaceView(this);
		ClockRenderer renderer = new ClockRenderer();
		renderer.context = this;
		// The renderer reads this activity's settings object, not saved preferences, so edits show
		// before OK is pressed.
		renderer.settings = settings;
		glView.setRenderer(renderer);
		glView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
		// Meshes are built from settings, so loadSettings must run before initGlView.
		renderer.meshes.buildMeshes(renderer.settings);
		
		LinearLayout ll = findViewById(R.id.ll_container);
		// Clearing the container first keeps exactly one GL view in it if initGlView runs again.
		ll.removeAllViews();
		ll.addView(glView);
	}

	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.ok:
			SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
			SharedPreferences.Editor e = pref.edit();
			e.putInt("light_brightness", settings.lightBrightness);
			e.apply();
			
			AdHelper.showInterstitial(this);
			finish();
			break;
		}
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.set_brightness);
		
		settings.loadSettings(this);
		// Recentring affects only this view; the saved align values stay as they are because OK
		// writes just the brightness.
		settings.alignY = 0.0f;
		settings.alignX = 0.0f;

		initGlView();

		SeekBar sb = findViewById(R.id.brightness);
		// The seek bar starts at the loaded brightness.
		sb.setProgress(settings.lightBrightness);
		sb.setOnSeekBarChangeListener(new BrightnessSeekListener(this, 0));
	}

	@Override
	public final void onPause() {
		super.onPause();
		glView.onPause();
		
		// The timer from onResume is cancelled and discarded, since a cancelled Timer can't be
		// rescheduled.
		timer.cancel();
		timer.purge();
		timer = null;
	}

	@Override
	public final void onResume() {
		super.onResume();
		glView.onResume();

		timer = new Timer();
		timer.scheduleAtFixedRate(new RedrawTask(this, 1), 0, 1000);
	}

}
