/*
 * Maps a check box, by index, onto one boolean display setting of the SetShow screen's renderer,
 * then rebuilds and redraws the clock.
 */
package app.colorpicker;

import android.widget.CompoundButton;

import style_7.analogclock3d_7.SetShow;

/** One of the display flags of SetShow. */
public final class ShowCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final SetShow activity;
    public final int index;

    public ShowCheckListener(SetShow activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        ClockSettings settings = activity.glView.renderer.settings;
        // Indices 0 to 9 each set their own flag; any other index, such as 10, sets clearance.
        switch (index) {
            case 0:
                settings.showMonth = isChecked;
                break;
            case 1:
                settings.showDayOfWeek = isChecked;
                break;
            case 2:
                settings.showDate = isChecked;
                break;
            case 3:
                settings.showDigitalClock = isChecked;
                break;
            case 4:
                settings.showFlashDelimiter = isChecked;
                break;
            case 5:
                settings.showNumbers = isChecked;
                break;
            case 6:
                settings.showBatteryCharge = isChecked;
                break;
            case 7:
                settings.showSecondHand = isChecked;
                break;
            case 8:
                // is24Hour also chooses the pattern AppLinks.speakTime uses, so it changes the
                // spoken time as well as the display.
                settings.is24Hour = isChecked;
                break;
            case 9:
                settings.showSeconds = isChecked;
                break;
            default:
                settings.clearance = isChecked;
                break;
        }
        // Clearance changes the meshes, so they are rebuilt for any flag.
        activity.refresh();
    }
}
