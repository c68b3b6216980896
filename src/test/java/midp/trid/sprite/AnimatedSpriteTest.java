/*
 * Tests how AnimatedSprite reads its sheet and its per-kind settings inside a headless emulator.
 * The emulator is started once, before any test, with a MIDlet that does nothing, because sprite
 * construction finds its resources through the running MIDlet. Each test then builds sprites
 * directly and checks their pixel arrays, icon, scaled size and kind fields, or the static kind
 * tables.
 */
package midp.trid.sprite;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import javax.microedition.midlet.MIDlet;

import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.app.Headless;

public class AnimatedSpriteTest
{
    /** Stays current, so the emulator finds resources through it. */
    public static class Host extends MIDlet
    {
        protected void startApp() {
        }

        protected void pauseApp() {
        }

        protected void destroyApp(boolean unconditional) {
        }
    }

    @BeforeClass
    public static void startEmulator() {
        // Runs once, before every test in the class, so every sprite built later can find its
        // resources.
        Headless.main(new String[] {"--appclassloader", "system", Host.class.getName()});
    }

    @Test
    public void loadsFramesIconAndScaleFromSheet() {
        AnimatedSprite sprite = new AnimatedSprite(1, "/demo.png", 3, 1, 4, 4, 2, true, 15);
        int[] colours = {0xFFFF0000, 0xFF00FF00, 0xFF0000FF};
        // 48 = 3 frames × 4 × 4 pixels, laid out one frame after another.
        assertEquals(48, sprite.framePixels.length);
        for (int i = 0; i < 3; ++i) {
            // In each frame, the first pixel is expected to be 0, the transparent value, and the
            // second pixel is expected to hold that frame's own colour.
            assertEquals(0, sprite.framePixels[16 * i]);
            assertEquals(colours[i], sprite.framePixels[16 * i + 1]);
        }
        assertArrayEquals(new int[] {0xFFFFFF00, 0xFFFFFF00, 0xFFFFFF00, 0xFFFFFF00}, sprite.icon);
        // The expected side is the frame side times the scale over ten, rounded down: 4 × 15 / 10
        // = 6, and 4 × 7 / 10 = 2.8, which gives 2.
        assertEquals(6, sprite.scaledWidth);
        assertEquals(6, sprite.scaledHeight);
        sprite = new AnimatedSprite(1, "/demo.png", 3, 1, 4, 4, 2, true, 7);
        assertEquals(2, sprite.scaledWidth);
        assertEquals(2, sprite.scaledHeight);
        // alpha.png: an opaque red frame, then a fully transparent one, each 1x1
        sprite = new AnimatedSprite(1, "/alpha.png", 2, 0, 1, 1, 1, true, 10);
        // A fully transparent pixel is expected as 0xFFFFFFFF, not as 0.
        assertArrayEquals(new int[] {0xFFFF0000, 0xFFFFFFFF}, sprite.framePixels);
    }

    @Test
    public void skipsPixelsWithoutLoadPixelsAndIconWithoutCols() {
        assertNull(new AnimatedSprite(1, "/demo.png", 3, 1, 4, 4, 2, false, 10).framePixels);
        assertNull(new AnimatedSprite(1, "/demo.png", 3, 0, 4, 4, 2, true, 10).icon);
    }

    @Test
    public void missingSheetKeepsKindFields() {
        // A sheet that fails to load gives no pixels, yet the kind-4 fields are still set.
        AnimatedSprite sprite = new AnimatedSprite(4, "/missing.png", 3, 1, 4, 4, 2, true, 10);
        assertNull(sprite.framePixels);
        assertEquals(60, sprite.speed);
        assertTrue(sprite.fixed);
        assertFalse(sprite.enabled);
    }

    @Test
    public void constructorSetsKindRules() {
        // kind, speed, variant, fixed (1 or 0), enabled (1 or 0)
        int[][] cases = {
            {1, 20, 1, 0, 1}, {2, 30, 2, 0, 1}, {3, 40, 0, 1, 1}, {4, 60, 0, 1, 0},
            {5, 30, 0, 1, 1}, {6, 100, 0, 1, 0}, {9, 0, 0, 0, 0}};
        for (int i = 0; i < cases.length; ++i) {
            int[] c = cases[i];
            // The sheet settings stay the same in every row, so only the kind changes. Kind 9
            // expects zeros and false.
            AnimatedSprite sprite = new AnimatedSprite(c[0], "/demo.png", 3, 0, 4, 4, 2, false, 10);
            assertEquals(c[0], sprite.kind);
            assertEquals(c[1], sprite.speed);
            assertEquals(c[2], sprite.variant);
            assertEquals(c[3] == 1, sprite.fixed);
            assertEquals(c[4] == 1, sprite.enabled);
        }
    }

    @Test
    public void kindTables() throws Exception {
        int[] delays = {20, 30, 40, 60, 30, 100, 0};
        int[] maxSizes = {150, 200, 800, 800, 800, 800, 100};
        for (int kind = 1; kind <= 7; ++kind) {
            assertEquals(kind <= 2, AnimatedSprite.isValidKind(kind));
            assertEquals(delays[kind - 1], AnimatedSprite.getDelay(kind));
            assertEquals(maxSizes[kind - 1], AnimatedSprite.getMaxSize(kind));
        }
    }
}
