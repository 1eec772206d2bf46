package app.colorpicker;

import android.view.View;

/** Animates the picker sliders to the gradient swatch that was tapped. */
public final class GradientClickListener implements View.OnClickListener {
    public final ColorPickerDialog dialog;
    public GradientClickListener(ColorPickerDialog dialog) { this.dialog = dialog; }
    @Override
    public void onClick(View v) {
        // The tag holds the step color last stored by updateGradient.
        dialog.animateToColor((int) v.getTag());
    }
}
