/*
 * Opens each settings screen under Robolectric, works its controls, and checks both the live
 * preview's settings and what OK writes to the default preferences. ok snapshots the preferences,
 * presses OK, checks that the screen finishes, and returns only the entries whose values changed,
 * so each test states exactly the keys a screen saves. drag sends a down and one move to a clock
 * view. idle runs a second of looper time so dialogs and posted work can settle. Preferences are
 * seeded before a screen opens so it starts from a known saved value.
 */
package style_7.analogclock3d_7;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.PorterDuffColorFilter;
import android.opengl.GLSurfaceView;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.Spinner;

import app.colorpicker.ColorPickerDialog;

import common.AppLinks;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * The same default preferences that the screens read on open and write on OK.
     */
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

    private static <T extends Activity> T open(Class<T> screen) {
        // Created, started and resumed, so the layout and its clock view exist before the test
        // touches them.
        return Robolectric.buildActivity(screen).setup().get();
    }

    /** Presses OK and returns what it saved: the keys whose values changed. */
    private Map<String, Object> ok(Activity screen) {
        // A copy taken before OK, to compare against afterwards.
        Map<String, Object> before = new HashMap<>(prefs.getAll());
        screen.findViewById(R.id.ok).performClick();
        assertTrue(screen.isFinishing());
        Map<String, Object> saved = new HashMap<>(prefs.getAll());
        // An entry stays when its key is new or its value differs; a key that OK removed would not
        // appear at all.
        saved.entrySet().removeIf(entry -> entry.getValue().equals(before.get(entry.getKey())));
        return saved;
    }

    private static void drag(View view, float dx, float dy) {
        long now = SystemClock.uptimeMillis();
        // One down at (100, 100) and a single move 50 ms later, offset by dx and dy. TouchListener
        // takes its start from the down and applies the whole offset on the move, so no up event
        // is needed.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 100, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 100 + dx, 100 + dy, 0));
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
    }

    @Test
    public void theListOpensEachScreen() {
        PreferenceActivityMy list = open(PreferenceActivityMy.class);
        // Keys and screens are paired by index, thirteen of each; each preference's click listener
        // must start its matching screen.
        String[] keys = {"point_view", "perspective_view", "time_to_speech", "colors", "ring", "markers", "show",
                "hands", "theme", "light_position", "light_brightness", "size", "align"};
        Class<?>[] screens = {SetPointView.class, SetPerspective.class, SetTimeToSpeech.class, SetColor.class,
                SetRing.class, SetMarkers.class, SetShow.class, SetHands.class, SetTheme.class, SetLight.class,
                SetBrightness.class, SetSize.class, SetAlign.class};
        for (int i = 0; i < keys.length; i++) {
            Preference entry = list.findPreference(keys[i]);
            entry.getOnPreferenceClickListener().onPreferenceClick(entry);
            assertEquals(screens[i].getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
        }
        // more_app carries its link as the preference's intent.
        assertEquals("https://play.google.com/store/apps/developer?id=Developer",
                list.findPreference("more_app").getIntent().getDataString());
        assertTrue(list.findPreference("ss_high_brightness") instanceof CheckBoxPreference);
        shadowOf(list).clickMenuItem(android.R.id.home);
        assertTrue(list.isFinishing());
    }

    @Test
    public void radioScreensStartFromTheSavedTypeAndSaveTheChosenOne() {
        // Saved types that each radio screen must show as checked when it opens.
        prefs.edit().putInt("ring_type", 3).putInt("markers_type", 1).putInt("hands_type", 1).commit();
        SetRing ring = open(SetRing.class);
        RadioGroup group = ring.findViewById(R.id.rg);
        assertTrue(((RadioButton) group.getChildAt(3)).isChecked());
        // A click updates the preview's settings at once, before OK saves anything.
        group.getChildAt(0).performClick();
        assertEquals(0, ring.glView.renderer.settings.ringType);
        assertEquals(Map.of("ring_type", 0), ok(ring));

        SetMarkers markers = open(SetMarkers.class);
        group = markers.findViewById(R.id.rg);
        assertTrue(((RadioButton) group.getChildAt(1)).isChecked());
        group.getChildAt(2).performClick();
        assertEquals(Map.of("markers_type", 2), ok(markers));

        SetHands hands = open(SetHands.class);
        group = hands.findViewById(R.id.rg);
        assertTrue(((RadioButton) group.getChildAt(1)).isChecked());
        group.getChildAt(3).performClick();
        hands.findViewById(R.id.transparent).performClick();
        // Transparent hands give the second hand an alpha of 0x60 in its top byte.
        assertEquals(0x60, hands.glView.renderer.settings.colorHandSec >>> 24);
        assertEquals(Map.of("hands_type", 3, "trnasparent_hands", true), ok(hands));

        SetTheme theme = open(SetTheme.class);
        ((RadioGroup) theme.findViewById(R.id.rg)).getChildAt(1).performClick();
        Map<String, Object> saved = ok(theme);
        // This theme writes six keys at once, and its dial colour has no alpha byte set.
        assertEquals(6, saved.size());
        assertEquals(0x202020, saved.get("color_dial"));
    }

    @Test
    public void showScreenSavesEveryFlagItsBoxSet() {
        SetShow show = open(SetShow.class);
        // Eleven boxes, each clicked once and so toggled from the value the screen opened with.
        int[] boxes = {R.id.month, R.id.day_of_week, R.id.date, R.id.digital_clock, R.id.flash_delimiter, R.id.numbers,
                R.id.battery_charge, R.id.second_hand, R.id.is_24, R.id.seconds, R.id.clearance};
        for (int box : boxes) {
            show.findViewById(box).performClick();
        }
        assertTrue(show.glView.renderer.settings.clearance);
        Map<String, Object> expected = new HashMap<>();
        // The four flags that end up true and the seven that end up false, one for each box.
        for (String key : new String[]{"show_month", "show_day_of_week", "show_battery_charge", "clearance"}) {
            expected.put(key, true);
        }
        for (String key : new String[]{"show_date", "show_digital_clock", "show_flash_delimiter", "show_numbers",
                "show_second_hand", "is_24", "show_seconds"}) {
            expected.put(key, false);
        }
        // Equality also shows that OK changes no key beyond these eleven.
        assertEquals(expected, ok(show));
    }

    @Test
    public void dragScreensMoveTheClockAndItsPointOfView() {
        // A saved alignment that the screen must load into its preview.
        prefs.edit().putFloat("align_x", 0.25f).commit();
        SetAlign align = open(SetAlign.class);
        assertEquals(0.25f, align.glView.renderer.settings.alignX, 0);
        // Drags 40 pixels down; TouchListener adds the scaled dy to alignY, since world y runs
        // downward like screen y.
        drag(align.glView, 0, 40);
        assertTrue(align.glView.renderer.settings.alignY > 0);
        // Centring horizontally sets alignX to 0 and leaves the dragged alignY as it is.
        align.findViewById(R.id.center_horizontal).performClick();
        Map<String, Object> saved = ok(align);
        assertEquals(0.0f, (Float) saved.get("align_x"), 0);
        assertTrue((Float) saved.get("align_y") > 0);

        SetPointView point = open(SetPointView.class);
        // Drags right and up by 60 pixels; TouchListener stores the point of view in rounded
        // hundredths of a unit, so x grows and y falls.
        drag(point.glView, 60, -60);
        assertTrue(point.glView.renderer.settings.pointViewX > 0 && point.glView.renderer.settings.pointViewY < 0);
        // Resetting the vertical view saves point_view_y as 0 and keeps x.
        point.findViewById(R.id.reset_ver).performClick();
        saved = ok(point);
        assertTrue((Integer) saved.get("point_view_x") > 0);
        assertEquals(0, saved.get("point_view_y"));
    }

    @Test
    public void previewScreensRebuildTheirViewAndSaveTheirValue() {
        // A saved size of 55 shows as progress 35, so the bar runs 20 below the size; progress 60
        // below is saved as 80.
        prefs.edit().putInt("size", 55).commit();
        SetSize size = open(SetSize.class);
        SeekBar bar = size.findViewById(R.id.size);
        assertEquals(35, bar.getProgress());
        GLSurfaceView old = size.glView;
        bar.setProgress(60);
        // Moving the bar builds a new clock view and swaps it into the container, which still
        // holds one child.
        assertNotSame(old, size.glView);
        assertEquals(1, ((LinearLayout) size.findViewById(R.id.ll_container)).getChildCount());
        assertEquals(Map.of("size", 80), ok(size));

        SetBrightness brightness = open(SetBrightness.class);
        ((SeekBar) brightness.findViewById(R.id.brightness)).setProgress(100);
        // Full brightness, progress 100, sets the light's first colour component to 1.25.
        assertEquals(1.25f, brightness.settings.lightColor[0], 0.001f);
        assertEquals(Map.of("light_brightness", 100), ok(brightness));

        SetPerspective perspective = open(SetPerspective.class);
        old = perspective.glView;
        // Turning perspective off also rebuilds the clock view.
        perspective.findViewById(R.id.perspective).performClick();
        assertNotSame(old, perspective.glView);
        assertEquals(Map.of("perspective", false), ok(perspective));

        SetLight light = open(SetLight.class);
        light.findViewById(R.id.position2).performClick();
        // The second position puts the light at x 1.4 and saves its index, not its coordinates.
        assertEquals(1.4f, light.settings.lightPosition[0], 0);
        assertEquals(Map.of("light_position_index", 2), ok(light));
    }

    @Test
    public void timeToSpeechShowsAndSavesTheIntervalAndTests() {
        prefs.edit().putInt("tts_by_interval", 15).commit();
        SetTimeToSpeech speech = open(SetTimeToSpeech.class);
        Spinner interval = speech.findViewById(R.id.interval);
        // The saved value 15 selects the spinner entry labelled 15 m.
        assertEquals("15 m.", interval.getSelectedItem());
        shadowOf(speech).clickMenuItem(R.id.test);
        // The test item speaks the current time at once, with no AM or PM.
        assertTrue(shadowOf(AppLinks.textToSpeech).getLastSpokenText().matches("\\d{1,2}:\\d\\d"));
        // Entry 0 saves an interval of 0.
        interval.setSelection(0);
        ((CheckBox) speech.findViewById(R.id.by_double_tap)).setChecked(false);
        assertEquals(Map.of("tts_by_interval", 0, "tts_double_tap", false), ok(speech));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void colourPickerWritesTheColourOfTheButtonThatOpenedIt() {
        SetColor colors = open(SetColor.class);
        Button dial = colors.findViewById(R.id.color_dial);
        // The dial button shows its colour through a colour filter on its start drawable, white
        // before any pick.
        assertEquals(0xFFFFFFFF, ((PorterDuffColorFilter) dial.getCompoundDrawablesRelative()[0].getColorFilter()).getColor());
        dial.performClick();
        idle();
        // The picker is a fragment found by the tag color; the idle above lets its transaction run
        // first.
        ColorPickerDialog picker = (ColorPickerDialog) colors.getFragmentManager().findFragmentByTag("color");
        // The picker opens on the button's colour, so blue starts at 255 for white.
        assertEquals(255, picker.blueBar.getProgress());
        // The first preset, red, moves the sliders and centres the gradient row on it.
        LinearLayout presets = picker.contentView.findViewById(R.id.preset);
        presets.getChildAt(0).performClick();
        idle();
        // Preset 0 is red, so blue falls to 0.
        assertEquals(0, picker.blueBar.getProgress());
        LinearLayout gradient = picker.contentView.findViewById(R.id.gradient);
        // Cell 12 of the gradient row moves blue well up; preset 0 is clicked again afterwards so
        // that red is what the positive button confirms.
        gradient.getChildAt(12).performClick();
        idle();
        assertTrue(picker.blueBar.getProgress() > 200);
        presets.getChildAt(0).performClick();
        idle();
        ((AlertDialog) picker.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // The positive button writes red both to the preview settings and to the button's filter.
        assertEquals(0xFFFF0000, colors.glView.renderer.settings.colorDial);
        assertEquals(0xFFFF0000, ((PorterDuffColorFilter) dial.getCompoundDrawablesRelative()[0].getColorFilter()).getColor());

        colors.findViewById(R.id.color_hand_sec).performClick();
        idle();
        picker = (ColorPickerDialog) colors.getFragmentManager().findFragmentByTag("color");
        ((LinearLayout) picker.contentView.findViewById(R.id.preset)).getChildAt(8).performClick();
        idle();
        ((AlertDialog) picker.getDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        // Cancelling leaves the second hand's colour at 0xFF0000 despite the click on preset 8.
        assertEquals(0xFF0000, colors.glView.renderer.settings.colorHandSec);

        Map<String, Object> saved = ok(colors);
        // OK writes seven changed keys, and the dial is stored with its full alpha byte.
        assertEquals(7, saved.size());
        assertEquals(0xFFFF0000, saved.get("color_dial"));
    }
}
