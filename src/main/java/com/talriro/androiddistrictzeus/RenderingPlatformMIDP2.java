/*
 * Keeps the last colour together with its alpha. Opaque fills go straight to Graphics.fillRect,
 * translucent ones become a freshly built ARGB image on each call, and fully transparent ones draw
 * nothing.
 */
package com.talriro.androiddistrictzeus;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/** IRenderingPlatform on the lcdui Graphics of the current frame (Statics.RENDERING_PLATFORM_MIDP2). */
public class RenderingPlatformMIDP2 implements IRenderingPlatform
{
    private Graphics mGraphics;
    /**
     * Opaque black until a colour is set.
     */
    private int mColor = 0xFF000000;

    public void setGraphicsContext(Graphics g)
    {
        mGraphics = g;
    }

    public void setClip(int x, int y, int width, int height)
    {
        mGraphics.setClip(x, y, width, height);
    }

    public void setColor(int rgb)
    {
        // Forces alpha 0xFF so that fillRect takes the direct path.
        setColorARGB(0xFF000000 | rgb);
    }

    public void setColorARGB(int argb)
    {
        mColor = argb;
        // Graphics gets only the RGB part, so drawRect ignores the alpha.
        mGraphics.setColor(argb & 0xFFFFFF);
    }

    /**
     * A translucent colour is filled through an ARGB image: drawImage blends it and keeps to the
     * clip, where MicroEmulator's drawRGB does neither.
     */
    public void fillRect(int x, int y, int width, int height)
    {
        // The unsigned shift keeps alpha in 0..255 even when the top bit is set.
        int alpha = mColor >>> 24;
        if (alpha == 0xFF)
        {
            mGraphics.fillRect(x, y, width, height);
        }
        else if (alpha != 0 && width > 0 && height > 0)
        {
            // One int per pixel, built on every call: a 100 x 20 fill makes 2000.
            int[] argb = new int[width * height];
            for (int i = 0; i < argb.length; i++)
            {
                argb[i] = mColor;
            }
            mGraphics.drawImage(Image.createRGBImage(argb, width, height, true), x, y, Graphics.TOP | Graphics.LEFT);
        }
    }

    public void drawRect(int x, int y, int width, int height)
    {
        mGraphics.drawRect(x, y, width, height);
    }

    /** MIDP 2 draws images unscaled: there is no filtering to set. */
    public void setFiltering(int mode, boolean enabled)
    {
    }
}
