/*
 * Holds the clock's display options as public fields, filled from the default shared preferences
 * by loadSettings. It also derives the light position, the light color and the alpha byte of the
 * hand colors. Each update method reads fields that loadSettings sets just before calling it, so
 * those methods must run again after those fields change.
 */
package app.colorpicker;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public final class ClockSettings {
    public float alignX;
    public boolean clearance;
    public int ringType;
    public int colorDial;
    public int colorRing;
    public boolean showNumbers;
    public int markersType;
    public int colorMarkers;
    public boolean showDayOfWeek;
    public boolean showMonth;
    public boolean showSecondHand;
    public boolean transparentHands;
    public boolean showBatteryCharge;
    public float alignY;
    /**
     * Homogeneous position; updateLightPosition rewrites only x and y, so z and w stay 1.
     */
    public final float[] lightPosition = new float[]{0.0F, 0.0F, 1.0F, 1.0F};
    /**
     * Values 0 to 6 pick a fixed position; any other value, including the default 7, gives (-1,
     * -1).
     */
    public int lightPositionIndex;
    public int lightBrightness;
    public int size;
    public boolean ttsDoubleTap;
    public int ttsByInterval;
    public int handsType;
    public int colorBack;
    public int colorBoards;
    public boolean is24Hour;
    public boolean showDigitalClock;
    public boolean showDate;
    public int colorHandsMinHour;
    public int colorHandSec;
    public boolean showFlashDelimiter;
    public boolean showSeconds;
    public int pointViewX;
    public int pointViewY;
    public boolean perspective;
    /**
     * RGBA light color; updateLightColor sets the three color channels to one grey level and
     * leaves alpha at 1.
     */
    public final float[] lightColor = new float[]{1.0F, 1.0F, 1.0F, 1.0F};

    /**
     * Each default applies when its key is missing. Colors are stored as 0xRRGGBB with a zero
     * alpha byte, for example 0x0080FF for the ring, the markers and the hands.
     */
    public final void loadSettings(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        this.ringType = prefs.getInt("ring_type", 1);
        this.colorDial = prefs.getInt("color_dial", 0xFFFFFF);
        this.colorRing = prefs.getInt("color_ring", 0x0080FF);
        this.markersType = prefs.getInt("markers_type", 2);
        this.colorMarkers = prefs.getInt("color_markers", 0x0080FF);
        this.showNumbers = prefs.getBoolean("show_numbers", true);
        this.colorBoards = prefs.getInt("color_boards", 0x00FF00);
        this.showDate = prefs.getBoolean("show_date", true);
        this.showDigitalClock = prefs.getBoolean("show_digital_clock", true);
        this.colorHandsMinHour = prefs.getInt("color_hands_min_hour", 0x0080FF);
        this.colorHandSec = prefs.getInt("color_hand_sec", 0xFF0000);
        this.showFlashDelimiter = prefs.getBoolean("show_flash_delimiter", true);
        this.showBatteryCharge = prefs.getBoolean("show_battery_charge", false);
        this.handsType = prefs.getInt("hands_type", 2);
        this.colorBack = prefs.getInt("color_back", 0xE0F0FF);
        this.transparentHands = prefs.getBoolean("trnasparent_hands", false);
        // Runs after both hand colors and transparentHands are read, because it rewrites those
        // colors based on them.
        updateHandsTransparency();
        this.lightPositionIndex = prefs.getInt("light_position_index", 7);
        // Runs right after the index is read, since it maps that index to x and y.
        updateLightPosition();
        this.lightBrightness = prefs.getInt("light_brightness", 50);
        updateLightColor();
        // The default of 100 gives the renderer an alignment scale of 1.
        this.size = prefs.getInt("size", 100);
        this.ttsDoubleTap = prefs.getBoolean("tts_double_tap", true);
        this.ttsByInterval = prefs.getInt("tts_by_interval", 0);

        this.alignX = prefs.getFloat("align_x", 0.0F);
        this.alignY = prefs.getFloat("align_y", 0.0F);

        this.showSecondHand = prefs.getBoolean("show_second_hand", true);
        this.is24Hour = prefs.getBoolean("is_24", true);
        prefs.getInt("bevel", 0);
        this.showSeconds = prefs.getBoolean("show_seconds", true);
        this.pointViewX = prefs.getInt("point_view_x", 0);
        this.pointViewY = prefs.getInt("point_view_y", 0);
        this.perspective = prefs.getBoolean("perspective", true);
        this.clearance = prefs.getBoolean("clearance", false);
        this.showDayOfWeek = prefs.getBoolean("show_day_of_week", false);
        this.showMonth = prefs.getBoolean("show_month", false);
        prefs.getBoolean("hide_hands_by_double_tap", false);
    }

    /**
     * Sets or clears the top alpha byte of both hand colors: transparent turns 0x0080FF into
     * 0x600080FF, and opaque masks it back to 0x0080FF. Calling it again gives the same result.
     */
    public final void updateHandsTransparency() {
        int minHourColor = this.colorHandsMinHour;
        int secColor = this.colorHandSec;
        if (this.transparentHands) {
            minHourColor |= 0x60000000;
            secColor |= 0x60000000;
        } else {
            minHourColor &= 0xFFFFFF;
            secColor &= 0xFFFFFF;
        }

        this.colorHandsMinHour = minHourColor;
        this.colorHandSec = secColor;
    }

    public final void updateLightPosition() {
        final float[] position = this.lightPosition;
        // Eight positions step around the z axis: the axis points lie at distance 1.4 and the
        // diagonals at (±1, ±1), about 1.41 away, so all are nearly on one circle.
        switch(this.lightPositionIndex) {
            case 0:
                position[0] = 0.0F;
                position[1] = -1.4F;
                break;
            case 1:
                position[0] = 1.0F;
                position[1] = -1.0F;
                break;
            case 2:
                position[0] = 1.4F;
                position[1] = 0.0F;
                break;
            case 3:
                position[0] = 1.0F;
                position[1] = 1.0F;
                break;
            case 4:
                position[0] = 0.0F;
                position[1] = 1.4F;
                break;
            case 5:
                position[0] = -1.0F;
                position[1] = 1.0F;
                break;
            case 6:
                position[0] = -1.4F;
                position[1] = 0.0F;
                break;
            default:
                position[0] = -1.0F;
                position[1] = -1.0F;
        }

    }

    public final void updateLightColor() {
        // Brightness maps linearly: 0 gives 0.75, the default 50 gives 1.0, which is full white,
        // and 100 gives 1.25.
        float brightness = 0.75F + (float)this.lightBrightness / 200.0F;
        this.lightColor[2] = brightness;
        this.lightColor[1] = brightness;
        this.lightColor[0] = brightness;
    }
}
