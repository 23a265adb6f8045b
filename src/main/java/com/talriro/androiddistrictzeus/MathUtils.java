package com.talriro.androiddistrictzeus;

public final class MathUtils {
    private MathUtils() { }
    /** 0 <= result < n; random(0) should give 0. */
    public static int random(int n) { return 0; }
    /** angle: 65536 units per turn; result: 1.15 fixed point. */
    public static int sin(int angle) { return 0; }
    public static int cos(int angle) { return 0; }
}
