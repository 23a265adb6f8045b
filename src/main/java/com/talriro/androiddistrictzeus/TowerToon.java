/*
 * Animates one toon along a Catmull-Rom curve that lands it on the tower, or along a crash curve.
 * add or crash set the start point, path and state, logicUpdate then advances timer and position
 * each tick, and doDraw maps the position to screen pixels. FLYING ends in DISAPPEAR (a sparkle),
 * or in REPEL (a fall) if the tower drops below its target floor; CRASHING, DISAPPEAR and REPEL
 * each end in NOT_ACTIVE. The static smPathCounter rotates landing paths across all instances.
 */
package com.talriro.androiddistrictzeus;

import javax.microedition.lcdui.Graphics;

/**
 * Class to handle Tower Toon.
 */

public class TowerToon
{
	private SpriteObject mToonSprite[];
	private SpriteObject mToonDisappearSprite;
	/**
	 * Shared by all instances and pre-incremented, so consecutive add calls cycle through paths 1,
	 * 2, 3, 0, 1 and so on.
	 */
	private static int smPathCounter;
	
	private static final int SCR_SIZE_DEFAULT = 1000;	
	
	public static final int TOON_STATE_NOT_ACTIVE = 0;
	public static final int TOON_STATE_FLYING = 1;
	public static final int TOON_STATE_REPEL = 2;
	public static final int TOON_STATE_DISAPPEAR = 4;
	public static final int TOON_STATE_CRASHING = 5;
	public static final int TOON_STATE_CNT = 3;
	
	
	private final int mDisappearTimerMax = 1000;
	private int mState;
	private int mDest;
	private int mPath;	
	private int mTimer;	
	private int mX;	
	private int mY;	
	private int mStartX;	
	private int mStartY;	
	private int mVelX;
	private int mVelY;
	private int mDisappearTimer;
	private int mType;

	
	/**
	 * mToonSprite is built parallel to this array, and mType indexes both.
	 */
	private static final int TOON_RES[] = 
	{
		131111, 
		131100
	};
	
	/**
	 * Duration in ms of each curve, indexed by the same path number as the CONTROL_POINTS rows.
	 */
	private static final int CURVE_TIME[] =
	{
		2000, 2000, 3000, 3000, 3000
	};
	
	
	// Curve control points as x,y pairs in 1/1000 of the screen size
	private static final int CONTROL_POINTS[][] = 
	{
		{-1000, -1000, -500, 250,  -250, 333,   0, 500,  333, 700 }, 
		{ 1000, -1000,  500, 250,   250, 333,   0, 500, -333, 700 },
		{-1000,  -166, -500,   0,   250, 333,   0, 500,  -333, 700 }, 
		{ 1000,  -166,  500,   0,  -250, 333,   0, 500,   333, 700 },
		{    0,  -166,    0,   0,  -250, 500, 250, 1000, -250, 1300 }
	};	
	
	
	/**
	 * Rows 0 to 3 are the landing paths picked by add, and row 4 is the crash path, so this value
	 * doubles as the crash path index.
	 */
	private static final int CONTROL_POINTS_LANDING_NUMBER = 4;
	
	
	
	private static final int CRASHING_SPEED = 80;
	

	/**
	 * Constructor
	 */	
	TowerToon()
	{
		mToonSprite = new SpriteObject[TOON_RES.length];
		
		for (int i = TOON_RES.length - 1; i >= 0; --i)
		{
			mToonSprite[i] = ResourceManager.getAnimation(3, TOON_RES[i]);
		}			
			
		mToonDisappearSprite = ResourceManager.getAnimation(3, 131088);
		
		setState(TOON_STATE_NOT_ACTIVE, false);
	}

	/**
	 * Add toon
	 */		
    public void add(int aFloor, int aTowerOffset, int aPositionOffset)
    {
		++smPathCounter;
		
		if (smPathCounter >= CONTROL_POINTS_LANDING_NUMBER)
		{
			smPathCounter = 0;
		}
		
		mStartX = aTowerOffset;
    	// Two thirds of the screen height is converted into fixed-point map units, the inverse of
    	// the *25>>8 scaling in doDraw.
    	mStartY = (Toolkit.getScreenHeight() * 2 / 3 / 25 << 8) + aPositionOffset - TowerLogic.mBlockHeightFixed / 2;

		// logicUpdate compares this target floor against the live floor count on every tick.
		mDest = aFloor + 1;
		
		setState(TOON_STATE_FLYING, true);
		
		mTimer = 0;
		mPath = smPathCounter;
    }

	/**
	 * Crash toon
	 */	    
    public void crash(int aStartX, int aStartY)
    {
		mStartX = aStartX;
		mStartY = aStartY;
		
		setState(TOON_STATE_CRASHING, false);
		mTimer = 0;
		
		// Uses the fifth control row, which add never picks.
		mPath = CONTROL_POINTS_LANDING_NUMBER;
    }    
	
	/**
	 * Draw
	 * @param aGraphics
	 * @param aTowerOffsetX
	 * @param aTowerOffsetY
	 * @param aCamX
	 * @param aCamY
	 */	
	public void doDraw(Graphics aGraphics, int aTowerOffsetX, int aTowerOffsetY,
											int aCamX, int aCamY)
	{
		if (getState() != 0)
		{

			// Map units are scaled by 25/256 to get pixels, so 512 map units become 50 pixels.
			int x = mX + aTowerOffsetX + ( (  mStartX - aCamX ) * 25 >> 8 ); // translate map coords to screen coords
			int y = mY + aTowerOffsetY - ( (  mStartY - aCamY ) * 25 >> 8 );
			
			if (mState == TOON_STATE_DISAPPEAR)
			{
		 		mToonDisappearSprite.draw( aGraphics, x, y );
			}
			else
			{
		 		mToonSprite[mType].draw( aGraphics, x, y );
			}
		}
	}

	/**
	 * Logic Update
	 * @param aLogicTime
	 * @param aFloor
	 * @param aBlocks
	 */		
	public void logicUpdate(int aLogicTime, int aFloor, TowerBlock[] aBlocks)
	{
		if (getState() != 0)
		{
			// Animate toon
			mTimer += aLogicTime;
			mToonSprite[mType].logicUpdate(aLogicTime);

			if (mState == TOON_STATE_DISAPPEAR) // sparkles
			{
				mDisappearTimer += aLogicTime;

				if (mDisappearTimer >= mDisappearTimerMax)
				{
					setState(TOON_STATE_NOT_ACTIVE, false);
				}
				else
				{
					mToonDisappearSprite.setElapsedTime( mDisappearTimer );
				}
			}
			else if (mState == TOON_STATE_FLYING || mState == TOON_STATE_CRASHING )
			{
				// If we're stopped, just go straight down and disappear, so don't bother with curves.
				int landingPathNumber = mPath;
				int landingDestFloor = mDest;

				// If the destination floor is above the current floor count, the flight is
				// abandoned and the toon falls with its last computed velocity.
				if (mState == TOON_STATE_FLYING && landingDestFloor > aFloor)
				{
					mTimer = 0;
					setState(TOON_STATE_REPEL, false);
				}
				else
				{
					// Check how long we are on this curve already
					if (mTimer >= CURVE_TIME[landingPathNumber])
					{
						if( mState == TOON_STATE_CRASHING )
						{
							setState(TOON_STATE_NOT_ACTIVE, false);
						}
						else
						{
							setState(TOON_STATE_DISAPPEAR, false);
						}
						
					}
					else // This is the code that does the real work
					{
						// Calculating time based t from 0 to 256
						int t = (mTimer * (CONTROL_POINTS[landingPathNumber].length - 6) / 2 << 8) / CURVE_TIME[landingPathNumber];
						int curveOffset = 0;

						// Each row holds two segments ((10-6)/2), so t runs from 0 to 512 over
						// CURVE_TIME. For example, path 0 at 1500 ms gives t = 384, which this
						// loop turns into t=128 on the second segment with curveOffset 2. An exact
						// 256 stays on the first segment.
						while (t > 256)
						{
							t -= 256;
							curveOffset += 2;
						}
						
			    		//extra X offset for scrolling
						int floorIndex = Math.min( 4, aFloor - 1 ) - ( aFloor - landingDestFloor );
			    		// An out-of-range floor index leaves the x position unshifted.
			    		int extraX = floorIndex < aBlocks.length && floorIndex >= 0 ? aBlocks[floorIndex].getX() * 25 : 0;
			    		
			    		// Calculating squares and cubes
						int tSq = t * t >> 8;
						int tCu = tSq * t >> 8;

						// Getting curve control points
						int[] curve = CONTROL_POINTS[landingPathNumber];

						// Updating position
						int scrW = Toolkit.getScreenWidth();
						int scrH = Toolkit.getScreenHeight();
						
						mVelX = mX;
						mVelY = mY;
						// Coordinates in thousandths of the screen are scaled to pixels, so -1000
						// becomes minus the full width. Four consecutive points starting at
						// curveOffset feed the Catmull-Rom interpolation.
						mX = Utils.catmullRom(curve[curveOffset] * scrW / SCR_SIZE_DEFAULT,
										 curve[curveOffset + 2] * scrW / SCR_SIZE_DEFAULT,
										 curve[curveOffset + 4] * scrW / SCR_SIZE_DEFAULT,
										 scrW * curve[curveOffset + 6] / SCR_SIZE_DEFAULT, t, tSq, tCu);
						// The pre-increment moves to the y column, so curveOffset stays odd from
						// here on, 1 or 3.
						mY = Utils.catmullRom(curve[++curveOffset] * scrH / SCR_SIZE_DEFAULT,
										 curve[curveOffset + 2] * scrH / SCR_SIZE_DEFAULT,
										 curve[curveOffset + 4] * scrH / SCR_SIZE_DEFAULT,
										 curve[curveOffset + 6] * scrH / SCR_SIZE_DEFAULT, t, tSq, tCu);
						
						
						// Velocity in pixels per second, kept so that REPEL can continue the
						// motion.
						mVelX = ( mX - mVelX ) * 1000 / (aLogicTime);
						mVelY = ( mY - mVelY ) * 1000 / (aLogicTime);

						// Now fix the new position for scrolling
						if (curveOffset > 2)
						{
							// Only on the second segment does x drift by (extraX*t)>>16, reaching
							// extraX/256 at t=256, which is the block's x scaled by 25/256 as in
							// doDraw.
							mX += extraX * t >> 8 >> 8;
						}
					}
				}
			}
			else if (mState == TOON_STATE_REPEL) // simple physics for falling
			{
				// Together with the increment at the top, mTimer grows twice per update here, so
				// the 4000 limit ends the fall after 2000 ms.
				mTimer += aLogicTime;	
				mX += mVelX * aLogicTime / 1000;
				// The fall is a fixed 150 pixels per second downward, while the horizontal speed
				// stays as the curve left it.
				mVelY = 150;
				mY += mVelY * aLogicTime / 1000;
				
				if (mTimer > 4000)
				{
					setState(TOON_STATE_NOT_ACTIVE, false);
				}
			}
		}
	}
	
	public void setState( int aState, boolean aRandomizeToon )
	{
		if( aState == TOON_STATE_FLYING && aRandomizeToon )
		{
			// Only a fresh FLYING from add rerolls the type and restarts its animation, so crash
			// keeps the previous type.
			mType = Utils.getRandom(TOON_RES.length);
			mToonSprite[mType].setAnimation( 0, -1, false );
		}
		else if ( aState ==TOON_STATE_DISAPPEAR )
		{
			// Both timers are reset so that the sparkle animation and the 1000 ms limit start from
			// zero.
			mDisappearTimer = 0;
			mTimer = 0;
		}
		
		mState = aState;
	}
	
	public int getState()
	{
		return mState;
	}
	
	public void setTimer( int aTimer )
	{
		mTimer = aTimer;
	}
}
