package midp.trid.example;

import javax.microedition.midlet.MIDlet;

import midp.trid.sprite.AnimatedSprite;

/**
 * Loads the sprite of demo.png as a game would, prints what it holds, and ends.
 */
public class SpriteDemo extends MIDlet
{
    protected void startApp() {
        // Kind 1, three 4x4 frames, one column of 2x2 icon, pixels loaded, scale 1.5.
        AnimatedSprite sprite = new AnimatedSprite(1, "/demo.png", 3, 1, 4, 4, 2, true, 15);
        System.out.println("kind " + sprite.kind + ", speed " + sprite.speed + ", variant " + sprite.variant
                + ", fixed " + sprite.fixed + ", enabled " + sprite.enabled);
        System.out.println("scaled " + sprite.scaledWidth + "x" + sprite.scaledHeight);
        int transparent = 0;
        for (int i = 0; i < sprite.framePixels.length; ++i) {
            if (sprite.framePixels[i] == 0) {
                ++transparent;
            }
        }
        System.out.println("frame pixels " + sprite.framePixels.length + ", transparent " + transparent);
        System.out.println("icon " + sprite.icon.length);
        this.notifyDestroyed();
    }

    protected void pauseApp() {
    }

    protected void destroyApp(boolean unconditional) {
    }
}
