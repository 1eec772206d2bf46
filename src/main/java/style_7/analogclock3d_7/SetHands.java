/*
 * Editor for hand style. A check box toggles transparent hands and a radio group picks the hands
 * type, both through listeners. OK saves both values, shows an interstitial and closes.
 */
package style_7.analogclock3d_7;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import app.colorpicker.ClockBaseActivity;
import app.colorpicker.HandsRadioListener;
import app.colorpicker.PerspectiveCheckListener;

import ads.AdHelper;

public class SetHands extends ClockBaseActivity {

	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.ok:
			SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
			SharedPreferences.Editor e = pref.edit();
			e.putInt("hands_type", glView.renderer.settings.handsType);
			e.putBoolean("trnasparent_hands", glView.renderer.settings.transparentHands);
			e.apply();
			
			AdHelper.showInterstitial(this);
			finish();
			break;
		}
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		// The layout is set before super.onCreate, as in the other editors.
		setContentView(R.layout.set_hands);
		
		super.onCreate(savedInstanceState);

		CheckBox cb = findViewById(R.id.transparent);
		cb.setChecked(glView.renderer.settings.transparentHands);
		cb.setOnCheckedChangeListener(new PerspectiveCheckListener(this, 0));
		
		RadioGroup rg = findViewById(R.id.rg);
		// handsType is used as the child index in the radio group, so it must lie between 0 and
		// the button count minus one; otherwise getChildAt gives null and setChecked throws.
		RadioButton rb = (RadioButton) rg.getChildAt(glView.renderer.settings.handsType);
		rb.setChecked(true);

		rg.setOnCheckedChangeListener(new HandsRadioListener(this, 0));
	}

}
