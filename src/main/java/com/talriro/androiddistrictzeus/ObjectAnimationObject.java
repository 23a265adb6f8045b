/*
 * Holds one animated object read from a binary stream as four ints: resource id, two location
 * values and a value kept as mObjConst. loaddavinciAnimation builds the sprite lazily from the id,
 * and getdavinciAnimation returns null until that has run.
 */
package com.talriro.androiddistrictzeus;

import java.io.DataInputStream;
import java.io.IOException;

public class ObjectAnimationObject
{

    /**
     * Full ints here, unlike the byte-sized location of ObjectAnimatedTile, so the two record
     * layouts differ in length and cannot be read with each other's constructor.
     */
    private int[]        mDavinciAnimationLocation;
    private int          mDavinciAnimationRid;
    private int          mObjConst;
    private SpriteObject mDavinciAnimation;


    /**
     * Consumes exactly sixteen bytes in a fixed order: id, first location entry, second location
     * entry, then mObjConst.
     */
    public ObjectAnimationObject(DataInputStream pDis)
            throws IOException
    {
        mDavinciAnimationRid = pDis.readInt();
        mDavinciAnimationLocation = new int[2];
        mDavinciAnimationLocation[0] = pDis.readInt();
        mDavinciAnimationLocation[1] = pDis.readInt();
        mObjConst = pDis.readInt();
    }


    public int[] getDavinciAnimationLocation()
    {
        return mDavinciAnimationLocation;
    }


    public int getDavinciAnimationRid()
    {
        return mDavinciAnimationRid;
    }


    public int getObjConst()
    {
        return mObjConst;
    }


    public SpriteObject getdavinciAnimation()
    {
        return mDavinciAnimation;
    }


    public void loaddavinciAnimation()
    {
        // The null check makes the load happen once; repeated calls keep the first sprite.
        if (mDavinciAnimation == null)
        {
            mDavinciAnimation = new SpriteObject(DavinciUtilities.loadAnimation(mDavinciAnimationRid));
        }
    }


    public void setDavinciAnimationLocation(int[] pDavinciAnimationLocation)
    {
        mDavinciAnimationLocation = pDavinciAnimationLocation;
    }


    public void setObjConst(int pObjConst)
    {
        mObjConst = pObjConst;
    }

}
