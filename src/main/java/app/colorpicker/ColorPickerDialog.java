/*
 * Fragment dialog for choosing an RGB color with three sliders. onCreateDialog reads the color,
 * title and request code from its arguments, inflates the layout, and makes this object the
 * sliders' listener so that every progress change repaints the preview. It also builds one preset
 * swatch and one gradient swatch for each entry of presetColors. Tapping a preset animates the
 * sliders and recolors the gradient row; tapping a gradient swatch only animates the sliders. Each
 * gradient swatch's tag holds its current color, which updateGradient reads as the start of its
 * animation and then replaces. OK passes the slider values to ColorApplyListener.
 */
package app.colorpicker;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Shader;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import style_7.analogclock3d_7.R;

/**
 * DialogFragment for picking a color from three RGB sliders.
 * Shows a color preview, a row of preset colors, a gradient row for the chosen preset, and OK/Cancel.
 */
public final class ColorPickerDialog extends DialogFragment implements SeekBar.OnSeekBarChangeListener {
    /**
     * Copied from the arguments in onCreateDialog; ColorApplyListener switches on it to choose
     * which setting to change.
     */
    public int requestCode = 0;
    /**
     * Entries are 24-bit RGB with no alpha, so each use ORs in 0xFF000000. The gradient row gets
     * one swatch per entry, and updateGradient assumes there are exactly 13 of them.
     */
    public static final int[] presetColors = {
            0xFF0000,  // #FF0000 Red 0
            0xFF8000,  // #FF8000 Orange 30
            0xFFFF00,  // #FFFF00 Yellow 60
            0x80FF00,  // #80FF00 Chartreuse 90
            0x00FF00,  // #00FF00 Green 120
            0x00FF80,  // #00FF80 Spring Green 150
            0x00FFFF,  // #00FFFF Cyan 180
            0x0080FF,  // #0080FF Dodger Blue 210
            0x0000FF,  // #0000FF Blue 240
            0x8000FF,  // #8000FF Purple 270
            0xFF00FF,  // #FF00FF Magenta 300
            0xFF0080,  // #FF0080 Rose 330
            0x808080   // #808080 Gray
    };

    /**
     * Assigned only in onCreateDialog, so animateToColor and the listeners must not run before it.
     */
    public SeekBar redBar, greenBar, blueBar;
    public TextView preview;

    /** The dialog content view, needed for gradient update. */
    public View contentView;

    /** Smoothly animates all three SeekBars to the given color. */
    public void animateToColor(int targetColor) {
        int[] values = {Color.red(targetColor), Color.green(targetColor), Color.blue(targetColor)};
        SeekBar[] bars = {redBar, greenBar, blueBar};

        for (int i = 0; i < bars.length; i++) {
            int current = bars[i].getProgress();
            // Each bar animates from its current progress to the target channel, and the three
            // animators run side by side over 500 ms. The alpha of the target is ignored.
            ValueAnimator animator = ValueAnimator.ofInt(current, values[i]);
            animator.setDuration(500);
            animator.addUpdateListener(new SeekBarUpdateListener(bars[i]));
            animator.start();
        }
    }

    /** Updates the 13-step gradient bar based on the given preset color. */
    public void updateGradient(int color) {
        // Forces the color opaque, because the presets arrive without alpha.
        color = color | 0xFF000000;
        // Samples the black-to-color-to-white gradient at 13 points, one pixel for each gradient
        // swatch, so pixel 6 is near the preset color itself.
        Bitmap bmp = Bitmap.createBitmap(13, 1, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        // Draw a gradient from black to color to white
        int[] colors = {Color.BLACK, color, Color.WHITE};
        // The gradient spans the bitmap's 13 pixels. The end pixels are sampled inside that span,
        // so they can be near black and near white rather than exact.
        Shader shader = new LinearGradient(0, 0, bmp.getWidth(), 0, colors, null, Shader.TileMode.CLAMP);
        paint.setShader(shader);
        canvas.drawPaint(paint);

        LinearLayout gradientLayout = contentView.findViewById(R.id.gradient);
        for (int i = 0; i < 13; i++) {
            int stepColor = bmp.getPixel(i, 0);
            // For a gray color, force endpoints to pure black/white
            if (Color.blue(color) == Color.red(color) && Color.blue(color) == Color.green(color)) {
                if (i == 0) stepColor = Color.BLACK;
                else if (i == 12) stepColor = Color.WHITE;
            }
            TextView child = (TextView) gradientLayout.getChildAt(i);
            // The previous color is read before the tag is overwritten, so the next call starts
            // from this step's color. On the first call the tag is 0, which is transparent.
            int startColor = (int) child.getTag();
            child.setTag(stepColor);
            // ArgbEvaluator blends each channel separately while the background fades from the old
            // color to the new one.
            ObjectAnimator.ofObject(child, "backgroundColor", new ArgbEvaluator(), startColor, stepColor)
                    .setDuration(500)
                    .start();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The caller must supply color, title and request_code in the arguments bundle.
        final int color = getArguments().getInt("color");
        final String title = getArguments().getString("title");
        requestCode = getArguments().getInt("request_code");

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        contentView = ((LayoutInflater) getActivity()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.pref_color, null);

        redBar = contentView.findViewById(R.id.seekBarR);
        greenBar = contentView.findViewById(R.id.seekBarG);
        blueBar = contentView.findViewById(R.id.seekBarB);
        preview = contentView.findViewById(R.id.textView);

        // Animates the sliders from their current progress to the color passed in the arguments.
        animateToColor(color);
        redBar.setOnSeekBarChangeListener(this);
        greenBar.setOnSeekBarChangeListener(this);
        blueBar.setOnSeekBarChangeListener(this);

        // Tints each bar's track and thumb white.
        redBar.getProgressDrawable().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
        redBar.getThumb().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
        greenBar.getProgressDrawable().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
        greenBar.getThumb().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
        blueBar.getProgressDrawable().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
        blueBar.getThumb().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);

        int swatchHeight = getResources().getDimensionPixelSize(R.dimen.dp_min);

        LinearLayout presetLayout = contentView.findViewById(R.id.preset);
        LinearLayout gradientLayout = contentView.findViewById(R.id.gradient);
        // Width 0 with weight 1 gives every swatch an equal share of the row. Only the first
        // swatch has no left margin; the rest are separated by dp_1.
        LinearLayout.LayoutParams firstLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);
        ViewGroup.MarginLayoutParams otherLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);
        otherLayoutParams.setMargins(getResources().getDimensionPixelSize(R.dimen.dp_1), 0, 0, 0);
        PresetClickListener presetClickListener = new PresetClickListener(this);
        GradientClickListener gradientClickListener = new GradientClickListener(this);

        for (int i = 0; i < presetColors.length; i++) {
            TextView colorButton = new TextView(contentView.getContext());
            colorButton.setHeight(swatchHeight);
            colorButton.setWidth(0);
            colorButton.setBackgroundColor(presetColors[i] | 0xFF000000);
            // Stores the opaque preset color for PresetClickListener to read back.
            colorButton.setTag(presetColors[i] | 0xFF000000);
            colorButton.setOnClickListener(presetClickListener);
            colorButton.setContentDescription(getString(R.string.colors));
            if (i == 0) {
                presetLayout.addView(colorButton, firstLayoutParams);
            } else {
                presetLayout.addView(colorButton, otherLayoutParams);
            }

            TextView gradientButton = new TextView(contentView.getContext());
            gradientButton.setHeight(swatchHeight);
            gradientButton.setWidth(0);
            gradientButton.setOnClickListener(gradientClickListener);
            // Starts at 0 because updateGradient reads the tag as an int before it animates.
            gradientButton.setTag(0);
            gradientButton.setContentDescription(getString(R.string.colors));
            if (i == 0) {
                gradientLayout.addView(gradientButton, firstLayoutParams);
            } else {
                gradientLayout.addView(gradientButton, otherLayoutParams);
            }
        }

        // Fills the gradient row from the first preset, whatever color the dialog opened with.
        updateGradient(presetColors[0]);

        // OK goes to ColorApplyListener; Cancel has no listener, so it only closes the dialog.
        return builder
                .setView(contentView)
                .setTitle(title)
                .setCancelable(true)
                .setPositiveButton(android.R.string.ok, new ColorApplyListener(this))
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
        // Rebuilds the color from all three bars, not just the one that changed, so the preview
        // stays correct while the bars animate together.
        preview.setBackgroundColor(Color.argb(255, redBar.getProgress(), greenBar.getProgress(), blueBar.getProgress()));
    }

    /**
     * Empty because the interface requires these tracking callbacks.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
