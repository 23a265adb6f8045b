/*
 * Static 20.12 fixed-point helpers over plain ints, with no state. Example: mul(toFP(3), toFP(2))
 * is 12288 * 8192 >> 12 = 24576, which is toFP(6).
 */
package com.talriro.androiddistrictzeus;

/**
 * 20.12 fixed point: 1.0 is 4096. Products and quotients go through a long, so FP values up to
 * about 2^19 and plain ints mixed with them (the result keeps the FP operand's scale) work.
 */
public final class FP
{
    private static final int SHIFT = 12;

    private FP()
    {
    }

    public static int toFP(int value)
    {
        return value << SHIFT;
    }

    /** The fraction numerator / denominator: toFP(1, 6) is about 683. */
    public static int toFP(int numerator, int denominator)
    {
        return (int) (((long) numerator << SHIFT) / denominator);
    }

    /** Rounds down: toInt(-1) is -1. */
    public static int toInt(int fp)
    {
        return fp >> SHIFT;
    }

    public static int mul(int a, int b)
    {
        return (int) (((long) a * b) >> SHIFT);
    }

    public static int div(int a, int b)
    {
        // div(toFP(1), toFP(3)) is (4096 << 12) / 12288 = 1365, about 0.333; a b of 0 throws
        // ArithmeticException.
        return (int) (((long) a << SHIFT) / b);
    }

    /** Changes the number of fraction bits by shift: left for shift > 0, right for shift < 0. */
    public static int convertFPAccuracy(int value, int shift)
    {
        // Example: convertFPAccuracy(4096, -4) is 256, which is 1.0 with 8 fraction bits.
        return shift >= 0 ? value << shift : value >> -shift;
    }
}
