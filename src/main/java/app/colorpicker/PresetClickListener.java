package app.colorpicker;

import android.view.View;

/** Applies a preset color to the picker sliders + gradient bar. */
public final class PresetClickListener implements View.OnClickListener {
    public final ColorPickerDialog dialog;
    public PresetClickListener(ColorPickerDialog dialog) { this.dialog = dialog; }
    @Override
    public void onClick(View v) {
        // The tag is the opaque preset color set in onCreateDialog. The sliders animate to it, and
        // the gradient row is rebuilt around it.
        int color = (Integer) v.getTag();
        dialog.animateToColor(color);
        dialog.updateGradient(color);
    }
}
