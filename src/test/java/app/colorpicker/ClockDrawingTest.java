/*
 * Renders single frames of the clock into a recording GL10 proxy and checks which calls the
 * renderer makes, mostly how many glDrawArrays calls each setting adds or removes. frame builds a
 * GLSurfaceViewMy and lets each test change its settings before the renderer is initialised. It
 * then replays the surface callbacks and returns the recorded call names, and draws counts only
 * the draw calls. The last test checks the winding of a mesh box's top face directly, without the
 * renderer.
 */
package app.colorpicker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import javax.microedition.khronos.opengles.GL10;

import geometry.Mesh;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import style_7.analogclock3d_7.GLSurfaceViewMy;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ClockDrawingTest {
    /**
     * Filled by the proxy below and cleared by frame after initRenderer, so it keeps only the
     * surface callbacks and the drawn frame.
     */
    private final List<String> calls = new ArrayList<>();
    /**
     * Answers every GL10 call with null and records its name. glDrawArrays gets its vertex count
     * (third argument) appended and glEnable gets its capability, so a test can spot an empty draw
     * or GL_BLEND (3042) being switched on.
     */
    private final GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[]{GL10.class},
            (proxy, method, args) -> {
                calls.add(method.getName() + (method.getName().equals("glDrawArrays") ? " " + args[2]
                        : method.getName().equals("glEnable") ? " " + args[0] : ""));
                return null;
            });

    /** One frame of a renderer built as the clock view builds it, with the time-free parts only. */
    private List<String> frame(Consumer<ClockSettings> change) {
        GLSurfaceViewMy view = new GLSurfaceViewMy(RuntimeEnvironment.getApplication(), null);
        view.renderer.settings.showDigitalClock = false;
        view.renderer.settings.showDate = false;
        // Settings are changed before initRenderer, so the renderer is built with them.
        change.accept(view.renderer.settings);
        view.initRenderer();
        calls.clear();
        view.renderer.onSurfaceCreated(gl, null);
        view.renderer.onSurfaceChanged(gl, 480, 800);
        view.renderer.onDrawFrame(gl);
        // A copy, so the next frame's clear leaves this result intact.
        return new ArrayList<>(calls);
    }

    private int draws(Consumer<ClockSettings> change) {
        return (int) frame(change).stream().filter(call -> call.startsWith("glDrawArrays")).count();
    }

    @Test
    public void drawsEveryPartFromBuiltMeshes() {
        List<String> frame = frame(settings -> {
            settings.showDigitalClock = true;
            settings.showDate = true;
        });
        assertTrue(frame.contains("glFrustumf"));
        assertTrue(frame.contains("glLightfv"));
        // A glDrawArrays with a count of 0 would mean a part whose mesh came out empty.
        assertTrue(frame.contains("glDrawArrays 0") == false);
        assertTrue(frame.stream().filter(call -> call.startsWith("glDrawArrays")).count() > 300);
    }

    @Test
    public void settingsChooseWhatIsDrawn() {
        // This is the count with the digital clock and the date off, as frame leaves them, and
        // every other setting at its default.
        int base = draws(settings -> { });
        // 60 ticks and 12 dial sectors
        assertEquals(base - 72, draws(settings -> settings.ringType = 0));
        // The second hand is a single draw call.
        assertEquals(base - 1, draws(settings -> settings.showSecondHand = false));
        assertTrue(draws(settings -> settings.showNumbers = false) < base);
        assertTrue(draws(settings -> settings.showDayOfWeek = true) > base);
        assertTrue(draws(settings -> settings.showMonth = true) > base);
        assertTrue(draws(settings -> settings.showBatteryCharge = true) > base);
        int clock = draws(settings -> settings.showDigitalClock = true);
        assertTrue(clock > base);
        // AM or PM
        assertTrue(draws(settings -> {
            settings.showDigitalClock = true;
            settings.is24Hour = false;
        }) > clock);
    }

    @Test
    public void onlyTransparentHandsBlend() {
        // 3042 is GL_BLEND, enabled only when the hands are transparent.
        assertTrue(frame(settings -> settings.transparentHands = true).contains("glEnable 3042"));
        assertTrue(!frame(settings -> settings.transparentHands = false).contains("glEnable 3042"));
    }

    @Test
    public void orthographicWithoutPerspective() {
        List<String> frame = frame(settings -> settings.perspective = false);
        assertTrue(frame.contains("glOrthof") && !frame.contains("glFrustumf"));
    }

    @Test
    public void facesLookAtTheEyeUnderTheFlippedProjection() {
        // Vertices hold nine floats per triangle, three points of x, y and z, and normals are
        // indexed in step with them. Stepping by 9 visits each triangle's first vertex.
        Mesh mesh = new Mesh(10);
        mesh.addBox(0, 0, 0, 1, 1, 1);
        boolean top = false;
        for (int i = 0; i < mesh.vertices.size(); i += 9) {
            if (mesh.normals.get(i + 2) > 0.99f) {
                top = true;
                // These are the edges from the first vertex to the second and third; ax * by - ay
                // * bx is the z component of their cross product.
                float ax = mesh.vertices.get(i + 3) - mesh.vertices.get(i), ay = mesh.vertices.get(i + 4) - mesh.vertices.get(i + 1);
                float bx = mesh.vertices.get(i + 6) - mesh.vertices.get(i), by = mesh.vertices.get(i + 7) - mesh.vertices.get(i + 1);
                // Clockwise as seen from +z: the y flip makes it anticlockwise, a front face, on screen.
                assertTrue(ax * by - ay * bx < 0);
            }
        }
        // Fails if no face had a normal along +z, so the winding check cannot pass with nothing
        // checked.
        assertTrue(top);
    }
}
