package com.talriro.androiddistrictzeus;

import javax.microedition.lcdui.Graphics;

/** Stand-in for the licence manager (placeholder). */
public class LicenseManager implements ILicenseManager
{
    public int getLicenseMode() { return 4; }
    public boolean setState(int state) { return false; }
    public void initMenus() { }
    public int logicUpdate(int deltaTime) { return 4; }
    public void doDraw(Graphics g) { }
    public void keyEventOccurred(int key, int type) { }
    public void pointerEventOccurred(int x, int y, int type) { }
    public String getLicenseManagerMenuItemLabel() { return null; }
}
