package app.colorpicker;

import android.widget.RadioGroup;

/**
 * A radio group of a settings screen. The checked child's index is the chosen type; for the theme
 * screen it picks a row of themes.
 */
public final class HandsRadioListener implements RadioGroup.OnCheckedChangeListener {

    /** Dial, ring, markers, boards, hour and minute hands, second hand; the first row is the default. */
    public static final int[][] themes = {
            {0xFFFFFF, 0x0080FF, 0x0080FF, 0x00FF00, 0x0080FF, 0xFF0000},
            {0x202020, 0xC0C0C0, 0xFFFFFF, 0xFFA000, 0xFFFFFF, 0xFF4040},
            {0xFFF4D0, 0xC08000, 0x805000, 0xC08000, 0x604000, 0xC00000},
            {0xE0FFE0, 0x008000, 0x006000, 0x008000, 0x004000, 0xFF8000}};

    public final ClockBaseActivity activity;
    public final int index;

    public HandsRadioListener(ClockBaseActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        int checked = group.indexOfChild(group.findViewById(checkedId));
        ClockSettings settings = activity.glView.renderer.settings;
        switch (index) {
            case 0:
                settings.handsType = checked;
                break;
            case 1:
                settings.markersType = checked;
                break;
            case 2:
                settings.ringType = checked;
                break;
            default: {
                int[] theme = themes[checked];
                settings.colorDial = theme[0];
                settings.colorRing = theme[1];
                settings.colorMarkers = theme[2];
                settings.colorBoards = theme[3];
                settings.colorHandsMinHour = theme[4];
                settings.colorHandSec = theme[5];
                settings.updateHandsTransparency();
                activity.glView.requestRender();
                return;
            }
        }
        activity.refresh();
    }
}
