/*
 * Loads a horizontal strip of animation frames from an image resource, and can also unpack every
 * frame into one flat pixel array and cut a square icon from just past the last frame. It also
 * records per-kind animation settings. The constructor calls setKind before it touches the image,
 * so kind, speed, variant, fixed and enabled are set even when loading fails. Any Throwable during
 * loading is printed and swallowed. The static lookups getDelay and getMaxSize map the kind codes
 * 1 to 6 to numbers, with a fallback for any other code, and setKind takes its speed from
 * getDelay.
 */
package midp.trid.sprite;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class AnimatedSprite
{
    public int frameCount;
    public int frameWidth;
    public int frameHeight;
    public int iconSize;
    /**
     * Holds all frames back to back, frame i starting at i * frameWidth * frameHeight, each stored
     * row by row with frameWidth pixels per row; null unless loadPixels was true.
     */
    public int[] framePixels;
    /**
     * iconSize by iconSize pixels stored row by row; null unless cols was positive.
     */
    public int[] icon;
    public int kind;
    public int variant;
    public int speed;
    public boolean fixed;
    public boolean enabled;
    /**
     * Frame size times scale in tenths, truncated: frameWidth 33 with scale 15 gives 495 / 10 =
     * 49.
     */
    public int scaledWidth;
    public int scaledHeight;
    
    /**
     * Expects frame i at x = i * frameWidth, y = 0 in the sheet. If reading or cropping throws,
     * the object is still built, with framePixels, icon and the scaled sizes possibly left at
     * their defaults.
     */
    public AnimatedSprite(int kind, String path, int frameCount, int cols, int frameWidth, int frameHeight, int iconSize, boolean loadPixels, int scale)
    {
        try {
            this.frameCount = frameCount;
            this.frameWidth = frameWidth;
            this.frameHeight = frameHeight;
            this.iconSize = iconSize;
            this.setKind(kind);
            Image image = Image.createImage(path);
            if (loadPixels) {
                this.framePixels = new int[frameCount * frameWidth * frameHeight];
                final Image targetImage = Image.createImage(frameWidth, frameHeight);
                final Graphics graphics = targetImage.getGraphics();
                // 0xFFFFFF is white, the colour a new mutable image starts as.
                graphics.setColor(0xFFFFFF);
                // Each pass reuses the one frame-sized image and writes into its own slice of
                // framePixels, so frame 2 of 16x16 frames lands at offset 2 * 256 = 512.
                for (int i = 0; i < this.frameCount; ++i) {
                	Image frameImage = ImageUtil.crop(image, i * frameWidth, 0, frameWidth, frameHeight);
                	// Cleared first, so no earlier frame shows through this one's transparent pixels.
                	graphics.fillRect(0, 0, frameWidth, frameHeight);
                	graphics.drawImage(frameImage, 0, 0, Graphics.TOP | Graphics.LEFT);
                    targetImage.getRGB(this.framePixels, i * frameWidth * frameHeight, frameWidth, 0, 0, frameWidth, frameHeight);
                    ImageUtil.convertPixels(this.framePixels);
                }
            }
            if (cols > 0) {
                final Image targetImage = Image.createImage(cols * iconSize, iconSize);
                final Graphics graphics = targetImage.getGraphics();
                // The icon sits right of the last frame, aligned to the bottom of the sheet
                final Image source = ImageUtil.crop(image, this.frameCount * frameWidth, frameHeight - iconSize, iconSize, iconSize);
                this.icon = new int[iconSize * iconSize];
                graphics.drawImage(source, 0, 0, Graphics.TOP | Graphics.LEFT);
                targetImage.getRGB(this.icon, 0, iconSize, 0, 0, iconSize, iconSize);
                ImageUtil.convertPixels(this.icon);
            }
            this.scaledWidth = this.frameWidth * scale / 10;
            this.scaledHeight = this.frameHeight * scale / 10;
        }
        catch (Throwable t) {
            t.printStackTrace();
        }
    }
    
    /**
     * Kinds 1 and 2 are not fixed and get variants 1 and 2. Kinds 3 and 5 are fixed and enabled,
     * while 4 and 6 are fixed but disabled. Any other kind sets only kind and variant 0, leaving
     * speed, fixed and enabled untouched.
     */
    private void setKind(int kind) {
        this.variant = 0;
        this.kind = kind;
        switch (this.kind) {
            case 1: {
                this.fixed = false;
                this.speed = getDelay(this.kind);
                this.variant = 1;
                this.enabled = true;
                break;
            }
            case 2: {
                this.fixed = false;
                this.speed = getDelay(this.kind);
                this.variant = 2;
                this.enabled = true;
                break;
            }
            case 3: {
                this.fixed = true;
                this.speed = getDelay(this.kind);
                this.enabled = true;
                break;
            }
            case 5: {
                this.fixed = true;
                this.speed = getDelay(this.kind);
                this.enabled = true;
                break;
            }
            case 4:
            case 6: {
                this.fixed = true;
                this.speed = getDelay(this.kind);
                this.enabled = false;
                break;
            }
        }
    }
    
    /**
     * Accepts only kinds 1 and 2, the two to which setKind gives a nonzero variant; the declared
     * exception is never thrown here.
     */
    public static boolean isValidKind(int kind)
        throws Exception
    {
        switch (kind) {
            case 1:
            case 2: {
                return true;
            }
            default: {
                return false;
            }
        }
    }
    
    /**
     * Every kind from 1 to 6 gets a positive value; any other kind returns 0.
     */
    public static int getDelay(int kind) {
        switch (kind) {
            case 6: {
                return 100;
            }
            case 4: {
                return 60;
            }
            case 2: {
                return 30;
            }
            case 5: {
                return 30;
            }
            case 1: {
                return 20;
            }
            case 3: {
                return 40;
            }
            default: {
                return 0;
            }
        }
    }
    
    /**
     * Kinds 3 to 6 share the largest value, 800, kinds 1 and 2 get 150 and 200, and any other kind
     * falls back to 100.
     */
    public static int getMaxSize(int kind) {
        switch (kind) {
            case 4: {
                return 800;
            }
            case 1: {
                return 150;
            }
            case 2: {
                return 200;
            }
            case 6: {
                return 800;
            }
            case 3: {
                return 800;
            }
            case 5: {
                return 800;
            }
            default: {
                return 100;
            }
        }
    }
}
