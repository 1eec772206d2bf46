package app.colorpicker;

/** The activity a ColorPickerDialog is shown from, which takes the picked colour. */
public interface ColorPickerListener {
}
