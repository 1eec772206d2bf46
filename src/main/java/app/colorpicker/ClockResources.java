package app.colorpicker;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

/** The label font's paint and the 5x11 bitmap each label letter is drawn into, set up at start. */
public final class ClockResources {
    public static Bitmap bitmap;
    public static final Paint paint = new Paint();
    public static Canvas canvas;
}
