/*
 * Static helpers for a MIDP game: fixed-point trigonometry and square roots built on lookup
 * tables, distance and line geometry, a 48-bit linear congruential random generator, value and
 * color interpolation, and drawing integers with a sprite font whose frames 0 to 9 are digits.
 * initMath fills the arc-sine and square-root tables and initSinTable fills the sine table and
 * seeds the generator; getAngle needs the first, sqrt, sqrtFP and the exact getDistance overloads
 * need the second, and getSin and getCos need the third, so these must run before those calls. All
 * state is static and shared: the tables, the seed in smSeed and drawNumber's string caches.
 */
package com.talriro.androiddistrictzeus;

import javax.microedition.lcdui.Graphics;

public class Utils 
{
	public static final int SIN_ACCURACY_SHIFT  = 10;
	private static final int ARC_SIN_TABLE_SIZE = 128;
	/**
	 * Fixed-point 0.70710, the sine of 45 degrees; the arc-sine table covers inputs from 0 up to
	 * this value.
	 */
	private static final int ARC_SIN_45         = FP.div(FP.toFP(70710), FP.toFP(100000));
	/**
	 * Fixed-point 6.2831 (two pi), so dividing radians by it gives a fraction of a full turn.
	 */
	private static final int RAD_360 = FP.div(FP.toFP(62831) , FP.toFP(10000));

	public static final int MARGIN_BETWEEN_NUMBERS = 0;
	/**
	 * Built on first use by drawNumber with the strings "0" to "60", so small numbers skip both
	 * conversion and the cache search.
	 */
	public static String[] smGeneralStringSymbolNumbers;
	public static String smGeneralStringSymbolComma = ",";
	public static String smGeneralStringSymbolDollar = "$";	
	/**
	 * Plus and minus share frame 11 as these values stand, so a signed number shows the same glyph
	 * for either sign.
	 */
	public static int FONT_FRAME_PLUS = 11;
	public static int FONT_FRAME_MINUS = 11;
	public static int   FONT_FRAME_S = 12;
	public static int   NUMBER_STRING_CACHE_ARRAY_LENGTH = 10; 
	public static int   FONT_FRAME_POWER_UP = 13;
	public static int   FONT_FRAME_X = 10;
	/**
	 * Ten-slot cache of numbers above 60 and their strings, newest at index 0; the unused slots
	 * hold 0, which never matches because only values above 60 are looked up.
	 */
	public static String[] smPreviouslyDrawnNumberAsString;
	public static int[] smPreviouslyDrawnNumberAsNumber;
	public static boolean smStringNumberFoundFromCache;
	
	public static final int SECOND_IN_MILLIS = 1*1000;
	public static final int PERCENT_100 = 100;
	// interpolation types
	public static final int  INTERPOLATION_TYPE_LINEAR = 0;
	public static final int  INTERPOLATION_TYPE_SMOOTH = 1;
	public static final int  INTERPOLATION_TYPE_HARD = 2;

	/**
	 * Angle units per turn for the sine table: 256 steps, so a quarter turn is 64 and getSin masks
	 * with 255.
	 */
	public static final int FULL_CIRCLE = 256;
	public static final int PI_FIXED = FP.toFP(314159, 100000);
	public static final int ANGLE_360_FIXED = FP.toFP(256);
	
	/**
	 * 256 entries of sine scaled by 1 << SIN_ACCURACY_SHIFT (1024); null until initSinTable runs.
	 */
	public static short[] smSinTable = null;	
    private static int[] smArcSinTable ; 
	private static short[] smSqqTable;
	/**
	 * 48-bit generator state, written by setSeed and advanced by each getRandom call.
	 */
	public static long smSeed;

	/**
	 * Catmull-Rom value between p1 and p2, with t, t2 and t3 on an 8-bit fraction scale. Traced: t
	 * = t2 = t3 = 0 gives (p1*512)/2 >> 8 = p1, and t = t2 = t3 = 256 makes the p0, p1 and p3
	 * terms cancel, leaving (512*p2)/2 >> 8 = p2.
	 */
	public static int catmullRom(int p0, int p1, int p2, int p3, int t, int t2, int t3)
	{
		int res;

		res  = (p1<<1)<<8;
		res += (-p0 + p2)*t;
		res += (2*p0 - 5*p1 + 4*p2 - p3)*t2;
		res += (-p0 + 3*p1- 3*p2 + p3)*t3;
		res = res / 2;

		return res >> 8;
	}

	public static final int clamp(int value, int min, int max) 
	{
		return ((value < min) ? min : (value > max) ? max : value);
	}

	/**
	 * Wraps into [0, ANGLE_360_FIXED). A negative multiple of a full turn gives ANGLE_360_FIXED
	 * itself, because 360 minus a zero remainder is 360.
	 */
	public static int clampAngle(int angle)
	{
		if (angle >= Utils.ANGLE_360_FIXED) angle %= Utils.ANGLE_360_FIXED; else
			if (angle < 0) angle = Utils.ANGLE_360_FIXED - Math.abs(angle) % Utils.ANGLE_360_FIXED;
		return angle;
	}

	public static final int cos(int angleDF)
	{
		// toFP(FULL_CIRCLE) equals ANGLE_360_FIXED, so the multiply and divide cancel apart from
		// rounding; the precision changes around MathUtils.cos adapt the angle to it and its
		// result back.
		return FP.convertFPAccuracy(MathUtils.cos(FP.convertFPAccuracy(FP.div(FP.mul(angleDF, FP.toFP(Utils.FULL_CIRCLE)), ANGLE_360_FIXED), -4)), -3);
	}
	
	public static void drawLineWithSprite(Graphics g, SpriteObject sprite, int x, int y, int w) 
	{
		int width = sprite.getWidth();
		for (int ii=x;ii<(x+w+width);ii+=width) 
			sprite.draw(g, ii, y);		
	}

	/**
	 * Returns the x just past the last glyph, or the left edge when right-anchored. Widths are
	 * measured first from the digit string, so centering and right alignment can shift x before
	 * anything is drawn.
	 */
	public static int drawNumber(Graphics g, SpriteObject spriteFont, int number, int place, char symbol, boolean sign, int x, int y, int marginBetweenNumbers, int anchorX) 
	{
		int spaceBetweenDigits = 0;
		int startDrawnX = -1;

		if (smPreviouslyDrawnNumberAsString == null)
		{
			smPreviouslyDrawnNumberAsString = new String[NUMBER_STRING_CACHE_ARRAY_LENGTH];
		}

		if (smPreviouslyDrawnNumberAsNumber == null)
		{
			smPreviouslyDrawnNumberAsNumber = new int [NUMBER_STRING_CACHE_ARRAY_LENGTH];
		}

		if (smGeneralStringSymbolNumbers == null)
		{
			smGeneralStringSymbolNumbers = new String[60+1];
			for (int i = 0; i < smGeneralStringSymbolNumbers.length; i++)
			{
				smGeneralStringSymbolNumbers[i] = Integer.toString(i);
			}
		}

		// Numbers up to 60 come from the prebuilt table; larger ones are searched in the ten-slot
		// cache. A miss shifts every slot down one and drops the oldest; a hit does not move its
		// entry.
		smStringNumberFoundFromCache = false;
		int temp = Math.abs(number);
		// check if the number to draw was drawn previously
		String intToString = smPreviouslyDrawnNumberAsString[0];
		if ( temp < smGeneralStringSymbolNumbers.length)
		{
			intToString = smGeneralStringSymbolNumbers[temp];
		}
		else
		{
			for (int i = 0 ; i < NUMBER_STRING_CACHE_ARRAY_LENGTH && !smStringNumberFoundFromCache; i++)
			{
				if (smPreviouslyDrawnNumberAsNumber[i] == temp)
				{
					intToString = smPreviouslyDrawnNumberAsString[i];
					smStringNumberFoundFromCache = true;
				}
			}

			//if the number is not contained in the array with the previously drawn numbers
			if (!smStringNumberFoundFromCache )
			{
				intToString = Integer.toString(temp);

				// put the number and its string at the start of the cache arrays
				for (int i = NUMBER_STRING_CACHE_ARRAY_LENGTH -1 ; i > 0 ; i--)
				{
					smPreviouslyDrawnNumberAsNumber[i] = smPreviouslyDrawnNumberAsNumber[i-1];
					smPreviouslyDrawnNumberAsString[i] = smPreviouslyDrawnNumberAsString[i-1];
				}

				smPreviouslyDrawnNumberAsNumber[0] = temp;
				smPreviouslyDrawnNumberAsString[0] = intToString;
			}
		}

		int size = intToString.length();
		int finalWidth=0;
		// Goes through the characters from last to first, and '0' is 48 in the character set, so
		// charAt - 48 is the digit frame.
		for (int ii=size;--ii>=0;) 
		{
			spriteFont.setAnimationFrame(intToString.charAt(ii)-48+0);
			finalWidth += spaceBetweenDigits + spriteFont.getCollisionBox(0).getWidth();
		}
		if (-1 != -1)
		{
			
			if (size>3)
			{
				spriteFont.setAnimationFrame(-1);
				finalWidth += (size/3) *(spaceBetweenDigits+spriteFont.getCollisionBox(0).getWidth());
			}
		}


		// The trailing symbol's width is counted here, though the symbol is drawn only after the
		// digits.
		if (symbol== 'x')
		{
			spriteFont.setAnimationFrame(FONT_FRAME_X);
			finalWidth += spaceBetweenDigits+spriteFont.getCollisionBox(0).getWidth();
		}
		else if (symbol == 's')
		{
			spriteFont.setAnimationFrame(FONT_FRAME_S);
			finalWidth += spaceBetweenDigits+spriteFont.getCollisionBox(0).getWidth();
		}
		else if (symbol == 'p')
		{
			spriteFont.setAnimationFrame(FONT_FRAME_POWER_UP);
			finalWidth += spaceBetweenDigits+spriteFont.getCollisionBox(0).getWidth();
		}

		if (sign)
		{
			if (number>=0)
				spriteFont.setAnimationFrame(FONT_FRAME_PLUS);
			else 
				spriteFont.setAnimationFrame(FONT_FRAME_MINUS);
			finalWidth += spaceBetweenDigits + spriteFont.getCollisionBox(0).getWidth();

		}

		// Bit 1 centers the text on x and bit 8 makes x its right end; in the right-aligned case
		// the left edge is kept as the return value.
		if ((anchorX & 1) != 0)
			x=x-(finalWidth>>1);
		else if ((anchorX & 8) != 0)
		{
			x = x - finalWidth;
			startDrawnX = x;
		}

		// The same anchor argument drives the vertical shift: bit 0x10 moves y down by the full
		// font height and bit 2 by half of it.
		int anchorY = anchorX;
		if ((anchorY & 0x10) != 0)
			y += + spriteFont.getHeight();
		else if ((anchorY & 2) != 0)
			y+=spriteFont.getHeight()>>1;

		// The sign glyph goes first, left of the digits.
		if (sign)
		{
			if (number>=0)
				spriteFont.setAnimationFrame(FONT_FRAME_PLUS);
			else 
				spriteFont.setAnimationFrame(FONT_FRAME_MINUS);

			spriteFont.draw(g, x, y);
			x=x+spaceBetweenDigits+spriteFont.getCollisionBox(0).getWidth();
		}


		temp = Math.abs(number);

		int digitPlace;
		// A place of 3 or more fixes the column count, so digitPlace = 10^(place-1) and 7 with
		// place 3 draws 0, 0, 7; place 0 or 1 leaves digitPlace at 1. A negative place uses the
		// number's own length: 345 grows digitPlace 1, 10, 100.
		if (place>=0)
		{
			digitPlace = 1;
			while (--place>0) 
			{
				digitPlace *= 10;
			}
		} 
		else 
		{
			digitPlace=1;
			while (10*digitPlace<=temp) 
			{
				digitPlace *= 10;
			}
		}

		// Peels digits from the left: 345 gives 3 (rest 45), 4 (rest 5), 5, after which digitPlace
		// reaches 0 and the loop ends.
		while (digitPlace != 0) 
		{
			int n = temp/digitPlace;
			spriteFont.setAnimationFrame(n+0);

			int ww = spriteFont.getCollisionBox(0).getWidth();

			// draw number
			spriteFont.draw(g, x, y);
			x=x+spaceBetweenDigits+ww;

			temp -= n*digitPlace;

			if (-1 != -1)
			{
				if (size>3 && size%3==1) 
				{
					spriteFont.setAnimationFrame(-1);
					spriteFont.draw(g, x, y);
					x=x+spaceBetweenDigits+spriteFont.getCollisionBox(0).getWidth();
				}
			}

			digitPlace = digitPlace / 10;
			size--;
		}

		if (symbol != ' ')
		{
			if (symbol == 'x')
				spriteFont.setAnimationFrame(FONT_FRAME_X);
			else if (symbol == 's')
				spriteFont.setAnimationFrame(FONT_FRAME_S);
			else if (symbol == 'p')
				spriteFont.setAnimationFrame(FONT_FRAME_POWER_UP);

			// An unrecognized symbol leaves the last digit's frame (9 or less) in place, so
			// nothing extra is drawn.
			if (spriteFont.getCurrentFrameIndex()>9+0)
			{
				spriteFont.draw(g, x, y);
				x=x+spaceBetweenDigits+spriteFont.getCollisionBox(0).getWidth();
			}
		}

		if (startDrawnX != -1)
		{
			return startDrawnX;
		}
		return x;
	}
	

	
	public static int drawNumber(Graphics g, SpriteObject spriteFont, int number, int x, int y,int anchorX)
	{
		// Negative numbers draw nothing and return x unchanged.
		if (number >= 0) //if negative drawn no number
		{
			int place = 1;
			int size = 1;
			// Counts digits: 345 ends with place 100 and size 3, and size is passed as the place
			// argument, so exactly those three columns are drawn.
			while (10*place<=number) {
				place *= 10;
				size++;
			}

			x = drawNumber(g, spriteFont, number, size, ' ', false, x, y, 0, anchorX);
		}
		return x;
	}

	public static int drawNumber(Graphics g, SpriteObject spriteFont, int number, int place, int x, int y, int marginBetweenNumbers, int anchorX)
	{
		// Forwards with no trailing symbol and no sign.
		return drawNumber(g, spriteFont, number, place, ' ', false, x, y, marginBetweenNumbers, anchorX);
	}
	
	

	public static void drawVerticalLineWithSprite(Graphics g, SpriteObject sprite, int x, int y, int h) 
	{
		int height = sprite.getHeight();
		// Unlike the horizontal version this stops before y + h: y = 0, h = 20, height 8 draws at
		// 0, 8 and 16.
		for (int ii=y;ii<(y+h);ii+=height) {
			sprite.draw(g, x, ii);
		}
	}

	/**
	 * Returns angle in radians.
	 */
	private static final int taylorArcSin(int x)
	{
		int x2  = FP.mul(x, x);
		int x3  = FP.mul(x2, x);
		int x5  = FP.mul(x3, x2);
		int x7  = FP.mul(x5, x2);


		// Coefficients of the arc-sine series x + x^3/6 + 3x^5/40 + 15x^7/336, cut after x^7;
		// inputs stay at or below ARC_SIN_45.
		int ct1 = FP.toFP(1,6);
		int ct2 = FP.toFP(3,40);
		int ct3 = FP.toFP(15,336);

		return (x + FP.mul(ct1, x3) + FP.mul(ct2, x5) + FP.mul(ct3, x7));
	}
	/**
	 * Returns a fraction of a turn: 0 along +y, a quarter along +x, a half along -y, three
	 * quarters along -x. Without normalize, (x, y) must already be unit length.
	 */
	public static final int getAngle(int x, int y, boolean normalize, boolean degrees)
	{
		if (normalize)
		{
			int len = getDistance(x, y);

			// A zero vector returns 0 before the divisions by its length.
			if (len == 0) return 0;

			x = FP.div(x, len);
			y = FP.div(y, len);
		}

		int a0 = 0;
		int a1 = 0; // angle from ArcSin table
		int index = 0;


		if (x >= 0)
		{
			if (y >= 0)
			{
				a0 = FP.toFP(0, 100);
				a1 = x;
				index = y;
			}
			else
			{
				a0 = FP.toFP(25, 100);
				a1 = -y;
				index = x;
			}

		}
		else
		{
			if (y < 0)
			{
				a0 = FP.toFP(5, 10);
				a1 = -x;
				index = -y;
			}
			else
			{
				a0 = FP.toFP(75, 100);
				a1 = y;
				index = -x;
			}
		}


		// Above sin 45 the table would need entries it lacks, so the other component's arc-sine is
		// taken from a quarter turn: for (1, 0), a1 = 1 exceeds ARC_SIN_45, index 0 reads table[0]
		// = 0, giving 0.25; (0, 1) reads table[0] directly, giving 0.
		if (a1 > ARC_SIN_45)
		{
			// Maps 0 to ARC_SIN_45 onto indices 0 to 127; the clamps below absorb rounding and
			// inputs not quite unit length.
			index = FP.mul(index, FP.div(ARC_SIN_TABLE_SIZE, ARC_SIN_45));

			// correct ranges
			if (index < 0) index = 0;
			if (index >= ARC_SIN_TABLE_SIZE) index = ARC_SIN_TABLE_SIZE - 1;

			a0 += FP.toFP(25, 100) - smArcSinTable[index];
		}
		else
		{
			index = FP.mul(a1, FP.div(ARC_SIN_TABLE_SIZE, ARC_SIN_45));

			// correct ranges
			if (index < 0) index = 0;
			if (index >= ARC_SIN_TABLE_SIZE) index = ARC_SIN_TABLE_SIZE - 1;

			a0 += smArcSinTable[index];
		}

		// Converts the fraction of a turn to ANGLE_360_FIXED units, 256 per turn.
		if (degrees) a0 = FP.mul(a0, ANGLE_360_FIXED);

		return a0;
	}

	public static final int getCos(int angle)
	{
		// Cosine is sine a quarter turn ahead: FULL_CIRCLE/4 = 64 table steps.
		return getSin(angle + FULL_CIRCLE/4);
	}

	public static final int getDistance(int dx, int dy)
	{
		// Integer square root of the fixed-point sum of squares, rescaled by sqrtFP.
		return sqrtFP(FP.mul(dx, dx) + FP.mul(dy, dy));
	}

	public static final int getDistance(int dx, int dy, int dz)
	{
		return sqrtFP(FP.mul(dx, dx) + FP.mul(dy, dy) + FP.mul(dz, dz));
	}

	public static final int getDistanceFast(int dx, int dy)
	{
		int temp;
		if (dy < 0) dy = -dy;
		if (dx < 0) dx = -dx;

		if (dy < dx)
		{
			temp = dx;
			dx = dy;
			dy = temp;
		}

		// Longer axis plus half the shorter: (3, 4) gives 5 exactly, (10, 10) gives 15 against a
		// true 14.14, and (1, 1) gives 1.
		return dy + (dx >> 1);
	}

	public static final int getDistanceFast(int dx, int dy, int dz)
	{
		int x = getDistanceFast(dx, dy);
		return getDistanceFast(x, dz);
	}

	public static final int getDistanceToLine(int x, int y, int x0, int y0, int x1, int y1)
	{
		int dxL = x1 - x0;
		int dyL = y1 - y0;

		int dxP = x - x0;
		int dyP = y - y0;

		int xT = dxL;
		int yT = dyL;

		// Cross product of the point offset and the line direction; over the line length it is the
		// distance to the infinite line. d2 is the divisor, so the two endpoints must differ.
		int d1 = Math.abs(FP.mul(dxP, yT) - FP.mul(xT, dyP));
		int d2 = getDistance(xT, yT);

		return FP.div(d1, d2);
	}

	public static final int getDistanceToLineSegment(int x, int y, int x0, int y0, int x1, int y1)
	{
		int dxL = x1 - x0;
		int dyL = y1 - y0;

		int dotP = FP.mul(x - x0, dxL) + FP.mul(y - y0, dyL);
		int lSqr = FP.mul(dxL, dxL) + FP.mul(dyL, dyL);

		// r is the point's projection along the segment, from 0 at the start to 1 at the end; the
		// segment must have nonzero length since lSqr is the divisor.
		int r = FP.div(dotP, lSqr);

		// Below 0 the start is nearest, above 1 the end, otherwise the projected point.
		if (r < 0)
		{
			x1 = x0;
			y1 = y0;
		}
		else
		{
			if (r > FP.toFP(1))
			{
				x1 = x1;
				y1 = y1;
			}
			else 
			{
				x1 = x0 + FP.mul(r, dxL);
				y1 = y0 + FP.mul(r, dyL);
			}
		}

		int dxP = x - x1;
		int dyP = y - y1;

		return getDistance(dxP, dyP);
	}

	public static final int getRandom()
	{
		// The multiplier, increment and 48-bit mask of java.util.Random; bits 16 to 39 of the
		// state give a result from 0 to 16777215, never negative.
		smSeed = (smSeed * 0x5DEECE66DL + 0xBL) & ((1L << 48) - 1); 
		return (int) (smSeed >>> 16) & 0xFFFFFF;
	}

	public static final int getRandom(int range)
	{
		smSeed = (smSeed * 0x5DEECE66DL + 0xBL) & ((1L << 48) - 1); 
		// range must be positive; values that are not powers of two favor the low remainders
		// slightly.
		return ((int) (smSeed >>> 16) & 0xFFFFFF) % range;
	}

	public static final int getRotatedX(int  x, int y, int angle)
	{
		int c = cos(angle);
		int s = sin(angle);

		return FP.mul(c, x) - FP.mul(s, y) ;
	}

	public static final int getRotatedY(int  x, int y, int angle)
	{
		int c = cos(angle);
		int s = sin(angle);

		return FP.mul(s, x) + FP.mul(c, y);
	}

	public static final int getSin(int angle)
	{
		// The & 255 wraps any angle, negative ones too: -1 reads entry 255.
		return smSinTable[angle & 255];
	}

	private static final void initArcSin()
	{
		smArcSinTable = new int[ARC_SIN_TABLE_SIZE];

		for (int i = 0; i < ARC_SIN_TABLE_SIZE; i++)
		{
			// Entry i holds arcsin(i/128 * 0.7071) as a fraction of a turn, so the last entry is
			// just under 45 degrees, about 0.125.
			int angle = FP.div(FP.mul(ARC_SIN_45, FP.toFP(i)), FP.toFP(ARC_SIN_TABLE_SIZE));
			angle = taylorArcSin(angle);
			angle = FP.div(angle, RAD_360);

			smArcSinTable[i] = angle;
		}
	}

	public static final void initMath()
	{
		initArcSin();
		initSQRTTable();
	}

	public static final void initSQRTTable()
	{
		smSqqTable = new short[256];
		for (int i = 0; i < 256; i++)
		{
			// Entry i is floor(sqrt(i*256)), found bit by bit from 0x100 downward; i = 1 gives 16
			// and i = 255 gives 255, so every entry fits in a short.
			int t  = (i<<8);
			int hs = 0;

			for (int b  = 0x100; b != 0; b >>= 1)
			{
				hs |= b;
				if (hs * hs > t) hs ^= b;
			}

			smSqqTable[i] = (short) hs;
		}
	}

	public static void initSinTable()
	{
		// The generator is reseeded from the clock on every call, even when the table already
		// exists.
		Utils.setSeed(System.currentTimeMillis());

		if (smSinTable == null)
		{
			smSinTable = new short[FULL_CIRCLE];

			// Steps the point (1024, 0) around a circle by 25/1024 radians each time; 256 steps
			// make about 6.25 radians, roughly one turn, so entries run near -1024 to 1024.
			int x = (1 << SIN_ACCURACY_SHIFT);
			int y = 0;
			int n = FULL_CIRCLE;
			int m = 25;

			for (int i=0; i< n; i++)
			{
				smSinTable[i] = (short) y;

				x -= (y*m) >> SIN_ACCURACY_SHIFT;
				y += (x*m) >> SIN_ACCURACY_SHIFT;
			}
		}
	}

	public static final int interpolate(int fromValue, int toValue, int currentTime, int fromTime, int toTime, int fromType, int toType, boolean useFP)
	{
		// Before fromTime the result is fromValue, from toTime on it is toValue. Between, smooth
		// halves and hard doubles the end tangents, which start as toValue - fromValue.
		int result = toValue;
		if (currentTime < toTime)
		{
			if (currentTime <= fromTime)
			{
				result = fromValue;
			}
			else
			{
				// Two linear ends skip the cubic in favor of the straight line.
				if (fromType == INTERPOLATION_TYPE_LINEAR && toType == INTERPOLATION_TYPE_LINEAR)
				{
					return interpolateLinear(fromValue, toValue, currentTime, fromTime, toTime, useFP);
				}
				else
				{
					int v1 = toValue - fromValue;
					int v2 = toValue - fromValue;

					if (fromType == INTERPOLATION_TYPE_SMOOTH) v1 >>= 1;
					if ( toType == INTERPOLATION_TYPE_SMOOTH) v2 >>= 1;
					if (fromType == INTERPOLATION_TYPE_HARD) v1 <<= 1;
					if ( toType == INTERPOLATION_TYPE_HARD) v2 <<= 1;

					// t is the fixed-point fraction of the way from fromTime to toTime.
					int t = FP.div(currentTime - fromTime, toTime - fromTime);

					int t2 = FP.mul(t, t);
					int t3 = FP.mul(t2, t);

					// cubic Hermite curve
					result = FP.mul(2 * fromValue - 2 * toValue + v1 + v2, t3) +
						FP.mul(-3 * fromValue + 3 * toValue - 2 * v1 - v2, t2) +
						FP.mul(v1, t) + fromValue;
				}
			}
		}

		return result;
	}

	public static final int interpolateColor(int color1, int color2, int currentTime, int fromTime, int toTime)
	{
		// The unsigned shift keeps alpha from turning negative when its top bit is set.
		int a1  = (color1 & 0xFF000000) >>> 24;
		int a2  = (color2 & 0xFF000000) >>> 24;

		int r1  = (color1 & 0x00FF0000) >> 16;
		int r2  = (color2 & 0x00FF0000) >> 16;

		int g1  = (color1 & 0x0000FF00) >> 8;
		int g2  = (color2 & 0x0000FF00) >> 8;

		int b1  = (color1 & 0x000000FF);
		int b2  = (color2 & 0x000000FF);


		int aT = interpolateLinear(a1, a2, currentTime, fromTime, toTime, false);
		int rT = interpolateLinear(r1, r2, currentTime, fromTime, toTime, false);
		int gT = interpolateLinear(g1, g2, currentTime, fromTime, toTime, false);
		int bT = interpolateLinear(b1, b2, currentTime, fromTime, toTime, false);

		return (aT << 24) | (rT << 16) | (gT << 8) | bT; 
	}

	public static final int interpolateLinear(int fromValue, int toValue, int currentTime, int fromTime, int toTime, boolean useFP)
	{
		if (currentTime >= toTime)
		{
			return toValue;
		}
		else
		{
			if (currentTime <= fromTime)
			{
				return fromValue;
			}
			else
			{
				if (useFP)
				{
					return fromValue + FP.div(
							FP.mul((toValue - fromValue), (currentTime - fromTime)), (toTime - fromTime));
				}
				else
				{
					// Multiplies before dividing so the fraction survives: 0 to 10 at time 1 of 4
					// gives 10*1/4 = 2.
					return fromValue + (toValue - fromValue) * (currentTime - fromTime) / (toTime - fromTime);
				}
			}
		}
	}

	/**
	 * Performs rgb interpolation
	 * @param a The argb 32 bit data
	 * @param b The argb 32 bit data
	 * @param alpha a value between 0 and 255 specifying the alpha during interpolation
	 * @return the interpolated rgb color
	 */
	public static final int interpolateRGB( int a, int b, int alpha )
	{
		// The 0xFF00FF mask blends red and blue in one multiply, and the shift applies to the
		// whole sum. Green is left unshifted, so its product's high byte already sits at the green
		// position and 0xFF00 keeps it. Alpha is dropped. Full weight loses a little: 255 * 255 >>
		// 8 = 254.
		return ( ( ( a & 0xFF00FF ) * ( 255-alpha ) + ( b & 0xFF00FF ) * alpha >> 8 ) & 0xFF00FF ) 
		+ ( ( ( a >> 8 & 0xFF ) * ( 255-alpha ) + ( b >> 8 & 0xFF ) * alpha ) & 0xFF00 ) ;
	}

	/**
	 * Checks if a dot is inside a convex polygon.
	 */
	public static boolean intersectsConvexPolygon(int x, int y, int[][] corners) 
	{
		int counter = 0;

		int x1 = corners[0][0], y1 = corners[0][1];

		int xx1 = 0;

		int xx2 = 0;

		int y2 = 0;

		// Crossing-number test over exactly four corners; i = 4 closes the edge from corner 3 back
		// to corner 0.
		for(int i = 1; i <= 4; i++) 
		{
			xx1 = corners[(i) % 4][0];
			y2 = corners[(i) % 4][1];
			if (y > Math.min(y1, y2)) 
			{
				if (y <= Math.max(y1, y2)) 
				{
					if (x <= Math.max(x1, xx1)) 
					{
						// Horizontal edges are skipped, which also keeps y2 - y1 nonzero in the
						// division.
						if (y1 != y2) 
						{
							xx2 = (y - y1) * (xx1 - x1) / (y2 - y1) + x1;
							if ((x1 == xx1) || (x <= xx2)) 
							{
								counter++;
							}
						}
					}
				}
			}
			x1 = xx1;
			y1 = y2;
		}

		// An odd number of crossings means inside.
		return counter % 2 != 0;
	}

	/**
	 * Checks if a dot is inside of the rectangle.
	 */
	public static boolean intersectsRectangle(int px, int py, int x, int y, int w, int h)
	{
		// Both edges are inclusive, so a width w spans w + 1 positions.
		return x <= px && px <= x + w && y <= py && py <= y + h;
	}

	/**
	 * Returns inverted length of the vector (x,y).
	 * @param x the x component of the vector
	 * @param y the y component of the vector
	 * @return the inverted length, or 0 for a zero vector
	 */
	public static int invLen(int x, int y)
	{
		// Components under 2 count as zero. The result is about 4096 / length: (64, 0) gives
		// 64*64>>8 = 16, root 4, 256/4 = 64. A vector shorter than 16 would make that root 0, so
		// it takes the root of the unshifted squares: (8, 0) gives 4096/8 = 512.
		if (Math.abs(x) < 2) x = 0;
		if (Math.abs(y) < 2) y = 0;
		if (x == 0 && y == 0) return 0;
		else if ((x*x>>8) + (y*y>>8) == 0) return 4096 / sqrt(x*x + y*y);
		else return 256 / sqrt((x*x>>8) + (y*y>>8));
	}

	public static final boolean isRandomInProbability(int probability)
	{
		// probability is per thousand, and <= means 0 still succeeds once in 1000 draws and 999
		// always succeeds.
		int randOutOf1000 = getRandom()%1000;

		if (randOutOf1000<=probability)
		{
			return true;
		}
		return false;
	}

	/**
	 * Returns y = (x - h).a.(x - h) + k
	 */
	public static final int parabola(int x, int a, int h, int k)
	{
		// Only the squared term goes through FP.mul twice, so a, x and h share the same
		// fixed-point scale.
		return FP.mul(a, FP.mul(x - h, x - h)) + k;
	}
	/**
	 * Returns a value from a parabola with slope x whose vertex lies halfway between startY and stopY.
	 * @param x - the slope of the parabola
	 * @param startY - the start value of the linear interpolation
	 * @param stopY - the stop value of the linear interpolation
	 * @param xMiddle - the current position
	 * @param xStart - the position where the interpolation starts
	 * @param xStop - the position where the interpolation stops
	 * @return the value of the parabola if xMiddle is inside ]xStart,xStop[, otherwise 0.
	 */
	public static final int parabola(int x, int startY,int stopY, int xMiddle, int xStart, int xStop)
	{
		if (xMiddle >= xStop || xMiddle <= xStart) return 0;
		int interpolatedValue = interpolateLinear(startY, stopY, xMiddle, xStart, xStop, true);
		int middle = (stopY+startY) >>1;
		// k = -a*middle^2, so the result is a*v*(v - (startY + stopY)): with startY 0 and stopY 10
		// it is 0 at both ends and reaches its extreme at v = 5.
		return parabola(interpolatedValue, x, middle, -parabola(0, x, middle, 0));
	}

	public static final int rand(int min, int max)
	{
	    return getRandom(max - min + 1) + min;
	}

	public static final void setSeed(long seed) 
	{
		smSeed = (seed ^ 0x5DEECE66DL) & ((1L << 48) - 1);
	}

	public static final int sin(int angleDF)
	{
		return FP.convertFPAccuracy(MathUtils.sin(FP.convertFPAccuracy(FP.div(FP.mul(angleDF, FP.toFP(Utils.FULL_CIRCLE)), ANGLE_360_FIXED), -4)), -3);
	}

	/**
	 * Floor integer square root seeded from smSqqTable; negative input returns 0.
	 */
	public static final int sqrt(int t)
	{
		int k = 0;
		int u = 0;

		// initial value
		if(t < 0)
		{
			k = 0;
		}
		else
		{
			// For big inputs the top bits index the table and a shift scales the guess back up.
			// For example, t = 1000000 takes table[244] = 249, shifted to 996, and one Newton step
			// gives (1004 + 997) >> 1 = 1000.
			if (t >= 0x10000)
			{
				if (t >= 0x1000000)
				{
					if (t >= 0x10000000)
					{
						if (t >= 0x40000000) // 2^30
						{
							k = smSqqTable[t>>24] << 8;
             			}
						else // 2^28
						{
							k = smSqqTable[t>>22] << 7;
						}
					}
					else // 2^24
					{
						if (t >= 0x4000000) 
						{
							k = smSqqTable[t>>20] << 6;
						}
						else
						{
							k = smSqqTable[t>>18] << 5;
						}
					}

					// two Newton steps
					u = (t / k + (k + 1)) >> 1;
					k = (t / u + (u + 1)) >> 1;
				}
				else
				{
					if( t >= 0x100000) // 2^20
					{
						if (t >= 0x400000) // 2^22
						{
							k = smSqqTable[t>>16] << 4;
						}
						else // 2^20
						{
							k = smSqqTable[t>>14] << 3;
						}
					}
					else // 2^16
					{
						if (t >= 0x40000) // 2^18
						{
							k = smSqqTable[t>>12] << 2;
						}
						else // 2^16
						{
							k = smSqqTable[t>>10] << 1;
						}
					}

					// one Newton step
					k = (t / k + (k + 1)) >> 1;
				}

				// Newton steps can land one above the floor root; this drops it back.
				if(k * k > t)
				{
					k--;
				}
			}
			else
			{
				if(t >= 0x100) // 2^8
				{
					if(t >= 0x1000) // 2^12
					{
						if (t >= 0x4000) // 2^14
						{
							k = smSqqTable[t>>8]+1;
						}
						else // 2^12
						{
							k = (smSqqTable[t>>6]>>1) + 1;
						}
					}
					else // 2^8
					{
						if (t >= 0x400) // 2^10
						{
							k = (smSqqTable[t>>4]>>2) +1;
						}
						else // 2^8
						{
							k = (smSqqTable[t>>2]>>3) +1;
						}
					}
					if(k * k > t)
					{
						k--;
					}
				}
				else
				{
					// table[t] = floor(sqrt(256t)) = 16 * sqrt(t), so >> 4 gives sqrt(t): t = 100
					// gives 160 >> 4 = 10.
					k = smSqqTable[t]>>4;
				}
			}
		}          
		return k;
	}

	public static final int sqrtFP(int arg)
	{
		// The shift by 6 rescales the integer root to the fixed-point scale of getDistance.
		return sqrt(arg) << 6;
	}

	public static final int sumColors(int color1, int color2)
	{
		// Each channel is added separately and saturates at 255 instead of carrying into the next
		// byte.
		int a1  = (color1 & 0xFF000000) >>> 24;
		int a2  = (color2 & 0xFF000000) >>> 24;
		int alpha = a1 + a2;
		alpha = alpha > 255 ? 255 : alpha;

		int r1  = (color1 & 0x00FF0000) >> 16;
		int r2  = (color2 & 0x00FF0000) >> 16;
		int red = r1 + r2;
		red = red > 255 ? 255 : red;

		int g1  = (color1 & 0x0000FF00) >> 8;
		int g2  = (color2 & 0x0000FF00) >> 8;
		int green = g1 + g2;
		green = green > 255 ? 255 : green;

		int b1  = (color1 & 0x000000FF);
		int b2  = (color2 & 0x000000FF);
		int blue = b1 + b2;
		blue = blue > 255 ? 255 : blue;

		int color = (alpha << 24) | (red << 16) | (green << 8) | blue; 
		return color;
	}
	public static int getFixed (int iVal)
	{
		// Multiplies by 256/25 (0x19 is 25): 25 gives 256 and 100 gives 1024.
		return (iVal << 0x08) / 0x19;
	}
}
