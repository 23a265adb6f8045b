/*
 * Wraps an ObjectText with a type tag that getType reports before getObjectText casts the stored
 * object back.
 */
package com.talriro.androiddistrictzeus;

public class ObjectLinkTexts
{

    public static final int OBJECT_TYPE_TEXT = 0;


    private final int       mType;
    private final Object    mObject;


    /**
     * Private, so every instance carries OBJECT_TYPE_TEXT from the public constructor.
     */
    private ObjectLinkTexts(int pType, Object pObject)
    {
        mType = pType;
        mObject = pObject;
    }


    public ObjectLinkTexts(ObjectText pObjectText)
    {
        this(OBJECT_TYPE_TEXT, pObjectText);
    }


    public ObjectText getObjectText()
    {
        return (ObjectText) mObject;
    }


    public int getType()
    {
        return mType;
    }

}
