/*
 * Preference click handler that opens one settings screen, chosen by the index given at
 * construction: 0 to 11 map to fixed screens, and any other value opens SetAlign. Each click
 * builds an explicit Intent with the application context and starts it from the stored activity.
 */
package app.colorpicker;

import android.content.Intent;
import android.preference.Preference;

import style_7.analogclock3d_7.PreferenceActivityMy;
import style_7.analogclock3d_7.SetAlign;
import style_7.analogclock3d_7.SetBrightness;
import style_7.analogclock3d_7.SetColor;
import style_7.analogclock3d_7.SetHands;
import style_7.analogclock3d_7.SetLight;
import style_7.analogclock3d_7.SetMarkers;
import style_7.analogclock3d_7.SetPerspective;
import style_7.analogclock3d_7.SetPointView;
import style_7.analogclock3d_7.SetRing;
import style_7.analogclock3d_7.SetShow;
import style_7.analogclock3d_7.SetSize;
import style_7.analogclock3d_7.SetTheme;
import style_7.analogclock3d_7.SetTimeToSpeech;

public final class SettingsClickListener implements Preference.OnPreferenceClickListener {

	/**
	 * Fixed at construction, so a listener always opens the same screen.
	 */
	public final int index;
	public final PreferenceActivityMy activity;

	public SettingsClickListener(PreferenceActivityMy activity, int index) {
		this.index = index;
		this.activity = activity;
	}

	@Override
	public boolean onPreferenceClick(Preference preference) {
		Intent activityIntent;
		switch (this.index) {
			case 0: {
				// The application context only names the package and class for the explicit
				// Intent; the activity does the starting below.
				activityIntent = new Intent(this.activity.getApplicationContext(), SetPointView.class);
				break;
			}
			case 1: {
				activityIntent = new Intent(this.activity.getApplicationContext(), SetPerspective.class);
				break;
			}
			case 2: {
				activityIntent = new Intent(this.activity.getApplicationContext(), SetTimeToSpeech.class);
				break;
			}
			case 3: {
				activityIntent = new Intent(this.activity.getApplicationContext(), SetColor.class);
				break;
			}
			case 4: {
				activityIntent = new Intent(this.activity.getApplicationContext(), SetRing.class);
				break;
			}
			case 5: {
				activityIntent = new Intent(this.activity.getApplicationContext(), SetMarkers.class);
				break;
			}
			case 6: {
				activityIntent = new Intent(this.activity.getApplicationContext(), SetShow.class);
				break;
			}
			case 7: {
				activityIntent = new Intent(this.activity.getApplicationContext(), SetHands.class);
				break;
			}
			case 8: {
				activityIntent = new Intent(this.activity.getApplicationContext(), SetTheme.class);
				break;
			}
			case 9: {
				activityIntent = new Intent(this.activity.getApplicationContext(), SetLight.class);
				break;
			}
			case 10: {
				activityIntent = new Intent(this.activity.getApplicationContext(), SetBrightness.class);
				break;
			}
			case 11: {
				activityIntent = new Intent(this.activity.getApplicationContext(), SetSize.class);
				break;
			}
			default: {
				activityIntent = new Intent(this.activity.getApplicationContext(), SetAlign.class);
				break;
			}
		}

		// A new screen starts on every click, so repeated clicks can stack copies of the same
		// screen.
		this.activity.startActivity(activityIntent);
		// Returning false reports the click as not handled, so the preference's normal click
		// handling goes on after the screen starts.
		return false;
	}
}
