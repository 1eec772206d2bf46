/*
 * Drives the launcher activity Main, and the screens it opens, under Robolectric. It checks that
 * the clock starts ticking and that each menu item starts the expected intent or falls back to a
 * toast or a chooser. It also checks that sharing carries the app link and that saved preferences
 * reach the clock views. The field initialiser builds a fresh Main for each test, and click
 * presses a menu item and returns the intent that press started. The toast and chooser paths are
 * reached by making activity resolution strict with checkActivities.
 */
package style_7.analogclock3d_7;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.ViewGroup;
import android.widget.ActivityChooserModel;
import android.widget.ShareActionProvider;

import app.colorpicker.ClockResources;

import com.yandex.mobile.ads.banner.BannerAdView;

import common.AppLinks;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Created, started and resumed once per test, since JUnit makes a new instance for each test.
     */
    private final Main main = Robolectric.buildActivity(Main.class).setup().get();

    private Intent click(int item) {
        shadowOf(main).clickMenuItem(item);
        // Returns null when the click started nothing, so callers that dereference it expect an
        // activity start.
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void startShowsTheTickingClock() {
        assertNotNull(AppLinks.textToSpeech);
        assertNotNull(ClockResources.paint.getTypeface());
        assertEquals(11, ClockResources.bitmap.getHeight());
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        // A tick within the first second sets lastMinute to a minute of day, zero or more.
        assertTrue(main.tickTask.lastMinute >= 0);
        // The next tick is already waiting.
        assertTrue(shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().toMillis() > 0);
    }

    @Test
    public void menuItemsStartTheirScreens() {
        assertEquals(ActivityFullScreen.class.getName(), click(R.id.full_screen).getComponent().getClassName());
        assertEquals(ActivityHelp.class.getName(), click(R.id.help).getComponent().getClassName());
        assertEquals(Settings.ACTION_DREAM_SETTINGS, click(R.id.screen_saver).getAction());
        Intent wallpaper = click(R.id.set_as_wallpaper);
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, wallpaper.getAction());
        // The change-wallpaper intent names this app's own wallpaper service as the one to show.
        assertEquals(new ComponentName(main, WallpaperServiceMy.class),
                wallpaper.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
        assertEquals("https://play.google.com/store/apps/details?id=style_7.analogclock3d_7",
                click(R.id.rate_us).getDataString());
        // The OK button on Main opens the settings list.
        main.findViewById(R.id.ok).performClick();
        assertEquals(PreferenceActivityMy.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void shareCarriesTheNameAndLink() {
        // The share intent is read back from the model that ShareActionProvider keeps under its
        // default history file.
        Intent share = ActivityChooserModel.get(main, ShareActionProvider.DEFAULT_SHARE_HISTORY_FILE_NAME).getIntent();
        assertEquals("Clock https://play.google.com/store/apps/details?id=style_7.analogclock3d_7",
                share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void missingActivitiesShowToasts() {
        // With strict checking, starting an intent that no activity resolves fails, and Main shows
        // a toast instead.
        shadowOf(app).checkActivities(true);
        click(R.id.screen_saver);
        assertEquals(app.getString(R.string.not_supported), ShadowToast.getTextOfLatestToast());
        click(R.id.set_as_wallpaper);
        // The wallpaper toast carries the action name rather than the not_supported text.
        assertTrue(ShadowToast.getTextOfLatestToast().contains("ACTION_CHANGE_LIVE_WALLPAPER"));
    }

    @Test
    public void wallpaperChooserIsTheFallback() {
        shadowOf(app).checkActivities(true);
        Intent chooser = new Intent(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
        // Only the chooser action is made resolvable, so when the change-wallpaper intent fails,
        // Main falls back to the chooser and starts it for a result.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(chooser, new android.content.pm.ResolveInfo());
        shadowOf(main).clickMenuItem(R.id.set_as_wallpaper);
        assertEquals(chooser.getAction(), shadowOf(main).getNextStartedActivityForResult().intent.getAction());
    }

    @Test
    public void returnFromTheWallpaperChooserAsksForAnInterstitial() {
        // Request code 1 with result 0, which is RESULT_CANCELED; with no interstitial ready, Main
        // only logs under the ads tag.
        main.onActivityResult(1, 0, null);
        assertTrue(ShadowLog.getLogsForTag("ads").stream().anyMatch(log -> log.msg.startsWith("no interstitial")));
    }

    @Test
    public void aChangedSettingRedrawsTheCentredClock() {
        // Both saved values reach the live settings, yet alignX stays 0: Main shows the clock
        // centred whatever alignment is saved, unlike the full-screen activity below.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("ring_type", 0).putFloat("align_x", 0.5f).commit();
        assertEquals(0, main.glView.renderer.settings.ringType);
        assertEquals(0.0f, main.glView.renderer.settings.alignX, 0);
    }

    @Test
    public void fullScreenTicksAtTheSavedAlignment() {
        PreferenceManager.getDefaultSharedPreferences(app).edit().putFloat("align_x", 0.5f).commit();
        ActivityFullScreen full = Robolectric.buildActivity(ActivityFullScreen.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        // The full-screen clock takes the saved alignment unchanged.
        assertEquals(0.5f, full.glView.renderer.settings.alignX, 0);
        assertTrue(full.tickTask.lastMinute >= 0);
    }

    @Test
    public void helpShowsTheBannerAndOpensDisplaySettings() {
        ActivityHelp help = Robolectric.buildActivity(ActivityHelp.class).setup().get();
        BannerAdView banner = help.findViewById(R.id.yandex_view);
        assertNotNull(banner.adUnitId);
        // The banner with no ad leaves the screen to the help text.
        assertTrue(((ViewGroup) banner.getParent()).getChildAt(0).getHeight() > 0);
        shadowOf(help).clickMenuItem(R.id.settings);
        assertEquals(Settings.ACTION_DISPLAY_SETTINGS, shadowOf(help).getNextStartedActivity().getAction());
        // Strict resolution applies from here on, so the screen-saver item fails and shows the
        // not_supported toast, as it does on Main.
        shadowOf(app).checkActivities(true);
        shadowOf(help).clickMenuItem(R.id.screen_saver);
        assertEquals(app.getString(R.string.not_supported), ShadowToast.getTextOfLatestToast());
        // The up button finishes the help screen.
        shadowOf(help).clickMenuItem(android.R.id.home);
        assertTrue(help.isFinishing());
    }
}
