/*
 * Runs once at app start. In the main process it records live-wallpaper support, starts the ad SDK
 * and text-to-speech, and prepares the shared paint, font and a small bitmap with its canvas in
 * ClockResources. Other processes return early and skip all of this.
 */
package style_7.analogclock3d_7;

import android.app.Application;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Build;
import android.speech.tts.TextToSpeech;

import com.yandex.mobile.ads.common.MobileAds;

import listeners.AdsInitListener;

import common.AppLinks;

import app.colorpicker.ClockResources;
import app.colorpicker.TtsInitListener;

import java.lang.reflect.Method;

public class ApplicationMy extends Application {
	/**
	 * Read by Main to decide whether the set-as-wallpaper menu item is shown.
	 */
	public static boolean hasLiveWallpaper;

	@Override
	public final void onCreate() {
		super.onCreate();
		
		// Initialize only in the main process; if the name can't be read, go on
		try {
	       String processName;
	       if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
	       	processName = Application.getProcessName();
		   }
		   else {
	            // Before API 28 there is no public getter, so the hidden static
	            // ActivityThread.currentProcessName is called through reflection with a null
	            // receiver.
	            Class<?> activityThreadClass = Class.forName("android.app.ActivityThread");
				Method method = activityThreadClass.getDeclaredMethod("currentProcessName");
				processName = (String) method.invoke(null);
		   }
	       
		   if (!processName.equals(getPackageName()))
				return;
		} catch (Exception ignore) { }
	
		hasLiveWallpaper = getPackageManager().hasSystemFeature(PackageManager.FEATURE_LIVE_WALLPAPER);
		
		MobileAds.setUserConsent(true);
		MobileAds.initialize(this, new AdsInitListener(this));
		
		AppLinks.textToSpeech = new TextToSpeech(this, new TtsInitListener(this));
		
		Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/monaco.ttf");
		
		Paint paint = ClockResources.paint;
		paint.setAntiAlias(false);
		paint.setTypeface(tf);
		paint.setTextSize(9.0f);
		
		// A 5 by 11 pixel ARGB bitmap; the canvas below draws into it, and both are shared through
		// ClockResources.
		Bitmap bitmap = Bitmap.createBitmap(5, 11, Config.ARGB_8888);
		
		ClockResources.bitmap = bitmap;
		ClockResources.canvas = new Canvas(bitmap);
	}
}
