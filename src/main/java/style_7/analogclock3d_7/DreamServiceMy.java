/*
 * Screen-saver service that shows the 3D clock full screen on a black background without touch
 * input. While dreaming it resumes GL rendering and posts a tick task, and it stops both when
 * dreaming ends.
 */
package style_7.analogclock3d_7;

import android.content.SharedPreferences;
import android.os.Handler;
import android.service.dreams.DreamService;

import tasks.DelayedRunnable;

public class DreamServiceMy extends DreamService{
	public GLSurfaceViewMy glView;
	public final Handler handler = new Handler();
	public final DelayedRunnable tickTask = new DelayedRunnable(14, this);
	
	@Override
	public final void onAttachedToWindow() {
		super.onAttachedToWindow();
		
        this.setInteractive(false);
        this.setFullscreen(true);
	
        setContentView(R.layout.dream_service);

        SharedPreferences pref = getSharedPreferences(getPackageName() + "_preferences", 0);
        setScreenBright(pref.getBoolean("ss_high_brightness", false));
        glView = findViewById(R.id.gl_sv);
        // 0xff << 24 is opaque black (alpha 0xff, RGB zero), overriding the saved background
        // colour.
        glView.renderer.settings.colorBack = 0xff << 24;
	}
	
	@Override
	public final void onDreamingStopped() {
		glView.onPause();
		handler.removeCallbacks(tickTask);
		super.onDreamingStopped();
	}
	
	@Override
	public final void onDreamingStarted() {
		super.onDreamingStarted();
		glView.onResume();
        handler.post(tickTask);	
	}
}
