/*
 * Holds one animated tile read from a binary stream: an int resource id followed by a two-entry
 * location, with the sprite built from that id only on demand. Callers construct it from the
 * stream and call loaddavinciAnimation before drawing. Until that call, getdavinciAnimation
 * returns null.
 */
package com.talriro.androiddistrictzeus;

import java.io.DataInputStream;
import java.io.IOException;

public class ObjectAnimatedTile
{

    /**
     * Each entry is read as one signed byte, so each coordinate lies in -128..127.
     */
    private byte[]        mDavinciAnimationLocation;
    private int           mDavinciAnimationRid;
    private SpriteObject  mDavinciAnimation;


    /**
     * Consumes exactly six bytes in this order: four for the id, then one byte per location entry.
     * A stream that ends early throws from DataInputStream as an IOException.
     */
    public ObjectAnimatedTile(DataInputStream pDis)
            throws IOException
    {
        mDavinciAnimationRid = pDis.readInt();
        mDavinciAnimationLocation = new byte[2];
        mDavinciAnimationLocation[0] = pDis.readByte();
        mDavinciAnimationLocation[1] = pDis.readByte();
    }


    public byte[] getDavinciAnimationLocation()
    {
        return mDavinciAnimationLocation;
    }


    public int getDavinciAnimationRid()
    {
        return mDavinciAnimationRid;
    }


    public SpriteObject getdavinciAnimation()
    {
        return mDavinciAnimation;
    }


    public void loaddavinciAnimation()
    {
        // The null check makes the load happen once; later calls keep the first sprite.
        if (mDavinciAnimation == null)
        {
            mDavinciAnimation = new SpriteObject(DavinciUtilities.loadAnimation(mDavinciAnimationRid));
        }
    }


    public void setDavinciAnimationLocation(byte[] pDavinciAnimationLocation)
    {
        mDavinciAnimationLocation = pDavinciAnimationLocation;
    }

}
