/*
 * Settings screen for the ring type, built the same way as the markers screen. The saved ringType
 * pre-checks its radio button, a HandsRadioListener built with 2 takes later changes, and OK
 * writes ring_type to default shared preferences and closes.
 */
package style_7.analogclock3d_7;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import app.colorpicker.ClockBaseActivity;
import app.colorpicker.HandsRadioListener;

import ads.AdHelper;

public class SetRing extends ClockBaseActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.set_ring);
        super.onCreate(savedInstanceState);

        final RadioGroup rg = findViewById(R.id.rg);
        ((RadioButton) rg.getChildAt(glView.renderer.settings.ringType)).setChecked(true);

        // Added after the pre-check, so restoring the saved type does not trigger it. ringType
        // must index a RadioButton child of rg, or the lookup or the cast fails.
        rg.setOnCheckedChangeListener(new HandsRadioListener(this, 2));

    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ok:
                SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                SharedPreferences.Editor editor = preferences.edit();
                editor.putInt("ring_type", glView.renderer.settings.ringType);
                editor.apply();
                AdHelper.afterSettingsSaved(this);
                finish();
                return;
            default:
                return;
        }
    }
}
