/*
 * Full-screen editor for the clock's position. Touches on the GL view go to a TouchListener in
 * mode 1, buttons recentre one axis, and OK saves align_x and align_y, shows an interstitial and
 * closes. While the screen is resumed, a timer runs a redraw task every second.
 */
package style_7.analogclock3d_7;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import tasks.DelayedRunnable;

import app.colorpicker.RedrawTask;

import ads.AdHelper;

import java.util.Timer;

import touch.TouchListener;

public class SetAlign extends Activity {
	public GLSurfaceViewMy glView;
	public Timer timer;
	public final DelayedRunnable tickTask = new DelayedRunnable(15, this);

	@Override
	public final void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// Hide the navigation bar in immersive mode
		if (hasFocus)
			getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | 
	                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
	}

	/**
	 * The centre buttons change only the in-memory settings and request a redraw; nothing is saved
	 * until OK.
	 */
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.ok:
			SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
			SharedPreferences.Editor e = pref.edit();
			e.putFloat("align_x", glView.renderer.settings.alignX);
			e.putFloat("align_y", glView.renderer.settings.alignY);
			e.apply();
		
			AdHelper.showInterstitial(this);
			finish();
			break;
		case R.id.center_horizontal:
			glView.renderer.settings.alignX = 0f;
			glView.requestRender();
			break;
		case R.id.center_vertical:
			glView.renderer.settings.alignY = 0f;
			glView.requestRender();
			break;
		}
	}
	
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.set_position);
		
		
		glView = findViewById(R.id.gl_sv);
		glView.setOnTouchListener(new TouchListener(1, this));
	}

	@Override
	public final void onPause() {
		super.onPause();
		glView.onPause();
		
		// The timer is created in onResume and dropped here, so each resume gets a fresh one,
		// since a cancelled Timer can't be scheduled again.
		timer.cancel();
		timer.purge();
		timer = null;
	}

	@Override
	public final void onResume() {
		super.onResume();
		glView.onResume();
		
		timer = new Timer();
		// The first run is immediate, then one every 1000 ms at a fixed rate.
		timer.scheduleAtFixedRate(new RedrawTask(this, 0), 0, 1000);
	}

}
