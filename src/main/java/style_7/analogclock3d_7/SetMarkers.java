/*
 * Settings screen for the markers type. The base activity supplies glView, and the stored type
 * pre-checks the matching radio button. A HandsRadioListener handles later changes, and OK saves
 * markersType to default shared preferences and closes.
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

public class SetMarkers extends ClockBaseActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The layout is in place before the base onCreate runs, and glView is read right after
        // that call.
        setContentView(R.layout.set_ring);
        super.onCreate(savedInstanceState);

        final RadioGroup rg = findViewById(R.id.rg);
        ((RadioButton) rg.getChildAt(glView.renderer.settings.markersType)).setChecked(true);

        // Attached after the initial check, so restoring the saved type does not fire it.
        // markersType must be a valid child index of rg that holds a RadioButton.
        rg.setOnCheckedChangeListener(new HandsRadioListener(this, 1));

    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ok:
                SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                SharedPreferences.Editor editor = preferences.edit();
                editor.putInt("markers_type", glView.renderer.settings.markersType);
                editor.apply();
                AdHelper.afterSettingsSaved(this);
                finish();
                return;
            default:
                return;
        }
    }
}
