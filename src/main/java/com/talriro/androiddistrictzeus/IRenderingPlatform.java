package com.talriro.androiddistrictzeus;

import javax.microedition.lcdui.Graphics;

public interface IRenderingPlatform {
    void setGraphicsContext(Graphics g);
    void setClip(int x, int y, int width, int height);
    void setColor(int rgb);
    void setColorARGB(int argb);
    void fillRect(int x, int y, int width, int height);
    void drawRect(int x, int y, int width, int height);
    void setFiltering(int mode, boolean enabled);
}
