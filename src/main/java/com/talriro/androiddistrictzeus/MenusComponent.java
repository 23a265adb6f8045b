/*
 * Base node of a tree of menu elements: each node stores its position relative to its parent and
 * resolves screen coordinates by walking up the parent chain, while update, pointerEvent, draw and
 * reset are empty hooks for subclasses to override.
 */
package com.talriro.androiddistrictzeus;

import javax.microedition.lcdui.Graphics;

public abstract class MenusComponent {
    protected MenusComponent mParent;

    protected int mX;
    protected int mY;

    protected int mWidth;
    protected int mHeight;

    private boolean mVisible;
    private boolean mActive;

    public MenusComponent() {
    }


    public void setParent(MenusComponent parent) {
        mParent = parent;
    }


    public void setX(int x) {
        mX = x;
    }

    /**
     * Sums offsets up the parent chain: a parent at x 20 whose own parent is at x 10, with an mX
     * of 5, yields 35. Width and height are not accumulated this way.
     */
    public int getX() {
        return (mParent == null) ? mX : (mX + mParent.getX());
    }

    public void setY(int y) {
        mY = y;
    }

    public int getY() {
        return (mParent == null) ? mY : (mY + mParent.getY());
    }

    public void setWidth(int width) {
        mWidth = width;
    }

    public int getWidth() {
        return mWidth;
    }

    public void setHeight(int height) {
        mHeight = height;
    }

    public int getHeight() {
        return mHeight;
    }

    public void setActive(boolean active) {
        mActive = active;
    }

    public boolean isActive() {
        return mActive;
    }

    public void setVisible(boolean visible) {
        mVisible = visible;
    }

    public boolean isVisible() {
        return mVisible;
    }

    /**
     * -1 means no event; MenusGroup ignores -1 results from its children.
     */
    public int update(int delta) {
        return -1;
    }

    public void pointerEvent(int x, int y, int action) {
    }

    public void draw(Graphics g, boolean topMenu) {

    }

    public void reset() {

    }

    public MenusComponent getParent() {
        return mParent;
    }

}
