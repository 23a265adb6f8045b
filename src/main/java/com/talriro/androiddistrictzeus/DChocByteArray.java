package com.talriro.androiddistrictzeus;

import java.io.EOFException;

public class DChocByteArray implements IByteArray {
    public static DChocByteArray createByteArrayForWriting() { return new DChocByteArray(); }
    public DChocByteArray() { }
    /** Reads from the given bytes (a record or a resource). */
    public DChocByteArray(byte[] data) { }
    /** The bytes written so far. */
    public byte[] toByteArray() { return new byte[0]; }
    public int getSize() { return 0; }
    public boolean readBoolean() throws EOFException { return false; }
    public int readInt() throws EOFException { return 0; }
    public int readUnsignedByte() throws EOFException { return 0; }
    public void writeBoolean(boolean value) { }
    public void writeByte(int value) { }
    public void writeInt(int value) { }
}
