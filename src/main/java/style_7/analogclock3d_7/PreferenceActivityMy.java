/*
 * Settings screen built from the preferences XML. Each editor entry gets a SettingsClickListener
 * with its own code from 0 to 12. The more-apps entry points at the developer page of the store
 * chosen by market_kind, or is disabled when there is none, and another entry links to a puzzle
 * app through the store base URL.
 */
package style_7.analogclock3d_7;

import android.app.ActionBar;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.view.Menu;
import android.view.MenuItem;

import common.AppLinks;

import app.colorpicker.SettingsClickListener;

public class PreferenceActivityMy extends PreferenceActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.preferences);
        
        // findPreference returns null for a key missing from the XML, so each key here must exist
        // there or this chained call throws.
        findPreference("ring").setOnPreferenceClickListener(new SettingsClickListener(this, 4));
        findPreference("markers").setOnPreferenceClickListener(new SettingsClickListener(this, 5));
        findPreference("show").setOnPreferenceClickListener(new SettingsClickListener(this, 6));
        findPreference("hands").setOnPreferenceClickListener(new SettingsClickListener(this, 7));
        findPreference("theme").setOnPreferenceClickListener(new SettingsClickListener(this, 8));
        findPreference("light_position").setOnPreferenceClickListener(new SettingsClickListener(this, 9));
        findPreference("light_brightness").setOnPreferenceClickListener(new SettingsClickListener(this, 10));
        findPreference("size").setOnPreferenceClickListener(new SettingsClickListener(this, 11));
        findPreference("align").setOnPreferenceClickListener(new SettingsClickListener(this, 12));    
        findPreference("point_view").setOnPreferenceClickListener(new SettingsClickListener(this, 0));    
        findPreference("perspective_view").setOnPreferenceClickListener(new SettingsClickListener(this, 1));
        findPreference("time_to_speech").setOnPreferenceClickListener(new SettingsClickListener(this, 2));    
        findPreference("colors").setOnPreferenceClickListener(new SettingsClickListener(this, 3));
        
        String markStr;
        switch (getResources().getInteger(R.integer.market_kind)) {
        case 1:
			markStr = "samsungapps://SellerDetail/000000000000";
			break;
        case 2:
			markStr = "";
			break;
        case 3:
			markStr = "rustore://apps.rustore.ru/developer/00000000";
			break;
        case 0:
			// The Google Play developer page is keyed by the author string resource.
			markStr = "https://play.google.com/store/apps/developer?id=" + getString(R.string.author);
			break;
        default:
			markStr = "";
			break;
        }
        
        // An empty link, as for kind 2 or any unrecognised kind, disables the entry instead of
        // attaching an intent.
        Preference preference = findPreference("more_app");
        if (markStr.length() == 0)
        	preference.setEnabled(false);
        else 
        	preference.setIntent(new Intent(Intent.ACTION_VIEW).setData(Uri.parse(markStr)));
        
        preference = findPreference("ads_puzzle");
        // The puzzle link is the store base URL with a package name appended, built the same way
        // as the share link on the main screen.
        preference.setIntent(new Intent(Intent.ACTION_VIEW).setData(Uri.parse(AppLinks.getBaseUrl(this).concat("com.example.solitaire"))));

        ActionBar actionBar = getActionBar();
        // The up arrow is enabled only when an action bar exists; selecting it finishes this
        // screen.
        if (actionBar != null)
            actionBar.setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without inflating anything, so the options menu stays empty.
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
