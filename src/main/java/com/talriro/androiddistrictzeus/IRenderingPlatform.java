/*
 * Per-frame drawing contract; Toolkit holds a single RenderingPlatformMIDP2 for the run. The
 * Graphics must be bound with setGraphicsContext before the other calls, and the colour that is
 * set stays in force for later fills and outlines.
 */
package com.talriro.androiddistrictzeus;

import javax.microedition.lcdui.Graphics;

/** Drawing onto the Graphics of the current frame, with translucent colours. */
public interface IRenderingPlatform
{
    /** Binds the Graphics that the other calls, and SpriteObject.draw(x, y), draw into. */
    void setGraphicsContext(Graphics g);

    void setClip(int x, int y, int width, int height);

    /** An opaque colour, 0xRRGGBB. */
    void setColor(int rgb);

    /** A colour with alpha, 0xAARRGGBB: fillRect then blends it over what is there. */
    void setColorARGB(int argb);

    void fillRect(int x, int y, int width, int height);

    /** Outline as Graphics.drawRect: width + 1 by height + 1 pixels. */
    void drawRect(int x, int y, int width, int height);

    void setFiltering(int mode, boolean enabled);
}
