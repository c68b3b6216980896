package midp.trid.sprite;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class ImageUtil
{
    /**
     * The region of image at x, y, width by height as a new image.
     */
    public static Image crop(Image image, int x, int y, int width, int height) {
        return Image.createImage(image, x, y, width, height, Sprite.TRANS_NONE);
    }

    /**
     * Mutable images are opaque, so sheets mark transparency with magenta: each pixel whose RGB
     * is 0xFF00FF, whatever its alpha, becomes 0. Running it again changes nothing.
     */
    public static void convertPixels(int[] pixels) {
        for (int i = 0; i < pixels.length; ++i) {
            // 0xFFFFFF masks off the alpha byte; 0xFF00FF is the magenta key colour.
            if ((pixels[i] & 0xFFFFFF) == 0xFF00FF) {
                pixels[i] = 0;
            }
        }
    }
}
