/*
 * Takes a resource id, ignores it, and keeps no state.
 */
package com.talriro.androiddistrictzeus;

/** An image resource. No image art ships, so it holds no pixels. */
public class DChocImage
{
    public DChocImage(int resourceId)
    {
    }
}
