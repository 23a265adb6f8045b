package com.talriro.androiddistrictzeus;

/** 20.12 fixed point (1.0 == 4096). */
public final class FP {
    private FP() { }
    public static int toFP(int value) { return value << 12; }
    public static int toFP(int numerator, int denominator) { return (int) (((long) numerator << 12) / denominator); }
    public static int toInt(int fp) { return fp >> 12; }
    public static int mul(int a, int b) { return (int) (((long) a * b) >> 12); }
    public static int div(int a, int b) { return (int) (((long) a << 12) / b); }
    /** Shifts the number of fraction bits: left for shift > 0, right for shift < 0. */
    public static int convertFPAccuracy(int value, int shift) { return shift >= 0 ? value << shift : value >> -shift; }
}
