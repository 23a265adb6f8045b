/*
 * Button contract that Toolkit uses for the soft keys: each button is placed from its own size and
 * updated every frame, a non-null logicUpdate result is taken as a press, and it is given every
 * pointer event.
 */
package com.talriro.androiddistrictzeus;

import javax.microedition.lcdui.Graphics;

public interface IButton
{
    void destroy();
    void doDraw(Graphics g);
    int[] logicUpdate(int elapsedTime);                    // null, or a shared int[2] event
    boolean pointerEventOccurred(int x, int y, int type);  // type 1 = release
    void resetState();
    void setPosition(int x, int y);
    void setSize(int width, int height);                   // -1 = shrink to fit
    int getX();
    int getY();
    int getWidth();
    int getHeight();
    int getPivotX();
    int getPivotY();
}
