/*
 * Wraps an ObjectAnimatedTile with a type tag, so holders can check getType before casting the
 * stored object back with getObjectAnimatedTile.
 */
package com.talriro.androiddistrictzeus;

public class ObjectLinkAnimationgrid
{

    public static final int OBJECT_TYPE_ANIMATED_TILE = 0;



    private final int       mType;
    private final Object    mObject;


    /**
     * Private, so the only tag ever stored is OBJECT_TYPE_ANIMATED_TILE, passed in by the public
     * constructor.
     */
    private ObjectLinkAnimationgrid(int pType, Object pObject)
    {
        mType = pType;
        mObject = pObject;
    }


    public ObjectLinkAnimationgrid(ObjectAnimatedTile pObjectAnimatedTile)
    {
        this(OBJECT_TYPE_ANIMATED_TILE, pObjectAnimatedTile);
    }


    public ObjectAnimatedTile getObjectAnimatedTile()
    {
        return (ObjectAnimatedTile) mObject;
    }


    public int getType()
    {
        return mType;
    }

}
