/*
 * Immutable box: the constructor fixes the four values and the getters only read them back;
 * DavinciUtilities builds one for each comma-separated box in the sprite data.
 */
package com.talriro.androiddistrictzeus;

/**
 * A rectangle of a sprite frame, relative to the sprite's pivot.
 */
public class CollisionBox
{
    private int mX;
    private int mY;
    private int mWidth;
    private int mHeight;

    public CollisionBox(int x, int y, int width, int height)
    {
        mX = x;
        mY = y;
        mWidth = width;
        mHeight = height;
    }

    public int getX()
    {
        return mX;
    }

    public int getY()
    {
        return mY;
    }

    public int getWidth()
    {
        return mWidth;
    }

    public int getHeight()
    {
        return mHeight;
    }
}
