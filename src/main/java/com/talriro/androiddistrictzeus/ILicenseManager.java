/*
 * Licence screen contract. Toolkit creates one LicenseManager for the run and returns it from
 * getLicenseManager, and it is driven through states, frame updates, drawing and input like the
 * other screens.
 */
package com.talriro.androiddistrictzeus;

import javax.microedition.lcdui.Graphics;

public interface ILicenseManager
{
    int getLicenseMode();                       // 4 = free trial
    boolean setState(int state);
    void initMenus();
    int logicUpdate(int deltaTime);             // 0 running, != 0 finished (4 = continue as free trial)
    void doDraw(Graphics g);
    void keyEventOccurred(int key, int type);
    void pointerEventOccurred(int x, int y, int type);
    String getLicenseManagerMenuItemLabel();    // null = no menu entry
}
