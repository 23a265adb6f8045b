/*
 * Every method returns a fixed value or does nothing; states, keys and pointer events are ignored.
 */
package com.talriro.androiddistrictzeus;

import javax.microedition.lcdui.Graphics;

/**
 * Stands in for the licence manager (Toolkit.getLicenseManager), a component outside the project
 * that would unlock the full game. This one always refuses: the game runs in licence mode 4, the
 * free trial, and no key, setting or date changes that. It has no main-menu entry and no screen;
 * setState never starts it, and in its states logicUpdate at once reports "continue as free trial"
 * (4).
 */
public class LicenseManager implements ILicenseManager
{
    public int getLicenseMode()
    {
        return 4;
    }

    public boolean setState(int state)
    {
        return false;
    }

    public void initMenus()
    {
    }

    public int logicUpdate(int deltaTime)
    {
        return 4;
    }

    public void doDraw(Graphics g)
    {
    }

    public void keyEventOccurred(int key, int type)
    {
    }

    public void pointerEventOccurred(int x, int y, int type)
    {
    }

    public String getLicenseManagerMenuItemLabel()
    {
        return null;
    }
}
