package com.talriro.androiddistrictzeus;

import java.io.EOFException;

public interface IByteArray {
    int getSize();
    int readUnsignedByte() throws EOFException;
    int readInt() throws EOFException;
}
