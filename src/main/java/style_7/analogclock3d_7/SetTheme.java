/*
 * Settings screen for the colour theme. The base activity supplies the preview, and a
 * HandsRadioListener built with 3 handles the theme radio group. OK saves the six colour values
 * held in the renderer's settings.
 */
package style_7.analogclock3d_7;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.RadioGroup;

import app.colorpicker.ClockBaseActivity;
import app.colorpicker.HandsRadioListener;

import ads.AdHelper;

public class SetTheme extends ClockBaseActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.set_theme);
        super.onCreate(savedInstanceState);

        final RadioGroup rg = findViewById(R.id.rg);
        // No button is pre-checked from saved settings here, unlike the ring and markers screens,
        // so the group starts as the layout defines it.
        rg.setOnCheckedChangeListener(new HandsRadioListener(this,3));
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ok:
                SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                SharedPreferences.Editor editor = preferences.edit();
                // Whatever the six colour fields hold at this moment is stored, whether or not a
                // theme was picked.
                editor.putInt("color_dial", glView.renderer.settings.colorDial);
                editor.putInt("color_ring", glView.renderer.settings.colorRing);
                editor.putInt("color_markers", glView.renderer.settings.colorMarkers);
                editor.putInt("color_boards", glView.renderer.settings.colorBoards);
                editor.putInt("color_hands_min_hour", glView.renderer.settings.colorHandsMinHour);
                editor.putInt("color_hand_sec", glView.renderer.settings.colorHandSec);
                editor.apply();
                AdHelper.afterSettingsSaved(this);
                finish();
                return;
            default:
                return;
        }
    }

}
