/*
 * Shows the clock alone in a full-screen activity with no title bar and hidden navigation. A
 * DelayedRunnable posted on its handler requests a frame each second while the activity is
 * resumed, and touches on the view go to a TouchListener.
 */
package style_7.analogclock3d_7;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import tasks.DelayedRunnable;

import touch.TouchListener;

/** The clock alone, full screen and at its saved alignment, ticking while resumed. */
public class ActivityFullScreen extends Activity {
	public GLSurfaceViewMy glView;
	public final Handler handler = new Handler();
	/**
	 * Index 20 falls to the task's default case, which casts the owner to this class.
	 */
	public final DelayedRunnable tickTask = new DelayedRunnable(20, this);

	@Override
	public final void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// The immersive flags are set again each time focus returns, because leaving the screen or
		// showing a dialog can clear them.
		if (hasFocus)
			getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY |
	                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView; requesting a window feature after content is added
		// throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.full_screen);

		glView = findViewById(R.id.gl_sv);
		glView.setOnTouchListener(new TouchListener(0, this));
	}

	@Override
	public final void onPause() {
		super.onPause();
		glView.onPause();
		// Stops the once-a-second repost while paused; onResume posts the task again.
		handler.removeCallbacks(tickTask);
	}

	@Override
	public final void onResume() {
		super.onResume();
		glView.onResume();
		handler.post(tickTask);
	}
}
