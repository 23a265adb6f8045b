/*
 * Wraps an ObjectAnimationObject with a type tag, so holders can check getType before casting the
 * stored object back with getObjectAnimationObject.
 */
package com.talriro.androiddistrictzeus;

public class ObjectLinkAnimationfree
{

    public static final int OBJECT_TYPE_ANIMATION_OBJECT = 0;


    private final int       mType;
    private final Object    mObject;


    /**
     * Private, so the only tag ever stored is OBJECT_TYPE_ANIMATION_OBJECT, passed in by the
     * public constructor.
     */
    private ObjectLinkAnimationfree(int pType, Object pObject)
    {
        mType = pType;
        mObject = pObject;
    }


    public ObjectLinkAnimationfree(ObjectAnimationObject pObjectAnimationObject)
    {
        this(OBJECT_TYPE_ANIMATION_OBJECT, pObjectAnimationObject);
    }


    public ObjectAnimationObject getObjectAnimationObject()
    {
        return (ObjectAnimationObject) mObject;
    }


    public int getType()
    {
        return mType;
    }

}
