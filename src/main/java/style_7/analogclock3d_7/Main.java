/*
 * Main clock screen built on ClockBaseActivity's GL view. It adds a touch listener and watches the
 * default preferences, so any saved change reloads settings, recentres the clock, rebuilds meshes
 * and refreshes the light. Its menu offers full screen, live wallpaper, screen-saver settings,
 * help, store rating and sharing, and coming back from the wallpaper picker shows an interstitial
 * ad.
 */
package style_7.analogclock3d_7;

import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ShareActionProvider;
import android.widget.Toast;

import common.AppLinks;

import app.colorpicker.ClockBaseActivity;

import ads.AdHelper;

import touch.TouchListener;

public class Main extends ClockBaseActivity implements SharedPreferences.OnSharedPreferenceChangeListener {
	
	@Override
	public final boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main, menu);
		// Hidden when the device lacks the live-wallpaper feature recorded at app start.
		menu.findItem(R.id.set_as_wallpaper).setVisible(ApplicationMy.hasLiveWallpaper);
		
	    MenuItem item = menu.findItem(R.id.share);
		ShareActionProvider sap = (ShareActionProvider)(item.getActionProvider());
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		
	    // The share text is the app name, a space, then the store base URL joined with the package
	    // name.
	    Uri marketUri = Uri.parse(AppLinks.getBaseUrl(this) + getPackageName());
	    
	    String sBody = getString(R.string.app_name) + " " + marketUri;
		intent.putExtra(Intent.EXTRA_TEXT, sBody);
		sap.setShareIntent(intent);

		return true;
	}
	
	@Override
	public final boolean onOptionsItemSelected(MenuItem item) {
		Intent intent;
		switch (item.getItemId()) {
		case R.id.full_screen:
			intent = new Intent(this, ActivityFullScreen.class);
			startActivity(intent);
			break;
	
		case R.id.set_as_wallpaper:
			try {
				intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
				intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName(this, WallpaperServiceMy.class));
				// Request code 1 makes onActivityResult show an interstitial when the picker
				// returns.
				startActivityForResult(intent, 1);
			} catch (ActivityNotFoundException e) {
				// Fallback for devices without the direct change screen: open the generic
				// live-wallpaper chooser, and show a toast if that is missing too.
				try {
					startActivityForResult(new Intent(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER), 1);
				} catch (ActivityNotFoundException e2) {
					Toast.makeText(this, "Upps! Error! ACTION_CHANGE_LIVE_WALLPAPER not found!", Toast.LENGTH_LONG).show();
				}
           }
			break;
			
		case R.id.screen_saver:
			try {
				intent = new Intent(Settings.ACTION_DREAM_SETTINGS).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
			} catch (ActivityNotFoundException e) {
				Toast.makeText(this, R.string.not_supported, Toast.LENGTH_SHORT).show();
			}
			
			break;

		case R.id.help:
			intent = new Intent(this, ActivityHelp.class);
			startActivity(intent);
			break;
			
		case R.id.rate_us:
			// market_kind is a resource integer that selects the store link; any value other than
			// 1, 2 or 3 uses the Google Play web URL.
			int kind = getResources().getInteger(R.integer.market_kind);
			String markStr;
			switch (kind) {
			case 1:
				markStr = "samsungapps://AppRating/";
				break;
			case 2:
				markStr = "appmarket://details?id=";
				break;
			case 3:
				markStr = "rustore://apps.rustore.ru/app/";
				break;
			default:
				markStr = "https://play.google.com/store/apps/details?id=";
				break;
			}
			
			
			Uri uri = Uri.parse(markStr + getPackageName());
			// NO_HISTORY, NEW_DOCUMENT and MULTIPLE_TASK open the store page in a separate task
			// that does not stay in the history stack.
			intent = new Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
			try {
				startActivity(intent);
			} catch (ActivityNotFoundException e) {
				Toast.makeText(this, ":(", Toast.LENGTH_LONG).show();
			}

			break;
		default:
			// Unknown items are consumed without calling the superclass.
			return true;
		}


		return true;
	}
	
	/**
	 * Only the ok button acts, opening the preferences screen; other views are ignored.
	 */
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.ok:
			Intent intent = new Intent(this, PreferenceActivityMy.class);
			startActivity(intent);
			break;

		default:
			break;
		}
	}
	
	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
			case 1:	
				AdHelper.showInterstitial(this);
				break;
			default:
				break;
		}
	}
    
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		// The layout is set before calling super.onCreate, and glView is used only after that call
		// returns.
		setContentView(R.layout.main);
		
		super.onCreate(savedInstanceState);
		glView.setOnTouchListener(new TouchListener(0, this));
			
		// Paired with the unregister in onDestroy; without that, the destroyed activity would stay
		// registered.
		PreferenceManager.getDefaultSharedPreferences(this).registerOnSharedPreferenceChangeListener(this);
	}
	
	@Override
	public final void onDestroy() {
	    super.onDestroy();
	    
	    PreferenceManager.getDefaultSharedPreferences(this).unregisterOnSharedPreferenceChangeListener(this);
	}

	@Override
	public final void onResume() {
		super.onResume();
		glView.onResume();
	}

	@Override
	public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
		glView.renderer.settings.loadSettings(this);
	
		// Alignment is reset to the centre for this view whatever the saved align values are.
		glView.renderer.settings.alignY = 0.0f;
		glView.renderer.settings.alignX = 0.0f;
		// Meshes are rebuilt after the reload because they are built from settings; light position
		// and colour are then recomputed.
		glView.initRenderer();
		
		glView.renderer.settings.updateLightPosition();
		glView.renderer.settings.updateLightColor();
	}
}
