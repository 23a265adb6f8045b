/*
 * Integer fixed-point trigonometry: sin folds any angle onto the quarter turns around 0 and
 * evaluates a polynomial, and cos is sin shifted by a quarter turn.
 */
package com.talriro.androiddistrictzeus;

/**
 * Angles are 65536 units per turn (16384 is a quarter turn); sin and cos give 1.15 fixed point
 * (32768 is 1.0), exact at every quarter turn. Integer only, for CLDC 1.0.
 */
public final class MathUtils
{
    private MathUtils()
    {
    }

    /** 0 <= result < n from Utils' generator; random(0) is 0, as a range with min == max needs. */
    public static int random(int n)
    {
        return n == 0 ? 0 : Utils.getRandom(n);
    }

    public static int sin(int angle)
    {
        // Wrap to a half turn either side of 0, then fold onto the quarter turns around 0:
        // sin(x) = sin(half turn - x).
        int x = (short) angle;
        if (x > 16384)
        {
            x = 32768 - x;
        }
        else if (x < -16384)
        {
            x = -32768 - x;
        }
        // With z = x / 16384, sin(z * 90 degrees) is about z * (pi/2 - z^2 * ((pi - 5/2) -
        // z^2 * (pi/2 - 3/2))), which is 1 with a zero slope at z = 1; error below 0.0005.
        int z2 = (x * x) >> 14;
        int t = 21024 - ((z2 * 2320) >> 14);
        t = 51472 - ((z2 * t) >> 14);
        // At 16384, z2 is 16384, t goes to 18704 and then to 32768, and the result is 32768; every
        // product stays below 2^31.
        return (x * t) >> 14;
    }

    public static int cos(int angle)
    {
        // Overflow in angle + 16384 wraps by 2^32, a multiple of 65536, so the short cast inside
        // sin still gives the right angle.
        return sin(angle + 16384);
    }
}
