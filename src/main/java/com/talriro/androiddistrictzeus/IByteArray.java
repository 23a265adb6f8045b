/*
 * Reads successive values from the bytes; running past the end throws EOFException.
 */
package com.talriro.androiddistrictzeus;

import java.io.EOFException;

/** Read view of a resource's bytes (Toolkit.getResourceByteArray), big-endian like DataInput. */
public interface IByteArray
{
    int getSize();

    int readUnsignedByte() throws EOFException;

    int readInt() throws EOFException;
}
