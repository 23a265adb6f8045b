/*
 * Holds a text record read from a binary stream: four signed bytes kept as an area, then an int
 * mSheetNameRid. Setters can replace either value after loading.
 */
package com.talriro.androiddistrictzeus;

import java.io.DataInputStream;
import java.io.IOException;

public class ObjectText
{

    private byte[] mArea;
    private int    mSheetNameRid;


    /**
     * Consumes exactly eight bytes, the four area bytes first and the int last; the order must
     * match the stream layout.
     */
    public ObjectText(DataInputStream pDis)
            throws IOException
    {
        mArea = new byte[4];
        mArea[0] = pDis.readByte();
        mArea[1] = pDis.readByte();
        mArea[2] = pDis.readByte();
        mArea[3] = pDis.readByte();
        mSheetNameRid = pDis.readInt();
    }


    public byte[] getArea()
    {
        return mArea;
    }


    public int getSheetNameRid()
    {
        return mSheetNameRid;
    }


    public void setArea(byte[] pArea)
    {
        mArea = pArea;
    }


    public void setSheetNameRid(int pSheetNameRid)
    {
        mSheetNameRid = pSheetNameRid;
    }

}
