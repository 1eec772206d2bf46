/*
 * Routes a seek bar's progress into the settings of one of two settings screens, picked by index,
 * and rebuilds that screen's clock view on each change.
 */
package app.colorpicker;

import android.app.Activity;
import android.widget.SeekBar;

import style_7.analogclock3d_7.SetBrightness;
import style_7.analogclock3d_7.SetSize;

/**
 * 0: SetBrightness' brightness, 1: SetSize's size. The light and the projection are set only when
 * a surface is made, so each change makes the preview view anew.
 */
public final class BrightnessSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final Activity activity;
    public final int index;

    public BrightnessSeekListener(Activity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        switch (index) {
            case 0: {
                // The cast fails unless the activity is SetBrightness, so index 0 must be used
                // only on that screen.
                SetBrightness brightness = (SetBrightness) activity;
                brightness.settings.lightBrightness = progress;
                // The light colour is derived from the brightness, so it is recomputed before the
                // view is rebuilt.
                brightness.settings.updateLightColor();
                brightness.initGlView();
                break;
            }
            default: {
                SetSize size = (SetSize) activity;
                // barOffset moves the bar's zero-based progress into the size range: with an
                // offset of 50, progress 0 stores size 50.
                size.settings.size = progress + size.barOffset;
                size.initGlView();
                break;
            }
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
