/*
 * Writes a check box's state into either SetHands' transparent-hands flag or SetPerspective's
 * perspective flag, chosen by index, and updates the clock to match.
 */
package app.colorpicker;

import android.app.Activity;
import android.widget.CompoundButton;

import style_7.analogclock3d_7.SetHands;
import style_7.analogclock3d_7.SetPerspective;

/** 0: SetHands' transparent hands, 1: SetPerspective's perspective. */
public final class PerspectiveCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final Activity activity;
    public final int index;

    public PerspectiveCheckListener(Activity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        switch (index) {
            case 0: {
                SetHands hands = (SetHands) activity;
                hands.glView.renderer.settings.transparentHands = isChecked;
                // Transparency changes only the colours, not the meshes or the projection, so
                // recomputing them and redrawing is enough.
                hands.glView.renderer.settings.updateHandsTransparency();
                hands.glView.requestRender();
                break;
            }
            default: {
                // Any index other than 0 casts to SetPerspective, so the activity must be that
                // screen.
                SetPerspective perspective = (SetPerspective) activity;
                perspective.settings.perspective = isChecked;
                // The projection is set only when the surface changes, so the view is made anew.
                perspective.initGlView();
                break;
            }
        }
    }
}
