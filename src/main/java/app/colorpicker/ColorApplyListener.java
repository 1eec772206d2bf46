package app.colorpicker;

import android.content.DialogInterface;
import android.graphics.Color;

import style_7.analogclock3d_7.R;
import style_7.analogclock3d_7.SetColor;

/**
 * Writes the picked color into the clock setting selected by the dialog's request code
 * and lets the activity refresh.
 */
public final class ColorApplyListener implements DialogInterface.OnClickListener {
    public final ColorPickerDialog dialog;
    public ColorApplyListener(ColorPickerDialog dialog) { this.dialog = dialog; }

    @Override
    public void onClick(DialogInterface di, int which) {
        ColorPickerListener callback = (ColorPickerListener) dialog.getActivity();
        if (callback != null) {
            int requestCode = dialog.requestCode;
            // Alpha is always 255. The picker produces only opaque colors.
            int colorToApply = Color.argb(
                    255,
                    dialog.redBar.getProgress(),
                    dialog.greenBar.getProgress(),
                    dialog.blueBar.getProgress()
            );
            SetColor activity = (SetColor) callback;
            ClockSettings settings;
            switch (requestCode) {
                case R.id.color_back:
                    activity.clockView.renderer.settings.backColor = colorToApply;
                    break;
                case R.id.color_boards:
                    activity.clockView.renderer.settings.boardsColor = colorToApply;
                    break;
                case R.id.color_dial:
                    activity.clockView.renderer.settings.dialColor = colorToApply;
                    break;
                // Only the two hand colors also call updateHandColors. The other settings are just
                // assigned.
                case R.id.color_hand_sec:
                    settings = activity.clockView.renderer.settings;
                    settings.secondHandColor = colorToApply;
                    settings.updateHandColors();
                    break;
                case R.id.color_hands_min_hour:
                    settings = activity.clockView.renderer.settings;
                    settings.handsColor = colorToApply;
                    settings.updateHandColors();
                    break;
                case R.id.color_markers:
                    activity.clockView.renderer.settings.markersColor = colorToApply;
                    break;
                case R.id.color_ring:
                    activity.clockView.renderer.settings.ringColor = colorToApply;
                    break;
                // An unknown request code changes nothing, but onSettingsChanged and updateViews
                // still run.
                default:
                    break;
            }
            activity.onSettingsChanged();
            activity.updateViews();
        }
    }
}
