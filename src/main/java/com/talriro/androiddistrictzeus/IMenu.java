/*
 * A menu screen is declared with setScreen, filled by index with a title bar, items, input items
 * and soft keys, and then driven each frame through logicUpdate, doDraw and the key and pointer
 * events until releaseScreen. Items carry the event number given at setItem or setInputItem, and
 * getItemIntValue and getItemStringValue read back a value of the item at the same index.
 */
package com.talriro.androiddistrictzeus;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/** The menu component that MenuObject implements (its 18 @Override methods). */
public interface IMenu
{
    void setScreen(int screenType, int maxItemCount, int itemAlignment);
    void releaseScreen();
    void setVisible();
    void setSize(int width, int height);
    void setTitleBar(String text, Image image, int alignment);
    void setItem(int index, int type, String text, Image[] icons, int event);
    void setInputItem(int index, int mappingType, String title, String text, Image[] icons, int event, int maxLength);
    void destroyItem(int index);
    int getItemIntValue(int index);
    String getItemStringValue(int index);
    int getSelectedItem();
    void setSelectedItem(int index);
    void setSoftkey(int softKey, int position);
    int[] logicUpdate(int updateTimer);
    void doDraw(Graphics g, int x, int y);
    void drawLoadingScreen(Graphics g, String[] texts, int progress);
    void keyEventOccurred(int keyCode, int eventType);
    void pointerEventOccurred(int x, int y, int eventType);
}
