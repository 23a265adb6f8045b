/*
 * Pairs a cursor image with hot-spot coordinates, all set once in the constructor and only read
 * afterwards.
 */
package com.talriro.androiddistrictzeus;

public class MouseCursor {
    private int hotSpotX;
    private int hotSpotY;
    private DChocImage cursorImage;
    
    public MouseCursor(DChocImage image, int x, int y){
        this.cursorImage = image;
        this.hotSpotX = x;
        this.hotSpotY = y;
    }

    public int getHotSpotX() {
        return hotSpotX;
    }

    public int getHotSpotY() {
        return hotSpotY;
    }

    public DChocImage getImage() {
        return cursorImage;
    }
}
