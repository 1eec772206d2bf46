/*
 * Settings screen with eleven checkboxes for what the clock shows, from date and numbers to
 * seconds and the 24-hour format. Each box is set from the renderer's current settings and then
 * gets its own ShowCheckListener, told apart by an integer from 0 to 10. OK writes all eleven
 * flags to default shared preferences under their own keys and closes. The preview and glView come
 * from ClockBaseActivity, whose onCreate runs after the layout is set.
 */
package style_7.analogclock3d_7;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import app.colorpicker.ClockBaseActivity;
import app.colorpicker.ShowCheckListener;

import ads.AdHelper;

public class SetShow extends ClockBaseActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.set_show);
        super.onCreate(savedInstanceState);

        // One CheckBox variable and one listener variable are reused for every box. Each block
        // follows the same order: find the box, check it from settings, then attach the listener.
        CheckBox cb;
        CompoundButton.OnCheckedChangeListener listener;

        cb = findViewById(R.id.date);
        // setChecked runs before the listener is attached, so restoring the saved state does not
        // count as a user change.
        cb.setChecked(glView.renderer.settings.showDate);
        // The integers are not in layout order: date takes 2 here, while month and day of week
        // below take 0 and 1. Each value must stay unique, and a new box needs its own.
        listener = new ShowCheckListener(this, 2);
        cb.setOnCheckedChangeListener(listener);

        cb = findViewById(R.id.digital_clock);
        cb.setChecked(glView.renderer.settings.showDigitalClock);
        listener = new ShowCheckListener(this, 3);
        cb.setOnCheckedChangeListener(listener);

        cb = findViewById(R.id.flash_delimiter);
        cb.setChecked(glView.renderer.settings.showFlashDelimiter);
        listener = new ShowCheckListener(this, 4);
        cb.setOnCheckedChangeListener(listener);

        cb = findViewById(R.id.numbers);
        cb.setChecked(glView.renderer.settings.showNumbers);
        listener = new ShowCheckListener(this, 5);
        cb.setOnCheckedChangeListener(listener);

        cb = findViewById(R.id.battery_charge);
        cb.setChecked(glView.renderer.settings.showBatteryCharge);
        listener = new ShowCheckListener(this, 6);
        cb.setOnCheckedChangeListener(listener);

        cb = findViewById(R.id.second_hand);
        cb.setChecked(glView.renderer.settings.showSecondHand);
        listener = new ShowCheckListener(this, 7);
        cb.setOnCheckedChangeListener(listener);

        cb = findViewById(R.id.is_24);
        cb.setChecked(glView.renderer.settings.is24Hour);
        listener = new ShowCheckListener(this, 8);
        cb.setOnCheckedChangeListener(listener);

        cb = findViewById(R.id.seconds);
        cb.setChecked(glView.renderer.settings.showSeconds);
        listener = new ShowCheckListener(this, 9);
        cb.setOnCheckedChangeListener(listener);

        cb = findViewById(R.id.clearance);
        cb.setChecked(glView.renderer.settings.clearance);
        listener = new ShowCheckListener(this, 10);
        cb.setOnCheckedChangeListener(listener);

        cb = findViewById(R.id.month);
        cb.setChecked(glView.renderer.settings.showMonth);
        listener = new ShowCheckListener(this, 0);
        cb.setOnCheckedChangeListener(listener);

        cb = findViewById(R.id.day_of_week);
        cb.setChecked(glView.renderer.settings.showDayOfWeek);
        listener = new ShowCheckListener(this, 1);
        cb.setOnCheckedChangeListener(listener);

    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ok:
                // The keys are written in a different order from the one in which the boxes are
                // set up. This does not matter, because apply commits all the edits together. The
                // key for is24Hour is is_24.
                SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                SharedPreferences.Editor editor = preferences.edit();
                editor.putBoolean("show_numbers", glView.renderer.settings.showNumbers);
                editor.putBoolean("show_date", glView.renderer.settings.showDate);
                editor.putBoolean("show_digital_clock", glView.renderer.settings.showDigitalClock);
                editor.putBoolean("show_flash_delimiter", glView.renderer.settings.showFlashDelimiter);
                editor.putBoolean("show_battery_charge", glView.renderer.settings.showBatteryCharge);
                editor.putBoolean("show_second_hand", glView.renderer.settings.showSecondHand);
                editor.putBoolean("is_24", glView.renderer.settings.is24Hour);
                editor.putBoolean("show_seconds", glView.renderer.settings.showSeconds);
                editor.putBoolean("clearance", glView.renderer.settings.clearance);
                editor.putBoolean("show_month", glView.renderer.settings.showMonth);
                editor.putBoolean("show_day_of_week", glView.renderer.settings.showDayOfWeek);
                editor.apply();
                AdHelper.afterSettingsSaved(this);
                finish();
                return;
            default:
                return;
        }
    }
}
