/*
 * Help screen that shows the help layout with a banner ad and an up arrow, and reuses the
 * screen-saver menu, whose items open the system display settings.
 */
package style_7.analogclock3d_7;

import android.app.ActionBar;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import com.yandex.mobile.ads.banner.BannerAdView;

import ads.AdHelper;

public class ActivityHelp extends Activity {

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.help);
		AdHelper.setupBanner((BannerAdView) findViewById(R.id.yandex_view), true);
        
        ActionBar actionBar = getActionBar();
        // getActionBar returns null when the theme has no action bar, so the up arrow is set only
        // if one exists.
        if (actionBar != null)
            actionBar.setDisplayHomeAsUpEnabled(true);
	}

	@Override
	public final boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.screen_saver, menu);
		return true;
	}

	@Override
	public final boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
        case android.R.id.home:
            finish();
            return true;
            
		case R.id.screen_saver:
		case R.id.settings:
			try {
				// Both the screen_saver and settings items lead here. FLAG_ACTIVITY_NEW_TASK
				// starts display settings as its own task, and a device lacking that screen gets a
				// short toast instead of a crash.
				Intent intent = new Intent(Settings.ACTION_DISPLAY_SETTINGS).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
            } catch (ActivityNotFoundException e) {
				Toast.makeText(this, R.string.not_supported, Toast.LENGTH_SHORT).show();
			}
			break;
		}

		// Handled items still fall through to the superclass, and its result is returned.
		return super.onOptionsItemSelected(item);
	}
}
