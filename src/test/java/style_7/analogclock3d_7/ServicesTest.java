/*
 * Checks that the wallpaper engine and the dream service tick only while shown, and that settings
 * changes reach a live engine. It also checks the spoken time on a double tap and at the start of
 * each interval. spoken reads the shadow of the static AppLinks.textToSpeech, so every speech in a
 * test, from Main, an engine or a preview, lands in one list. idle advances the main looper two
 * seconds so a pending tick can run.
 */
package style_7.analogclock3d_7;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.service.dreams.IDreamService;
import android.view.MotionEvent;

import app.colorpicker.ClockWallpaperEngine;

import common.AppLinks;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ServicesTest {
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
    }

    /** All that was spoken, newest last. */
    private static List<String> spoken() {
        return shadowOf(AppLinks.textToSpeech).getSpokenTextList();
    }

    private static MotionEvent tap(long time) {
        // A bare ACTION_DOWN at (10, 10) whose down time and event time are both the given time,
        // so two taps differ only by the times passed in.
        return MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 10, 10, 0);
    }

    private static ClockWallpaperEngine engine() {
        // The engine is left hidden; each test calls onVisibilityChanged itself.
        ClockWallpaperEngine engine = (ClockWallpaperEngine) Robolectric.setupService(WallpaperServiceMy.class).onCreateEngine();
        engine.onCreate(engine.getSurfaceHolder());
        return engine;
    }

    @Test
    public void wallpaperTicksWhileVisibleAndFollowsSettings() {
        ClockWallpaperEngine engine = engine();
        // The clock view draws into the engine's own surface holder.
        assertSame(engine.getSurfaceHolder(), engine.glView.getHolder());
        engine.onVisibilityChanged(true);
        idle();
        assertTrue(engine.tickTask.lastMinute >= 0);
        engine.onVisibilityChanged(false);
        // Resetting to -1 after hiding makes any later tick show: the value staying -1 proves no
        // tick ran while hidden.
        engine.tickTask.lastMinute = -1;
        idle();
        assertEquals(-1, engine.tickTask.lastMinute);
        prefs.edit().putInt("hands_type", 0).commit();
        // A saved preference reaches the settings of the running engine at once.
        assertEquals(0, engine.glView.renderer.settings.handsType);
        engine.onDestroy();
    }

    @Test
    public void dreamShowsTheClockOnBlackUntilDreamingStops() throws Exception {
        prefs.edit().putBoolean("ss_high_brightness", true).commit();
        DreamServiceMy dream = AppStart.startDream();
        // The dream uses an opaque black background, 0xff000000.
        assertEquals(0xff000000, dream.glView.renderer.settings.colorBack);
        assertTrue(dream.isScreenBright());
        idle();
        assertTrue(dream.tickTask.lastMinute >= 0);
        // Detaching through the bound interface ends the dream, and the idle lets that work run
        // before the tick check.
        IDreamService.Stub.asInterface(dream.onBind(new Intent())).detach();
        shadowOf(Looper.getMainLooper()).idle();
        dream.tickTask.lastMinute = -1;
        idle();
        assertEquals(-1, dream.tickTask.lastMinute);
    }

    @Test
    public void doubleTapSpeaksTheTimeWhenAsked() {
        // Sets 12-hour time, so the spoken text below ends in AM or PM.
        prefs.edit().putBoolean("is_24", false).commit();
        Main main = Robolectric.buildActivity(Main.class).setup().get();
        long now = SystemClock.uptimeMillis();
        main.glView.dispatchTouchEvent(tap(now));
        assertTrue(spoken().isEmpty());
        // A second down 100 ms after the first counts as a double tap and speaks once.
        main.glView.dispatchTouchEvent(tap(now + 100));
        assertTrue(spoken().get(0).matches("\\d{1,2}:\\d\\d\\W(AM|PM)"));

        ClockWallpaperEngine engine = engine();
        // Settings are changed on the engine directly. With the double tap off, two quick taps add
        // nothing to the one entry Main already spoke.
        engine.glView.renderer.settings.ttsDoubleTap = false;
        engine.glView.renderer.settings.is24Hour = true;
        engine.onTouchEvent(tap(now));
        engine.onTouchEvent(tap(now + 100));
        assertEquals(1, spoken().size());
        engine.glView.renderer.settings.ttsDoubleTap = true;
        engine.onTouchEvent(tap(now + 200));
        engine.onTouchEvent(tap(now + 300));
        // Index 1 is the engine's speech, in 24-hour form with no AM or PM.
        assertTrue(spoken().get(1).matches("\\d{1,2}:\\d\\d"));
    }

    @Test
    public void theClockSpeaksAsEachIntervalBegins() {
        Main main = Robolectric.buildActivity(Main.class).setup().get();
        main.glView.renderer.settings.ttsByInterval = 1;
        // The first tick only notes the minute.
        main.tickTask.lastMinute = -1;
        main.tickTask.run();
        assertTrue(spoken().isEmpty());
        main.glView.renderer.settings.ttsByInterval = 0;
        // No minute of day equals 1440, so this run sees a new minute; with an interval of 0,
        // nothing is spoken.
        main.tickTask.lastMinute = 1440;
        main.tickTask.run();
        assertTrue(spoken().isEmpty());
        // A settings preview never speaks.
        SetColor preview = Robolectric.buildActivity(SetColor.class).setup().get();
        preview.glView.renderer.settings.ttsByInterval = 1;
        preview.tickTask.lastMinute = 1440;
        preview.tickTask.run();
        assertTrue(spoken().isEmpty());
        main.glView.renderer.settings.ttsByInterval = 1;
        main.tickTask.lastMinute = 1440;
        main.tickTask.run();
        // With a one-minute interval, every new minute starts an interval, so Main speaks here.
        assertTrue(spoken().get(0).matches("\\d{1,2}:\\d\\d"));
    }
}
