/*
 * Copies each animated value into the slider's progress; the cast expects Integer values, so the
 * animator must animate ints, as ValueAnimator.ofInt does.
 */
package app.colorpicker;

import android.animation.ValueAnimator;
import android.widget.SeekBar;

/** Moves a picker slider along with its animation. */
public final class SeekBarUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final SeekBar bar;

    public SeekBarUpdateListener(SeekBar bar) {
        this.bar = bar;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        bar.setProgress((Integer) animation.getAnimatedValue());
    }
}
