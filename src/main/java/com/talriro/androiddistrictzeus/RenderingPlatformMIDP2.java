package com.talriro.androiddistrictzeus;

import javax.microedition.lcdui.Graphics;

/** IRenderingPlatform on the lcdui Graphics of the current frame (Statics.RENDERING_PLATFORM_MIDP2). */
public class RenderingPlatformMIDP2 implements IRenderingPlatform
{
    public void setGraphicsContext(Graphics g) { }
    public void setClip(int x, int y, int width, int height) { }
    public void setColor(int rgb) { }
    public void setColorARGB(int argb) { }
    public void fillRect(int x, int y, int width, int height) { }
    public void drawRect(int x, int y, int width, int height) { }
    public void setFiltering(int mode, boolean enabled) { }
}
