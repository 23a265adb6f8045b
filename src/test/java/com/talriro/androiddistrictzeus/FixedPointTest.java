/*
 * Checks Utils' fixed-point sine and cosine, square root, distance, angle and interpolation
 * against exact values at key points and within small tolerances elsewhere. FP turns whole numbers
 * into fixed point and back. The tables that Utils.initMath builds must exist before any call.
 */
package com.talriro.androiddistrictzeus;

import static org.junit.Assert.assertEquals;

import org.junit.BeforeClass;
import org.junit.Test;

/** Utils' fixed-point maths (1.0 = 4096) on FP and MathUtils; angles are 256ths of a turn. */
public class FixedPointTest
{
    @BeforeClass
    public static void initTables()
    {
        // sin and cos read tables that this call fills, so it runs before every test.
        Utils.initMath();
    }

    @Test
    public void sinAndCosAreExactAtQuarterTurnsAndCloseBetween()
    {
        assertEquals(0, Utils.sin(0));
        // 64 is a quarter turn, 192 three quarters, 128 a half and 256 a whole turn.
        assertEquals(4096, Utils.sin(FP.toFP(64)));
        assertEquals(-4096, Utils.sin(FP.toFP(192)));
        assertEquals(4096, Utils.cos(0));
        assertEquals(-4096, Utils.cos(FP.toFP(128)));
        assertEquals(4096, Utils.cos(FP.toFP(256)));
        // sin 45 degrees is 2896.3; a quarter turn back, cos -90 degrees is 0.
        assertEquals(2896, Utils.sin(FP.toFP(32)), 2);
        assertEquals(2896, Utils.cos(-FP.toFP(32)), 2);
        assertEquals(0, Utils.cos(-FP.toFP(64)), 1);
        // The map's intro ease: 1600 ms of it reaches exactly 1600.
        assertEquals(1600, FP.toInt(FP.mul(Utils.sin(FP.toFP(1600 * 64 / 1600)), FP.toFP(1600))));
    }

    @Test
    public void mapGridDirectionsComeFromDistanceAndAngle()
    {
        // The square root of 1.0 is 1.0, and the distance for 3 and 4 is the 5 of the 3-4-5
        // triangle.
        assertEquals(4096, Utils.sqrtFP(4096));
        assertEquals(FP.toFP(5), Utils.getDistance(FP.toFP(3), FP.toFP(4)));
        // MapScreen's tap sectors: 0 towards +y, 64 towards +x, 128 towards -y, 192 towards -x.
        assertEquals(0, angle(0, 100));
        assertEquals(64, angle(100, 0));
        assertEquals(128, angle(0, -100));
        assertEquals(192, angle(-100, 0));
        // The diagonals allow a tolerance of 1: 32 is half of a quarter turn, and 160 lies between
        // 128 and 192.
        assertEquals(32, angle(100, 100), 1);
        assertEquals(160, angle(-30, -30), 1);
    }

    @Test
    public void interpolationsRunFromStartToEnd()
    {
        int from = FP.toFP(0);
        int to = FP.toFP(100);
        // A time before the start (-5) gives the start value, and a time at the end gives the end
        // value.
        assertEquals(from, Utils.interpolateLinear(from, to, -5, 0, 1000, true));
        assertEquals(FP.toFP(25), Utils.interpolateLinear(from, to, 250, 0, 1000, true));
        assertEquals(to, Utils.interpolateLinear(from, to, 1000, 0, 1000, true));
        // With the last flag false, the ends 0 and 100 are plain integers and a quarter of the way
        // gives 25.
        assertEquals(25, Utils.interpolateLinear(0, 100, 250, 0, 1000, false));
        int smooth = Utils.INTERPOLATION_TYPE_SMOOTH;
        // At the midpoint the smooth curve meets the straight line, at 50.
        assertEquals(FP.toFP(50), Utils.interpolate(from, to, 500, 0, 1000, smooth, smooth, true));
        // The eased curve lags the line at a quarter: 20.3125.
        assertEquals(FP.toFP(203125, 10000), Utils.interpolate(from, to, 250, 0, 1000, smooth, smooth, true));
        assertEquals(to, Utils.interpolate(from, to, 1000, 0, 1000, smooth, smooth, true));
    }

    private static int angle(int x, int y)
    {
        // Both whole coordinates are turned into fixed point, both flags are passed as true, and
        // the angle is turned back into 256ths.
        return FP.toInt(Utils.getAngle(FP.toFP(x), FP.toFP(y), true, true));
    }
}
