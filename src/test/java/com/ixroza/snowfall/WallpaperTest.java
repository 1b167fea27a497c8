/*
 * Starts the live wallpaper service and its engine through Robolectric and swaps in NoGpu so GL
 * calls succeed without a device. It then drives frames by hand on the test thread, using libGDX's
 * graphics object as the GL renderer. The tests reach the listener's private scene by reflection.
 * They check asset loading and unloading, how the dot list grows and moves, and how resume
 * reapplies values saved in the "snowfall" file.
 */
package com.ixroza.snowfall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.opengl.GLSurfaceView;
import android.service.wallpaper.WallpaperService.Engine;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.ixroza.snowfall.device.NoGpu;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Jobs 3 and 4: the live wallpaper as Android starts it, and the snow it renders. */
@RunWith(RobolectricTestRunner.class)
public class WallpaperTest {

    private static final String ATLAS = "assets/snowfall/snowfall";

    private final GL10 gl10 = NoGpu.gl(GL10.class);
    private Wallpaper service;
    private GLSurfaceView.Renderer renderer;

    /** Android's calls to the service and its engine, then the GL thread's first surface size. */
    private WallpaperService startWallpaper() {
        service = Robolectric.setupService(Wallpaper.class);
        Engine engine = service.onCreateEngine();
        // The engine is created before its surface, the order Android calls them in; after both
        // calls the listener must already be libGDX's application listener.
        engine.onCreate(engine.getSurfaceHolder());
        engine.onSurfaceCreated(engine.getSurfaceHolder());
        assertSame(service.launch, Gdx.app.getApplicationListener());

        // The proxy is installed after the engine is up and before the first surface size. From
        // here on, GL calls go to a proxy that returns handles and reports shaders as compiled and
        // linked.
        Gdx.gl = Gdx.gl20 = NoGpu.gl(GL20.class);
        renderer = (GLSurfaceView.Renderer) Gdx.graphics;
        renderer.onSurfaceChanged(gl10, 1080, 1920);
        return service.launch;
    }

    /** The scene the listener keeps in a private field. */
    private static LwpClass play(WallpaperService listener) {
        try {
            Field play = WallpaperService.class.getDeclaredField("play");
            play.setAccessible(true);
            return (LwpClass) play.get(listener);
        } catch (ReflectiveOperationException e) {
            // A missing or renamed field fails the test instead of returning null.
            throw new AssertionError(e);
        }
    }

    private void frames(int count) {
        for (int i = 0; i < count; i++) {
            renderer.onDrawFrame(gl10);
        }
    }

    @Test
    public void serviceBuildsListenerOnSavedSettingsAndDestroyFreesAssets() {
        WallpaperService listener = startWallpaper();
        // assertSame needs the very same object that the service's getSharedPreferences returns
        // for "snowfall".
        assertSame(service.getSharedPreferences("snowfall", 0), listener.preference);
        assertTrue(listener.manager.isLoaded(ATLAS));
        frames(3);

        service.onDestroy();
        assertFalse(listener.manager.isLoaded(ATLAS));
    }

    @Test
    public void dotsGrowToDensityFallAndLeaveAtTheEdges() {
        WallpaperService listener = startWallpaper();
        List<Dots> dots = play(listener).partList;
        assertEquals(6, dots.size());
        assertEquals(711.1f, listener.screen_Height, 0.1f);
        // This is a copy, since the live list changes as dots are added and removed during frames.
        List<Dots> initial = new ArrayList<>(dots);
        float startY = initial.get(0).posY;

        int most = 0;
        for (int i = 0; i < 1500; i++) {
            frames(1);
            assertTrue(dots.size() <= listener.density);
            most = Math.max(most, dots.size());
        }
        // Over 1500 frames the count never exceeds density and reaches it at least once.
        assertEquals(listener.density, most);
        assertTrue(initial.get(0).posY < startY);
        for (Dots dot : dots) {
            assertFalse(initial.contains(dot));
            // After the run no starting dot remains, and each live dot lies within 40 units past
            // the left, right or bottom edge.
            assertTrue(dot.posY >= -40 && dot.posX >= -40 && dot.posX <= listener.screen_Width + 40);
        }
    }

    @Test
    public void resumeAppliesSavedSettings() {
        WallpaperService listener = startWallpaper();
        frames(100);
        // commit writes synchronously, so the resume below reads these values.
        service.getSharedPreferences("snowfall", 0).edit()
                .putInt("Bg", 3).putInt("Speed", 1).putInt("Density", 1).putBoolean("Status", true).commit();
        LwpClass play = play(listener);
        Texture firstBackground = play.bg;

        listener.resume();
        assertEquals(3, listener.background);
        assertNotSame(firstBackground, play.bg);
        assertEquals(1, listener.speed);
        // A saved Density of 1 yields a density of 20.
        assertEquals(20, listener.density);

        frames(1500);
        boolean flakes = false;
        for (Dots dot : play.partList) {
            // A type above 2 is what this test counts as a flake once Status is saved as true.
            flakes |= dot.type > 2;
        }
        assertTrue(flakes);
        assertTrue(play.partList.size() <= 20);
    }
}
