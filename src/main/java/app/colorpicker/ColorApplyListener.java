/*
 * The OK button handler of the color picker dialog. It reads the three slider positions from the
 * dialog, builds an opaque color, stores it in the one field of the renderer's settings chosen by
 * the dialog's request code, and then has the activity refresh and update its button tints. It
 * relies on the dialog's activity being a SetColor and on the dialog's sliders having been set in
 * onCreateDialog.
 */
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
        SetColor activity = (SetColor) dialog.getActivity();
        // When the fragment has no activity, the click does nothing at all, not even a refresh.
        if (activity != null) {
            int requestCode = dialog.requestCode;
            // Alpha is fixed at 255, so the stored color is always opaque; for example, progresses
            // 255, 128 and 0 give 0xFFFF8000.
            int colorToApply = Color.argb(
                    255,
                    dialog.redBar.getProgress(),
                    dialog.greenBar.getProgress(),
                    dialog.blueBar.getProgress()
            );
            // Used only by the two hand cases, which need a second call on the same settings
            // object after the assignment.
            ClockSettings settings;
            switch (requestCode) {
                case R.id.color_back:
                    activity.glView.renderer.settings.colorBack = colorToApply;
                    break;
                case R.id.color_boards:
                    activity.glView.renderer.settings.colorBoards = colorToApply;
                    break;
                case R.id.color_dial:
                    activity.glView.renderer.settings.colorDial = colorToApply;
                    break;
                // Only the two hand colors also call updateHandsTransparency. The other settings are just
                // assigned.
                case R.id.color_hand_sec:
                    settings = activity.glView.renderer.settings;
                    settings.colorHandSec = colorToApply;
                    settings.updateHandsTransparency();
                    break;
                case R.id.color_hands_min_hour:
                    settings = activity.glView.renderer.settings;
                    settings.colorHandsMinHour = colorToApply;
                    settings.updateHandsTransparency();
                    break;
                case R.id.color_markers:
                    activity.glView.renderer.settings.colorMarkers = colorToApply;
                    break;
                case R.id.color_ring:
                    activity.glView.renderer.settings.colorRing = colorToApply;
                    break;
                // An unknown request code changes nothing, but refresh and updateButtonTints
                // still run.
                default:
                    break;
            }
            // Runs after the switch, so both calls see the newly stored value.
            activity.refresh();
            activity.updateButtonTints();
        }
    }
}
