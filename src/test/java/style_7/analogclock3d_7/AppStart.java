/*
 * Starts the app's entry points under Robolectric and prints what each ended up with rather than
 * asserting. It prints the launcher activity's title and clock view, the wallpaper engine's tick
 * and ring type, and the dream's clock view and tick. Each test runs the main looper for three
 * seconds so the tick task can record a minute of day. startDream is public and static because
 * ServicesTest reuses it to bring up a dream.
 */
package style_7.analogclock3d_7;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.IRemoteCallback;
import android.os.Looper;
import android.service.dreams.DreamActivity;
import android.service.dreams.DreamService;
import android.service.dreams.IDreamManager;
import android.service.dreams.IDreamService;
import android.service.wallpaper.WallpaperService;

import app.colorpicker.ClockWallpaperEngine;

import common.AppLinks;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start under Robolectric, its host: the manifest's Application and launcher activity,
 * and the two services as the system starts them. Run by the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void main() {
        // Reads the static speech engine that the app's start leaves in AppLinks.
        System.out.println("application: " + RuntimeEnvironment.getApplication().getClass().getName()
                + ", speech ready: " + (AppLinks.textToSpeech != null));
        Main main = Robolectric.buildActivity(Main.class).setup().get();
        // Runs the looper's posted work for three seconds of fake time, which is enough for the
        // tick task to set lastMinute.
        shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS);
        System.out.println("launcher activity: " + main.getClass().getName() + ", title: " + main.getTitle());
        System.out.println("clock view: " + main.glView.getClass().getSimpleName()
                + ", ticking at minute of day " + main.tickTask.lastMinute);
    }

    @Test
    public void wallpaper() {
        WallpaperService service = Robolectric.setupService(WallpaperServiceMy.class);
        // Robolectric does not attach the engine, so onCreate is called by hand with the engine's
        // own surface holder.
        ClockWallpaperEngine engine = (ClockWallpaperEngine) service.onCreateEngine();
        engine.onCreate(engine.getSurfaceHolder());
        // Becoming visible starts the ticks that the idle below lets run.
        engine.onVisibilityChanged(true);
        shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS);
        System.out.println("wallpaper service: " + service.getClass().getName());
        System.out.println("engine: " + engine.getClass().getName() + ", ticking at minute of day "
                + engine.tickTask.lastMinute + ", ring type " + engine.glView.renderer.settings.ringType);
        // Hiding stops the ticks, as ServicesTest shows, before the engine is destroyed.
        engine.onVisibilityChanged(false);
        engine.onDestroy();
    }

    @Test
    public void dream() throws Exception {
        DreamServiceMy dream = startDream();
        shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS);
        System.out.println("dream service: " + dream.getClass().getName() + ", clock view: "
                + dream.glView.getClass().getSimpleName() + ", ticking at minute of day " + dream.tickTask.lastMinute);
    }

    /**
     * Starts the dream as the system does: it binds the service and attaches it, and the dream
     * manager, which the host lacks, starts the dream's window activity.
     */
    public static DreamServiceMy startDream() throws Exception {
        DreamServiceMy dream = Robolectric.setupService(DreamServiceMy.class);
        // DreamService keeps its dream manager in the private mDreamManager field; setting it by
        // reflection makes the dream talk to the proxy below.
        Field manager = DreamService.class.getDeclaredField("mDreamManager");
        manager.setAccessible(true);
        // The proxy answers every manager call with null. Only startDreamActivity does work: it
        // builds and sets up DreamActivity from the intent the dream passes as its first argument.
        manager.set(dream, Proxy.newProxyInstance(IDreamManager.class.getClassLoader(), new Class<?>[]{IDreamManager.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("startDreamActivity")) {
                        Robolectric.buildActivity(DreamActivity.class, (Intent) args[0]).setup();
                    }
                    return null;
                }));
        // Binds the service, then attaches it over the IDreamService interface with a fresh Binder
        // token and a callback whose result is ignored.
        IDreamService.Stub.asInterface(dream.onBind(new Intent())).attach(new Binder(), false, false,
                new IRemoteCallback.Stub() {
                    @Override
                    public void sendResult(Bundle data) {
                    }
                });
        // Runs the work posted by attach and by the activity start, so the returned dream already
        // has its clock view.
        shadowOf(Looper.getMainLooper()).idle();
        return dream;
    }
}
