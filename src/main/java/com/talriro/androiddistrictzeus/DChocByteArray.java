/*
 * A growable byte buffer with one read cursor and an append-only end. mSize marks the end of the
 * valid bytes, mPosition is the next byte to read, and after growth mData can be longer than
 * mSize. Reads and writes share the same bytes, so a byte appended past the cursor can be read
 * later. toByteArray trims the spare capacity.
 */
package com.talriro.androiddistrictzeus;

import java.io.EOFException;

/**
 * Bytes of a record or a resource. Reads go from the start towards the end and throw
 * EOFException past it; writes append. Big-endian like DataInput/DataOutput; a boolean is one
 * byte, 0 or 1.
 */
public class DChocByteArray implements IByteArray
{
    private byte[] mData;
    private int mSize;
    private int mPosition;

    public static DChocByteArray createByteArrayForWriting()
    {
        return new DChocByteArray();
    }

    public DChocByteArray()
    {
        this(new byte[0]);
    }

    /** Reads from the given bytes; they are not changed by later writes. */
    public DChocByteArray(byte[] data)
    {
        mData = data;
        mSize = data.length;
    }

    /** A copy of all the bytes: those given and those written. */
    public byte[] toByteArray()
    {
        byte[] bytes = new byte[mSize];
        System.arraycopy(mData, 0, bytes, 0, mSize);
        return bytes;
    }

    public int getSize()
    {
        return mSize;
    }

    public boolean readBoolean() throws EOFException
    {
        return readUnsignedByte() != 0;
    }

    public int readInt() throws EOFException
    {
        // The four reads run left to right, so the first byte becomes the top eight bits: 0x12
        // 0x34 0x56 0x78 gives 0x12345678, and 0xFF 0xFF 0xFF 0xFE gives -2.
        return readUnsignedByte() << 24 | readUnsignedByte() << 16 | readUnsignedByte() << 8 | readUnsignedByte();
    }

    public int readUnsignedByte() throws EOFException
    {
        if (mPosition >= mSize)
        {
            throw new EOFException();
        }
        return mData[mPosition++] & 0xFF;
    }

    public void writeBoolean(boolean value)
    {
        writeByte(value ? 1 : 0);
    }

    /** Keeps the low 8 bits: -1 reads back as 255. */
    public void writeByte(int value)
    {
        if (mSize == mData.length)
        {
            // Growth doubles and adds 16 so that an empty buffer gets room: the lengths run 0, 16,
            // 48, 112.
            byte[] data = new byte[mSize * 2 + 16];
            System.arraycopy(mData, 0, data, 0, mSize);
            mData = data;
        }
        mData[mSize++] = (byte) value;
    }

    public void writeInt(int value)
    {
        // Only the low 8 bits of each shifted value are kept, so writeInt(-2) appends 0xFF 0xFF
        // 0xFF 0xFE.
        writeByte(value >> 24);
        writeByte(value >> 16);
        writeByte(value >> 8);
        writeByte(value);
    }
}
