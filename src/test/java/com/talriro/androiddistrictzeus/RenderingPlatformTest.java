/*
 * Checks that a half-transparent ARGB fill from the rendering platform blends with what is already
 * drawn. The fill stays inside the clip, and pixels outside it keep their opaque colour.
 */
package com.talriro.androiddistrictzeus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Image;

import org.junit.Test;

public class RenderingPlatformTest
{
    @Test
    public void translucentFillBlendsOverWhatIsUnderIt()
    {
        MicroEmuTestSupport.init();
        Image image = Image.createImage(20, 10);
        IRenderingPlatform platform = Toolkit.getRenderingPlatform();
        platform.setGraphicsContext(image.getGraphics());
        // An opaque blue background gives the translucent fill something to blend with.
        platform.setColor(0x0000FF);
        platform.fillRect(0, 0, 20, 10);

        // Half-transparent red, as Game.fadeToColor fills, clipped to the left half.
        platform.setClip(0, 0, 10, 10);
        // Alpha 0x80 is about half: 0xFF blended over 0 gives about 128 for red, and blue keeps
        // about 128, so the 100 to 160 range allows for rounding.
        platform.setColorARGB(0x80FF0000);
        platform.fillRect(0, 0, 20, 10);

        int[] pixels = new int[2];
        image.getRGB(pixels, 0, 2, 5, 5, 2, 1);
        int red = (pixels[0] >> 16) & 0xFF;
        int blue = pixels[0] & 0xFF;
        assertTrue(Integer.toHexString(pixels[0]), red > 100 && red < 160 && blue > 100 && blue < 160);
        // x = 15 lies outside the clip, so the pixel stays fully opaque blue.
        image.getRGB(pixels, 0, 2, 15, 5, 2, 1);
        assertEquals(0xFF0000FF, pixels[0]);
    }
}
