/*
 * Settings screen for speaking the time aloud. onCreate loads stored settings and turns the
 * time_interval string array into spinner labels with matching minute values. It selects the entry
 * equal to the saved ttsByInterval and sets the double-tap box. OK reads the spinner position and
 * the box directly and stores them. The options menu can speak the time now or open the system
 * text-to-speech settings.
 */
package style_7.analogclock3d_7;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.Spinner;

import common.AppLinks;

import app.colorpicker.ClockSettings;

import ads.AdHelper;

public class SetTimeToSpeech extends Activity {

    public final ClockSettings settings = new ClockSettings();

    public Spinner intervalSpinner;
    public CheckBox doubleTapBox;
    public String[] intervalLabels;
    /**
     * Parallel to intervalLabels: entry i is the value saved when label i is chosen.
     */
    public int[] intervalValues;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.set_time_to_speech);

        settings.loadSettings(this);

        intervalLabels = getResources().getStringArray(R.array.time_interval);
        intervalValues = new int[intervalLabels.length];
        String minutesString = getString(R.string.minutes);
        // Guards substring against an empty string; otherwise only the first character is kept as
        // the unit abbreviation.
        if (minutesString.length() > 0) {
            minutesString = minutesString.substring(0, 1);
        }
        int intervalId = 0;
        for (int i = 0; i < intervalLabels.length; i++) {
            // Entry 0 keeps its own label and the value 0 from the new array, so it is never
            // parsed, while every other label must be an integer or parseInt throws. If the
            // minutes string starts with m, label 15 becomes "15 m." with value 15.
            if (i != 0) {
                intervalValues[i] = Integer.parseInt(intervalLabels[i]);
                intervalLabels[i] += " " + minutesString + ".";
            }
            // The last matching index wins; if no value equals ttsByInterval, the spinner falls
            // back to entry 0.
            if (intervalValues[i] == settings.ttsByInterval) intervalId = i;
        }

        intervalSpinner = findViewById(R.id.interval);

        final ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, intervalLabels);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        intervalSpinner.setAdapter(adapter);

        // Устанавливаем ранее сохраненный интервал
        intervalSpinner.setSelection(intervalId);

        doubleTapBox = findViewById(R.id.by_double_tap);
        doubleTapBox.setChecked(settings.ttsDoubleTap);
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ok:
                SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                SharedPreferences.Editor editor = preferences.edit();
                editor.putInt("tts_by_interval", intervalValues[intervalSpinner.getSelectedItemPosition()]).
                        putBoolean("tts_double_tap", doubleTapBox.isChecked()).
                        apply();
                AdHelper.afterSettingsSaved(this);
                finish();
                return;
            default:
                return;
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.tts, menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.test:
                // Speaks using the settings loaded in onCreate, not the spinner or box values
                // chosen on this screen.
                AppLinks.speakTime(settings);
                break;
            case R.id.settings:

                Intent intent = new Intent();
                intent.setAction("com.android.settings.TTS_SETTINGS");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Checked first, so a device with no handler for this action skips startActivity
                // instead of throwing ActivityNotFoundException.
                if (intent.resolveActivity(getPackageManager()) != null) {
                    startActivity(intent);
                }
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
