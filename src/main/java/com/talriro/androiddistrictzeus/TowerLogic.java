/*
 * Runs one session of a tower-stacking game. A crane swings a block, the player drops it, and this
 * code decides whether the block lands, misses, or topples part of the tower. It then updates
 * height, population, lives, the timer, star ratings and a floating power-up orb. logicUpdate
 * drives each frame, in order: camera, crane, active blocks (which call handleCollisions), tower
 * sway, tower block positions, effects, combo, toons, timer, orb and weather. It returns a
 * one-shot event such as game over. Call init once, then reset, before any update. Positions are
 * fixed-point: a pixel value p becomes (p << 8) / 25 units, and getScreenX/getScreenY convert
 * back.
 */
package com.talriro.androiddistrictzeus;

import javax.microedition.lcdui.Graphics;

public class TowerLogic
{
	TowerCombo mCombo;
	private TowerToon[] mToons;
	private TowerEffect mTowerEffects;
	private SpriteObject mBlockShadow;
	TowerBackground mTowerBackground;
	TowerCrane mTowerCrane;
	/**
	 * Sum of the absolute drop offsets in the five-level window, divided by 5, scaled by height/20
	 * and capped at 100; it scales the sway offsets in updateTowerBlocks.
	 */
	private int mAbsoluteOffset;
	private int mFocusTargetY;
	private boolean mLifelost;
	private boolean mStartWoobling;
	/**
	 * Moving blocks: slot 0 is the player's block on the crane; slots 1 to 4 carry debris when the
	 * tower topples or collapses.
	 */
	private TowerBlock[] mBlocks;
	/**
	 * Only the top five stacked levels; slot 0 is the lowest level in the window, and
	 * updateTowerBlocks rebuilds their positions every frame from mBlockTable.
	 */
	private TowerBlock[] mBlocksTower;
	public int mFocusX;
	public int mFocusY;
	private int mDroppedBlockX;
	private int mScaledCameraX;
	private int mScaledCameraY;
	private int mModeTime;
	private int mGeneralBlockTimer;
	private int mHitTimer;
	private GameEngine mGameEngineInstance;
	/**
	 * Slot in mBlocksTower where checkCollision starts walking down; it is reset to min(4,
	 * height-1) whenever a new block is brought to the crane.
	 */
	private int mCollisionBlock;
	/**
	 * First tower level inside the five-level window, max(0, height-5); recomputed by
	 * changeTowerHeight.
	 */
	private int mTowerStart;
	private int mLastAngle;
	/**
	 * Window slot of the current top level, min(4, height-1); unstable collapse debris is
	 * repositioned from this slot.
	 */
	private int mTowerEnd;
	private int mToonIndex;
	/**
	 * Mode time at which the current camera glide started; updateCamera measures glide progress
	 * from it.
	 */
	private int mFocusMoveTimeStamp;
	/**
	 * While positive, logicUpdate adds a small random jitter to the camera center; decreaseLives
	 * and the first landing set it.
	 */
	private int mCameraShakeTimer;
	/**
	 * Scratch buffer shared by all HUD text setters; each appends, copies the result and clears
	 * it, so setters must not be interleaved.
	 */
	private StringBuffer mStringBuffer;
	public int mPowerUpsCreated;
	public int mPowerUpsMax;
	public int mLives;
	public int mTimeLeft;
	public int mRoofPlaced;
	public int mTowerHeight;
	private int mBlockRatingMargin3;
	private int mBlockRatingMargin2;
	/**
	 * Streak of perfect drops, reported through setMaxStatistic(1, ...) and cleared by any
	 * imperfect drop, miss or collapse.
	 */
	private int mNumberOfPerfectDropsInARow;
	public int mCpPrevTimeStamp;
	public int mNextCheckpointHeight;
	private boolean mFirstBlockDropped;
	
	public static final int EVENT_NONE = -1;
	public static final int EVENT_GAME_OVER = 0;
	/**
	 * Event raised during an update; logicUpdate hands it out once and clears it to EVENT_NONE.
	 */
	private int mEvent;
	
	private int mRatingStarDarkMaxTime;
	private int mRatingStarBrightMaxTime;
	/**
	 * Per-star elapsed animation time and dark/bright kind for the three city-mode rating stars.
	 */
	private int[] mRatingStarTimer;
	private final int RATING_STAR_DARK = 0;
	private final int RATING_STAR_BRIGHT = 1;
	private int[] mRatingStarType;
	
	/**
	 * Current orb position on screen, in pixels.
	 */
	private int mPowerUpX;
	private int mPowerUpY;
	/**
	 * Orb position at the last whole step; the drawn position is this plus the partial step from
	 * updatePowerUpMovement.
	 */
	private int mPowerUpTileX;
	private int mPowerUpTileY;
	private int mPowerUpDirectionX;
	private int mPowerUpDirectionY;
	private static final int POWERUP_DIRECTION_UP = 1;
	private static final int POWERUP_DIRECTION_DOWN = 2;
	private static final int POWERUP_DIRECTION_LEFT = 3;
	private static final int POWERUP_DIRECTION_RIGHT = 4;
	private boolean mPowerUpActive;
	public int mGameMode;
	private int mPowerUpClockX;
	private int mPowerUpClockY;
	private int mPowerUpSpeedX;
	private int mPowerUpSpeedY;
	/**
	 * Population added per landed block: +1 on perfect drops up to BLOCKS_SPECS column 4, -1 on
	 * imperfect drops down to column 3.
	 */
	private int mTowerPopIncrement;
	public int mTowerType;
	private int mPowerUpMarginX;
	private int mPowerUpMarginY;
	private int mPowerUpSymbolTime;
	private int mPowerUpSymbol;
	private static final int POWERUP_SYMBOL_COMBO = 0;
	private static final int POWERUP_SYMBOL_FREEZE = 1;
	private static final int POWERUP_SYMBOL_LIFE = 2;
	private static final int POWERUP_SYMBOL_POPULATION = 3;
	private static final int POWERUP_SYMBOL_MAX = 4;
	private int mPowerUpStartFocusY;
	private int mPowerUpOrbHeight;
	private int mPowerUpOrbWidth;
	/**
	 * Tower levels (height+1) at which the orb launches in city mode, filled in ascending order by
	 * setPowerUpAppearanceTiles.
	 */
	private int[] mPowerUpBlocks;
	private int[] mPowerUpBlocksTemp;
	/**
	 * Milliseconds of freeze left; while positive, updateTower skips the sway and
	 * updateTowerBlocks zeroes every block angle.
	 */
	private int mTowerFreezeTimeLeft;
	private int mPowerUpOffsetX;
	private int mPowerUpOffsetY;
	private int mBlockCounter;
	private TowerCheckPoint mCheckPoints;
	/**
	 * Star rating (1 to 3) per drop onto the tower, -1 when not yet rated; updateTowerRating
	 * averages it.
	 */
	private int[] mRatings;
	private int mTowerRating;
	private int mMaxTowerHeight;
	/**
	 * Per debris slot, the delay after mGeneralBlockTimer before an unstable block falls, copied
	 * from COLLAPSE_TIMES by slot index.
	 */
	private int[] mCollapseTime = new int[5];
	private static final int[] COLLAPSE_TIMES = {0, 150, 350, 550, 750};
	/**
	 * Ring buffer of the population each recent block added, so changeTowerHeight can subtract it
	 * again when that block is lost.
	 */
	private int[] mBlockPopulation;
	private int mBlockPopulationIndex;
	private SpriteObject mAnimRatingStarDark;
	private SpriteObject mAnimRatingStarBright;
	private SpriteObject mAnimRatingStarsPosition;
	
	private static final boolean ENABLE_TOONS = true;
	
	/**
	 * Horizontal gap between adjacent levels at which an edge collapse stops spreading; the
	 * threshold doubles for each lower level checked.
	 */
	private static final int COLLAPSE_WIDTH = 50;
	private SpriteObject mAnimPowerUpSymbols;
	private SpriteObject mAnimPowerUpBase;
		
	/**
	 * Static pixel heights and fixed-point heights for the current tower type, set by
	 * initBlockHeight and shared by every instance.
	 */
	public static int mBlockHeightFixed;
	public static int mBaseBlockHeightFixed;
	public static int mRoofBlockHeightFixed;
	public static int mBlockHeight;
	public static int mBaseBlockHeight;
	public static int mRoofBlockHeight;
		
	/**
	 * Running sum of imperfect drop offsets; it raises the maximum sway angle and is stored in
	 * each checkpoint snapshot.
	 */
	private int towerOffset = 0;
	/**
	 * Fixed-point x of the lowest level in the five-level window; it moves by that level's offset
	 * whenever the window shifts.
	 */
	private int mTowerBottom = 0;
	public int mTowerPopulation;
	private String mPopulationText;
	private String mHeightText;
	private String mLivesText;
	private String mTimerText;
	private String mTimerTextDividerShort;
	private String mTimerTextDividerLong;
	
	private int mBlockWithCollisionHeightFixed;
	public static final int GAME_MODE_CITY = 0;
	public static final int GAME_MODE_QUICK = 1;
	public static final int GAME_MODE_TIME_ATTACK = 2;
	public static final int GAME_MODE_INTRO = 4;
	public static final int TOWER_STATE_BLOCK = 0;
	public static final int TOWER_STATE_ROOF = 1;
	public static final int TOWER_STATE_STRAIGHTEN = 2;
	public static final int TOWER_STATE_FOUNDATION = 4;
	public static final int TOWER_STATE_NONE = 3;
	private int mTowerState;
	
	public static final int BLOCK_SWINGING = 1;
	public static final int BLOCK_FALLING = 2;
	public static final int BLOCK_RISING = 3;
	public static final int BLOCK_RESPAWNING = 4;
	public static final int BLOCK_CRASHING = 5;
	public static final int BLOCK_LOWERING = 6;
	public static final int BLOCK_UNSTABLE = 7;
	public static final int BLOCK_CAMERA_RUN = 8;
	public static final int GAME_MODE_CNT = 3;
	/**
	 * Length of mBlockPosX and the divisor of the per-level offset sum in updateTowerBlocks.
	 */
	private static final int BLOCK_MEM_SIZE = 512;
	/**
	 * Angle value that the rotation step in updateActiveBlocks leaves untouched.
	 */
	private static final int FOUNDATION_ANGLE = 999;

	public static final int GREEN_ROOF_BLOCK_HEIGHT = 71;  //roof block heights
	public static final int RED_ROOF_BLOCK_HEIGHT = 73;
	public static final int BLUE_ROOF_BLOCK_HEIGHT = 81;
	public static final int GREEN_BASE_BLOCK_HEIGHT = 79;   //base block heights
	public static final int RED_BASE_BLOCK_HEIGHT = 76;
	public static final int BLUE_BASE_BLOCK_HEIGHT = 78;
	public static final int GREEN_BLOCK_HEIGHT = 76;   //block heights
	public static final int RED_BLOCK_HEIGHT = 74;
	public static final int BLUE_BLOCK_HEIGHT = 78;
	/**
	 * Block width in fixed units: 76 px * 256 / 25 = 778.24, truncated to 778; the collision
	 * radius 389 is half of it.
	 */
	public static final int BLOCK_WIDTH = 76;
	public static final int BLOCK_WIDTH_FIXED = 778;
	public static final int BLOCK_MAX_COLLISION_RADIUS = 389;
	/**
	 * Vertical overlap between stacked blocks in fixed units (51 is about 5 px); collision tops
	 * and stacking spacing subtract it.
	 */
	public static final int BLOCK_HEIGHT_COLLISION_FIXED = 51;
	public static final int BLOCK_SIZE = 25;
	public static final int UNIT_SHIFT = 8;
	public static final int BLOCK_UNIT = (1<<UNIT_SHIFT);
	private static final int MAX_BLOCKS = 5;
		
	/** roof block types */
	public static final int ROOF_NONE = 0;
	public static final int ROOF_NORMAL = 1;
	
	/**
	 * Size of the mBlockTable and mBlockTableType rings, indexed by level % 20.
	 */
	public static final int MAX_BLOCKS_TO_REMEMBER = 20;
	public static final int MAX_BLOCKS_TOWER = 5;
	
	public short[] mBlockPosX;
	public int[] mBlockTableType;
	/**
	 * Horizontal offset of each level from the level below, in fixed units; 0 marks a perfect
	 * drop.
	 */
	private int[] mBlockTable;
	private int mTowerAngle;
	private int mTowerAngleTimer;
	private int mMaxTowerAngle = 0;
	private int mTowerWave;
	private int mTowerX;
	private int mTowerY;
	private static final int MAX_TOONS = 25;
	
	public TowerGhost mTowerGhost;
	private SpriteObject mWeatherEffect;

	/**
	 * Keeps only the engine reference and the five-character text buffer; init and reset must
	 * follow before use.
	 */
	TowerLogic (GameEngine gameEngine)
	{
		mGameEngineInstance = gameEngine;
		mStringBuffer = new StringBuffer(5);
	}
	
	/**
	 * Builds the crane, background, 25 toons, 5 active and 5 tower blocks, combo and effects, plus
	 * mode-specific assets. Power-up assets are loaded in every mode except time attack, and
	 * rating stars only in city mode. Other methods assume that split: orb and star code runs only
	 * in the matching modes.
	 */
	public void init (int gameType, int towerType)
	{
		mGameMode = gameType;
		mTowerType = towerType;
		mTowerCrane = new TowerCrane();
		mTowerBackground = new TowerBackground();
		mToons = new TowerToon [MAX_TOONS];
		for (int i = 0; i < MAX_TOONS; i++)
		{
			mToons [i] = new TowerToon ();
		}
		mBlocks = new TowerBlock [MAX_BLOCKS];
		for (int i = 0; i < MAX_BLOCKS; i++)
		{
			mBlocks [i] = new TowerBlock ();
		}
		mBlocksTower = new TowerBlock [MAX_BLOCKS_TOWER];
		for (int i = 0; i < MAX_BLOCKS_TOWER; i++)
		{
			mBlocksTower [i] = new TowerBlock ();
		}
		mBlockPosX = new short [BLOCK_MEM_SIZE];
		mCombo = new TowerCombo();
		mTowerEffects = new TowerEffect();
		mBlockPopulation = new int[20];
		
		if (mGameMode != GAME_MODE_TIME_ATTACK)
		{
			//power up animations
			mAnimPowerUpSymbols = ResourceManager.getAnimation(3, 0x00020048);	
			mAnimPowerUpBase = ResourceManager.getAnimation(3, 0x00020047);
			mAnimPowerUpBase.setAnimation(0, -1, false);
			mAnimPowerUpBase.setAnimationFrame(0);
			// Orb size comes from the base sprite's first collision box. The horizontal step is
			// one orb width and the vertical bob half its height; for example, a 40x30 orb steps
			// 40 px across and 15 px up or down.
			mPowerUpOrbWidth = mAnimPowerUpBase.getCollisionBox(0).getWidth();
			mPowerUpOrbHeight = mAnimPowerUpBase.getCollisionBox(0).getHeight();
			mPowerUpMarginX = mPowerUpOrbWidth;
			mPowerUpMarginY = mPowerUpOrbHeight >> 1;
			mPowerUpBlocks = new int[3];
			mPowerUpBlocksTemp = new int[3];
		}
		if (mGameMode == GAME_MODE_CITY)
		{
			// Sized by TOWER_HEIGHTS[2] for every tower type, so the index mTowerHeight-1 used by
			// updateBlockRatings stays in range.
			mRatings = new int[Tuner.TOWER_HEIGHTS[2]];
			//rating stars
			mAnimRatingStarDark = ResourceManager.getAnimation(3, 0x0002004A);
			mAnimRatingStarBright = ResourceManager.getAnimation(3, 0x00020049);
			mAnimRatingStarDark.setAnimation(0, 1, false);
			mAnimRatingStarBright.setAnimation(0, 1, false);
			mRatingStarDarkMaxTime = mAnimRatingStarDark.getAnimationLength();
			mRatingStarBrightMaxTime = mAnimRatingStarBright.getAnimationLength();
			mAnimRatingStarsPosition = ResourceManager.getAnimation(3, 0x000200DD);
			
		}
		if (mGameMode == GAME_MODE_CITY)
		{
			setBlockRatingMargins();
		}
	}

	
	public int logicUpdate (int deltaTime)
	{
		// Returns EVENT_NONE for a zero delta, so a paused frame changes no state and raises no
		// event.
		int event = -1;
		
		//no time has passed
		if (deltaTime == 0)
		{
			event = -1;
		}
		else
		{
			// The camera center is recomputed each frame from the screen width and a third of the
			// block height, so the shake jitter never accumulates.
			mScaledCameraX = Toolkit.getScreenWidth () >> 1;
			mScaledCameraY = mBlockHeight / 3;    //block height
			
			if (mCameraShakeTimer > 0)
			{
				//apply random offset
				mScaledCameraX += (Utils.getRandom(4) - 2);
				mScaledCameraY += (Utils.getRandom(4) - 2);
			}
			
			// Order matters: the camera moves before the crane reads mFocusY, and active blocks
			// are resolved before updateTowerBlocks rebuilds the stack positions in the same
			// frame.
			mModeTime += deltaTime;
			
			//camera/background
			updateCamera(deltaTime);
			mTowerBackground.logicUpdate(deltaTime);
			
			//crane and blocks
			mTowerCrane.logicUpdate(mBlocks[0], deltaTime);
			
			updateActiveBlocks(deltaTime);
			updateTower(deltaTime);
			updateTowerBlocks();
			
			updateShadow(deltaTime);
			
			//effects and combo
			mTowerEffects.logicUpdate(deltaTime);
			mCombo.logicUpdate(deltaTime);
			
			// Combo bonus is added with clearCombo true, so it is not fed back into the combo's
			// own total; toons appear on the current top level.
			int comboPopToAdd = mCombo.getPopulationToAdd();  
			if (comboPopToAdd > 0)
			{
				//add the population gained by the combo
				changePopulation(comboPopToAdd, mTowerHeight-1, true);
			}
			
			if (mCheckPoints != null)
			{
				//update check point
				mCheckPoints.logicUpdate(deltaTime);
			}
			
			//update blocks
			for (int i = 0; i < MAX_BLOCKS; i++)
			{
				mBlocks[i].logicUpdate(deltaTime, mTowerHeight, true);
			}
			// Only occupied window slots are updated: min(height, 5).
			for (int i = 0; i < Math.min(mTowerHeight, MAX_BLOCKS_TOWER); i++)
			{
				mBlocksTower[i].logicUpdate(deltaTime, mTowerHeight, true);
			}
			
			if (mGameMode == GAME_MODE_CITY)
			{
				// Records the player block x and the top stack x once per frame; handleCollisions
				// reads these earlier-frame values in updateBlockRatings.
				mDroppedBlockX = mBlocks[0].getX();
				if (mTowerHeight >= 1)
				{
					int index = Math.min(mTowerHeight, MAX_BLOCKS_TOWER); 
					mTopBlockX = mBlocksTower[index-1].getX();
				}
			}
			
			//update toons
			for (int i = 0; i < MAX_TOONS; i++)
			{
				mToons[i].logicUpdate(deltaTime, mTowerHeight, mBlocksTower);
			}
			
			//time attack
			if (mGameMode == GAME_MODE_TIME_ATTACK && mTimeLeft > 0 && mFirstBlockDropped)
			{
				//update timer
				mTimeLeft -= deltaTime;
				if (mTimeLeft < 0)
				{
					mTimeLeft = 0;
				}
				setTimerText();
				
				if (mTimeLeft <= 0)
				{
					//save game situation if time passes and go to game over
					saveGame(true);
					mEvent = EVENT_GAME_OVER;
				}
			}
			
			//update power up
			updatePowerUp(deltaTime);
			updateWeather(deltaTime);
			
			if (mGameMode == GAME_MODE_CITY)
			{
				updateRatingAnimation(deltaTime);
			}
			
			// Hands out the pending event once. On game over the player block is reset to state 0
			// and the combo ends.
			event = mEvent;
			mEvent = EVENT_NONE;
			
			if (event == EVENT_GAME_OVER)
			{
				mBlocks[0].setState(0);
				mCombo.endCombo();
			}
		}
		
		return event;
	}
	
	
	/**
	 * Moves the orb in discrete steps with interpolation between them. It drifts sideways one
	 * margin every mPowerUpSpeedX ms and steps vertically every mPowerUpSpeedY ms. The symbol
	 * cycles through four kinds every 650 ms, and the kind showing at the moment of collision is
	 * the one that activatePowerUp grants.
	 */
	private void updatePowerUp (int deltaTime)
	{
		if (mPowerUpActive)
		{
			mAnimPowerUpBase.logicUpdate(deltaTime);
			
			//symbol sprite animation
			mPowerUpSymbolTime += deltaTime;
			if (mPowerUpSymbolTime >= 650)
			{
				mPowerUpSymbolTime = 0;
				mPowerUpSymbol ++;
				if (mPowerUpSymbol >= POWERUP_SYMBOL_MAX)
				{
					mPowerUpSymbol = POWERUP_SYMBOL_COMBO;
				}
				mAnimPowerUpSymbols.setAnimationFrame(mPowerUpSymbol);
			}
			
			//X axis
			mPowerUpClockX += deltaTime;
			// Subtracting the period keeps the remainder for smooth interpolation: with speed 500
			// and a clock of 520, the orb steps once and the clock becomes 20. At most one step is
			// taken per frame.
			if (mPowerUpClockX > mPowerUpSpeedX)
			{
				mPowerUpClockX -= mPowerUpSpeedX;
				
				if (mPowerUpDirectionX == POWERUP_DIRECTION_LEFT)
				{
					mPowerUpTileX -= mPowerUpMarginX;
				}
				else if (mPowerUpDirectionX == POWERUP_DIRECTION_RIGHT)
				{
					mPowerUpTileX += mPowerUpMarginX;
				}
			}
			
			//y axis
			mPowerUpClockY += deltaTime;
			if (mPowerUpClockY > mPowerUpSpeedY)
			{
				mPowerUpClockY -= mPowerUpSpeedY;
				
				// The vertical direction flips after every step, so the tile moves up one margin
				// and then back down, and the orb bobs between two heights.
				if (mPowerUpDirectionY == POWERUP_DIRECTION_UP)
				{
					mPowerUpTileY -= mPowerUpMarginY;
					mPowerUpDirectionY = POWERUP_DIRECTION_DOWN;
				}
				else if (mPowerUpDirectionY == POWERUP_DIRECTION_DOWN)
				{
					mPowerUpTileY += mPowerUpMarginY;
					mPowerUpDirectionY = POWERUP_DIRECTION_UP;
				}
			}
			
			updatePowerUpMovement();
			
			//deactivate if out of screen
			switch (mPowerUpDirectionX)
			{
				case (POWERUP_DIRECTION_LEFT):
				{
					if (mPowerUpX < -(mPowerUpOrbWidth>>1))
					{
						mPowerUpActive = false;
					}
				}
				break;

				case (POWERUP_DIRECTION_RIGHT):
				{
					if (mPowerUpX > Toolkit.getScreenWidth() + (mPowerUpOrbWidth >> 1))
					{
						mPowerUpActive = false;
					}
				}
				break;
			}
			
			if (mPowerUpY > Toolkit.getScreenHeight() + (mPowerUpOrbHeight >> 1))
			{
				mPowerUpActive = false;
			}
		
		}
	}
	
	
	/**
	 * Partial step = margin * clock / speed; for example, margin 40, clock 250 and speed 500 put
	 * the orb 20 px past its tile in the current direction.
	 */
	private void updatePowerUpMovement()
	{
		//calculate offsets x/y
		mPowerUpOffsetX = mPowerUpMarginX * mPowerUpClockX / mPowerUpSpeedX;
		mPowerUpOffsetY = mPowerUpMarginY * mPowerUpClockY / mPowerUpSpeedY;
		
		if (mPowerUpDirectionX == POWERUP_DIRECTION_LEFT)
		{
			mPowerUpX = mPowerUpTileX - mPowerUpOffsetX;
		}
		else if (mPowerUpDirectionX == POWERUP_DIRECTION_RIGHT)
		{
			mPowerUpX = mPowerUpTileX + mPowerUpOffsetX;
		}
		
		if (mPowerUpDirectionY == POWERUP_DIRECTION_UP)
		{
			mPowerUpY = mPowerUpTileY - mPowerUpOffsetY;
		}
		else if (mPowerUpDirectionY == POWERUP_DIRECTION_DOWN)
		{
			mPowerUpY = mPowerUpTileY  + mPowerUpOffsetY;
		}
	}


	/**
	 * Writes the newest entry and wraps at 20, overwriting the oldest, so only the most recent 20
	 * blocks' population can be removed again.
	 */
	private void updateBlockPopulation (int newBlockPopulation)
	{
		//update old block
		mBlockPopulation[mBlockPopulationIndex] = newBlockPopulation;
		mBlockPopulationIndex ++;
		if (mBlockPopulationIndex > mBlockPopulation.length - 1)
		{
			mBlockPopulationIndex = 0;
		}
	}
	
	
	/**
	 * Called from updateCamera in city mode when the glide after a height increase ends. It
	 * launches the orb when the next level matches a scheduled level. For example, with {4, 7,
	 * ...} it launches at height 3 and height 6. Only caught orbs increment mPowerUpsCreated, so a
	 * missed orb can reappear at a later qualifying level.
	 */
	private void checkPowerUp()
	{
		if (!mPowerUpActive)
		{
			if (mTowerState == TOWER_STATE_BLOCK && mPowerUpsCreated < mPowerUpsMax)
			{
				boolean createPowerUp = false;
				
				//check if power up should appear
				for (int i = 0; i < mPowerUpBlocks.length; i++)
				{
					if (mPowerUpBlocks[i] == mTowerHeight + 1)
					{
						createPowerUp = true;
					}
				}
				
				//create anyway once the last planned block is passed
				if (!createPowerUp && mTowerHeight + 1 > mPowerUpBlocks[mPowerUpBlocks.length-1])
				{
					createPowerUp = true;
				}
				
				if (createPowerUp)
				{
					createPowerUp();
				}
			}
		}
	}
	
	
	/**
	 * Glides mFocusY toward mFocusTargetY over 500 ms, measured back from the target: focus =
	 * target -/+ (500 - elapsed) * blockHeightFixed / 500, clamped at the target. With
	 * blockHeightFixed 798, the focus sits 399 units short at 250 ms and arrives at 500 ms. The
	 * crane follows the focus except during roof and foundation states.
	 */
	private void updateCamera(int deltaTime)
	{
		mCameraShakeTimer -= deltaTime;
		
		if (mFocusY < mFocusTargetY)
		{
			if (mFocusMoveTimeStamp == -1)
			{
				mFocusMoveTimeStamp = mModeTime;
			}

			mFocusY = Math.min(mFocusTargetY, mFocusTargetY + (((mModeTime - mFocusMoveTimeStamp - 500) * mBlockHeightFixed) / 500));

			if (mFocusY > mFocusTargetY)
			{
				mFocusY = mFocusTargetY;
			}
			
			//check power up if focus has stopped
			if (mFocusY >= mFocusTargetY && mGameMode == GAME_MODE_CITY)
			{
				checkPowerUp();
			}
			
			if (mTowerState != TOWER_STATE_ROOF && mTowerState != TOWER_STATE_FOUNDATION)
			{
				mTowerCrane.setCraneY(mFocusY, mTowerHeight, mMaxTowerHeight);
			}
		}
		else if (mFocusY > mFocusTargetY)
		{
			if (mFocusMoveTimeStamp == -1)
			{
				mFocusMoveTimeStamp = mModeTime;
			}
			mFocusY = Math.max(mFocusTargetY, mFocusTargetY - (((mModeTime - mFocusMoveTimeStamp - 500) * mBlockHeightFixed) / 500));
			
			if (mFocusY < mFocusTargetY)
			{
				mFocusY = mFocusTargetY;
			}

			if (mTowerState != TOWER_STATE_ROOF && mTowerState != TOWER_STATE_FOUNDATION)
			{
				mTowerCrane.setCraneY(mFocusY, mTowerHeight, mMaxTowerHeight);
			}
		}
	}
	

	private void updateShadow
	(
		int deltaTime
	)
	{
	}
	
	/**
	 * Places the swinging block on top without physics and always scores it as a perfect drop. It
	 * runs the same bookkeeping as a perfect landing in handleCollisions. checkCollision(true)
	 * returns the current slot and moves mCollisionBlock one down, which is why the effects read
	 * mBlocksTower[mCollisionBlock+1].
	 */
	private boolean handleCollisionsCheat()
	{
		if (mPowerUpActive && checkPowerUpCollision())
		{
			activatePowerUp();
		}
		
		checkCollision(true);
		mGeneralBlockTimer = mModeTime;
		shakeTower (0);
		
		switch (mBlocks[0].getBlockEffect())
		{
			case (2):
			{
				mCombo.startCombo(mGameMode, mTowerState, mTowerHeight);
			}
			break;
		}
		
		mBlocks[0].setState(BLOCK_RESPAWNING);
		mHitTimer = mModeTime;

		towerOffset += 0;
		
		mTowerEffects.set(mBlocksTower[mCollisionBlock+1].getX(), mBlocksTower[mCollisionBlock+1].getY(), 1, mCollisionBlock+1, 0);
		
		towerOffset -= 0;
		if (mTowerHeight > 0)
		{
		}

		//always counted as a perfect drop
		mTowerPopIncrement ++;
		
		// Column 4 of the block spec caps the per-block population; column 3 is the floor used for
		// imperfect drops.
		int maxPoints = TowerBlock.BLOCKS_SPECS[mBlocks[0].getType()][4];
		if (mTowerPopIncrement > maxPoints)
		{
			mTowerPopIncrement = maxPoints;
		}
		mNumberOfPerfectDropsInARow ++;
		mGameEngineInstance.setMaxStatistic(1, mNumberOfPerfectDropsInARow);
		
		// Time attack grants 1 s per perfect drop. The bonus effect shows only when there is no
		// active checkpoint, or while the next level stays below the current checkpoint height.
		if (mGameMode == GAME_MODE_TIME_ATTACK && mTimeLeft >= 0)
		{
			mTimeLeft += 1000;
			
			setTimerText();
			
			//remove bonus if approaching checkpoint
			if (mCheckPoints == null || mCheckPoints.getCurrentCheckPoint() == -1 || mTowerHeight + 1 < Tuner.CHECK_POINTS[1][mCheckPoints.getCurrentCheckPoint()])
			{
				mTowerEffects.set(mBlocksTower[mCollisionBlock+1].getX(), mBlocksTower[mCollisionBlock+1].getY() + (mBlockHeightFixed / 2), 3, -1, 10001);
			}
		}
				
		// Written at index height % 20 before changeTowerHeight raises the height, because that
		// method reads this level's offset.
		mBlockTable[mTowerHeight % MAX_BLOCKS_TO_REMEMBER] = 0;  //perfect drop
		mBlockTableType[mTowerHeight % MAX_BLOCKS_TO_REMEMBER] = mBlocks[0].getType();

		mCombo.startCombo(mGameMode, mTowerState, mTowerHeight);
		
		changePopulation(mTowerPopIncrement, mTowerHeight, false);
		
		if (mGameMode == GAME_MODE_CITY)
		{
			updateBlockRatings(true);
		}
		
		changeTowerHeight(1);
		
		if (mTowerState == TOWER_STATE_ROOF)
		{
			//if roof is placed
			mCombo.endCombo();
			mRoofPlaced = ROOF_NORMAL;
		}
		
		//successfully dropped block
		return true;
	}

	/**
	 * Called every frame while the player block falls. It returns true when the block settled,
	 * either by landing or by toppling part of the tower. It returns false while the block is
	 * still in the air, after a crash beyond the collision radius, or when the roof is refused. At
	 * height 0 it tests against the ground; otherwise it uses checkCollision.
	 */
	private boolean handleCollisions()
	{
		if (mPowerUpActive && checkPowerUpCollision())
		{
			activatePowerUp();
		}
		
		int collisionResult;
		// Y falls as the block drops; the block lands when its bottom (y minus one block height)
		// goes below the ground collision line. The 1 only marks a hit; the height-0 branch below
		// does not read block0AngleDiff.
		if (mTowerHeight == 0)
		{
			//block has not yet landed on ground
			if (mBlocks[0].getY() - mBlockHeightFixed >= mTowerBackground.getGroundCollisionYFixed())
			{
				return false;
			}
			collisionResult = 1;
		}
		else
		{			
			//collision detection
			collisionResult = checkCollision(false);
		}
		
		//check if roof is disabled
		if (mTowerState == TOWER_STATE_ROOF && mCollisionBlock != 4 && collisionResult != 4)
		{
			//disable roof if not placed on top of roof block
			mRoofPlaced = ROOF_NONE;
			mBlocks[0].setState(BLOCK_RISING);
			decreaseLives(1);
			return false;
		}
		
		if (collisionResult == -1)
		{
			//no collision
			return false;
		}

		mGeneralBlockTimer = mModeTime;
		// Positive when the new block sits right of the block it hit, in fixed units; it decides
		// the landing, crash and topple direction.
		int block0AngleDiff = mBlocks[0].getX() - mBlocksTower[collisionResult].getX();
		int absAngleDiff = Math.abs(block0AngleDiff);
	
		// First block: it becomes the base, sets mTowerBottom and towerOffset to its x, and shakes
		// the camera for 600 ms. No offset or rating is recorded.
		if (mTowerHeight == 0)
		{
			
			switch (mBlocks[0].getBlockEffect())
			{
				case (2):
				{
					mCombo.startCombo(mGameMode, mTowerState, mTowerHeight);
				}
				break;
			}
			mHitTimer = mModeTime;
			shakeCamera(600);

			int block0X = mBlocks[0].getX();
			mBlocks[0].setState(BLOCK_RESPAWNING);
			mBlocks[0].setAngleAccuracy(0);
			mTowerBottom = block0X;
			towerOffset = block0X;

			//first placed block is always stable and doesnt move
			mBlockPosX[0] = (short)block0X;
			mBlockTableType[0] = mBlocks[0].getType();
			
			changeTowerHeight(1);
			
			//successfully dropped
			return true;
		}
		//if it hit a lower block then the tower falls
		else if (collisionResult != Math.min(4, mTowerHeight - 1))
		{
			mNumberOfPerfectDropsInARow = 0;
						
			int sign = block0AngleDiff < 0 ? -1 : 1;
			collapseTower(-sign, Math.min(4, mTowerHeight - 1) - collisionResult + 1);
			mCombo.endCombo();
			//start block fall
			mBlocks[0].setState(BLOCK_CRASHING);
			mBlocks[0].setSpeed(sign*250, 50);
			mBlocks[0].setDropPointY(mBlocks[0].getY());
			mBlocks[0].setTargetAngle(-sign * 45);
						
			//successfully dropped block but collapsed
			mGeneralBlockTimer = mModeTime;
			return true;
		}
		else
		{
			shakeTower(block0AngleDiff);
		}

		//if block is outside of bounds then it crashes
		if (block0AngleDiff > BLOCK_MAX_COLLISION_RADIUS || block0AngleDiff < -BLOCK_MAX_COLLISION_RADIUS)
		{
			mCombo.endCombo();			
			
			mNumberOfPerfectDropsInARow = 0;
			
			//if roof above then it disappears
			if (mTowerState == TOWER_STATE_ROOF)
			{
				//disable roof if not placed on top of roof block
				mRoofPlaced = ROOF_NONE;
				mBlocks[0].setState(BLOCK_RISING);
				decreaseLives(1);
				return false;
			}
			
			mBlocks[0].setState(BLOCK_CRASHING);
			// Here |diff| > 389, so the division gives exactly -1 or 1.
			int sign = block0AngleDiff / absAngleDiff;
			collapseTower(sign, -1);
			mBlocks[0].setSpeed(sign*250, 50);
			mBlocks[0].setDropPointY(mBlocks[0].getY());
			mBlocks[0].setTargetAngle(sign * 45);
			mGeneralBlockTimer = mModeTime;
			
			//we have dropped so invalid
			return false;
		}
		//it is dropped within collision radius
		else		
		{			
			// Perfect when the offset is below the per-type TOON_LIMIT_1 threshold.
			boolean perfectDrop = absAngleDiff < Tuner.TOON_LIMIT_1[mTowerType];
			
			//update power up values
			if (mBlocks[0].isPowerUp())
			{
				int type = mBlocks[0].getPowerUpType();
				if (type == 12)
				{
					//combo
					mCombo.startCombo(mGameMode, mTowerState, mTowerHeight);
				}
				else if (type == 13)
				{
					//freeze
					mTowerFreezeTimeLeft = 7000;
				}
				else if (type == 14)
				{
					//increase lives by 1
					mLives ++;
					setLivesText();
				}
				else if (type == 15)
				{
					//population
					changePopulation(50, mTowerHeight, true);
				}
			}
			
			switch (mBlocks[0].getBlockEffect())
			{
				case (2):
				{
					mCombo.startCombo(mGameMode, mTowerState, mTowerHeight);
				}
				break;
			}
						
			mBlocks[0].setState(BLOCK_RESPAWNING);
			mHitTimer = mModeTime;
			// Only imperfect drops keep their offset in towerOffset; a perfect drop subtracts it
			// again below.
			towerOffset += block0AngleDiff;

			//if perfect drop
			if (perfectDrop)
			{
				mTowerEffects.set(mBlocksTower[mCollisionBlock+1].getX(), mBlocksTower[mCollisionBlock+1].getY(), 1, mCollisionBlock+1, 0);
				
				towerOffset -= block0AngleDiff;
				if (mTowerHeight > 0)
				{
				}
				
				mTowerPopIncrement ++;
				int maxPoints = TowerBlock.BLOCKS_SPECS[mBlocks[0].getType()][4];
				if (mTowerPopIncrement > maxPoints)
				{
					mTowerPopIncrement = maxPoints;
				}
				mNumberOfPerfectDropsInARow ++;
				mGameEngineInstance.setMaxStatistic(1, mNumberOfPerfectDropsInARow);
				
				if (mGameMode == GAME_MODE_TIME_ATTACK && mTimeLeft >= 0)
				{
					mTimeLeft += 1000;
					
					setTimerText();
					
					//remove bonus if approaching checkpoint
					if (mCheckPoints == null || mCheckPoints.getCurrentCheckPoint() == -1 || mTowerHeight + 1 < Tuner.CHECK_POINTS[1][mCheckPoints.getCurrentCheckPoint()])
					{
						mTowerEffects.set(mBlocksTower[mCollisionBlock+1].getX(), mBlocksTower[mCollisionBlock+1].getY() + (mBlockHeightFixed / 2), 3, -1, 10001);
					}
				}
						
				mBlockTable[mTowerHeight % MAX_BLOCKS_TO_REMEMBER] = 0;  //perfect drop
				mBlockTableType[mTowerHeight % MAX_BLOCKS_TO_REMEMBER] = mBlocks[0].getType();

				mCombo.startCombo(mGameMode, mTowerState, mTowerHeight);
				
				changePopulation(mTowerPopIncrement, mTowerHeight, false);
			}
			else
			{
				mTowerEffects.set(mBlocksTower[mCollisionBlock+1].getX(), mBlocksTower[mCollisionBlock+1].getY(), 1, mCollisionBlock+1, 0);				

				mCombo.addHit();
				
				// Each imperfect drop lowers the per-block population by one, down to the spec
				// floor, and breaks the perfect streak.
				mTowerPopIncrement --;
				
				int minPoints = TowerBlock.BLOCKS_SPECS[mBlocks[0].getType()][3];
				if (mTowerPopIncrement < minPoints)
				{
					mTowerPopIncrement = minPoints;
				}

				mNumberOfPerfectDropsInARow = 0;
				// The stored offset shifts every later level sideways in updateTowerBlocks and
				// feeds mAbsoluteOffset.
				mBlockTable[mTowerHeight % MAX_BLOCKS_TO_REMEMBER] = block0AngleDiff;  //imperfect drop
				mBlockTableType[mTowerHeight % MAX_BLOCKS_TO_REMEMBER] = mBlocks[0].getType();

				changePopulation(mTowerPopIncrement, mTowerHeight, false);
			}
			
			if (mGameMode == GAME_MODE_CITY)
			{
				updateBlockRatings(false);
			}
			
			changeTowerHeight(1);
			
			if (mTowerState == TOWER_STATE_ROOF)
			{
				//if roof is placed
				mCombo.endCombo();
				mRoofPlaced = ROOF_NORMAL;
			}
			
			//successfully dropped block
			return true;
		}
	}
	
	/**
	 * Returns the lowest window slot the falling block overlaps, or -1 if none. With the flag
	 * false, it walks down from mCollisionBlock. A slot counts as hit while y lies within one
	 * block size of its collision top and x is within one full block width of the slot's x. Each
	 * accepted slot is stored as the result, and mCollisionBlock moves one down.
	 */
	private int checkCollision (boolean noCollisionForPerfectDrops)
	{
		//get x and y of first block
		int x = mBlocks[0].getX();
		int y = mBlocks[0].getY();
		int blockSize = mBlockHeightFixed;
		
		// The block being placed is the roof, so its taller height sets the vertical band.
		if (mTowerHeight == mMaxTowerHeight - 1)
		{
			blockSize = TowerLogic.mRoofBlockHeightFixed;
		}
		
		if (mCollisionBlock == -1)
		{
			mCollisionBlock = 0;
		}
		
		int result;
		if (!noCollisionForPerfectDrops)
		{
			//walk down the tower and return the lowest block that is hit
			result = -1;
			do
			{
				//get block from tower
				TowerBlock towerBlock = mBlocksTower[mCollisionBlock];
				int top = towerBlock.getY() - BLOCK_HEIGHT_COLLISION_FIXED;
				// Block is already below this slot's top, so the test moves one slot down (never
				// below 0).
				if (y < top)
				{
					mCollisionBlock = Math.max(0, mCollisionBlock-1);
					towerBlock = mBlocksTower[mCollisionBlock];
					top = towerBlock.getY() - BLOCK_HEIGHT_COLLISION_FIXED;
				}
				
				if (y >= top + blockSize || y <= top - blockSize
					|| x >= towerBlock.getX() + BLOCK_WIDTH_FIXED
					|| x <= towerBlock.getX() - BLOCK_WIDTH_FIXED)
				{
					return result;
				}
				
				result = mCollisionBlock;
				mCollisionBlock --;
			} while (mCollisionBlock >= 0);
			
			return result;
		}
		//if I am on top of current collision
		else
		{			
			if (y < mBlocksTower[mCollisionBlock].getY() - BLOCK_HEIGHT_COLLISION_FIXED)
			{
				mCollisionBlock = Math.max(0, mCollisionBlock-1);
			}
			result = mCollisionBlock;
			mCollisionBlock --;
			
			return result;
		}
	}
	
	
	/**
	 * Keeps the five-level window, offsets and derived values consistent after the height changes
	 * by level. Before the change, growth past four levels moves mTowerBottom by the offset of the
	 * level leaving the window. Shrinking removes the top level's offset from towerOffset. After
	 * the change, it pops lost population, checks checkpoints, recomputes the window, sway
	 * strength and rope speed, and moves the camera.
	 */
	private void changeTowerHeight (int level)
	{
		if (level > 0 && mTowerHeight > 4)
		{
			mTowerBottom += mBlockTable[mTowerStart % MAX_BLOCKS_TO_REMEMBER];
		}
		else if (level < 0)
		{
			towerOffset -= mBlockTable[(mTowerHeight - 1) % MAX_BLOCKS_TO_REMEMBER];
		}
		
		mTowerHeight += level;
		
		//update text
		setHeightText();
		
		//if tower is decreased in height
		if (level < 0)
		{
			// Each lost level pops its recorded population from the ring buffer. Tower -1 is
			// passed so that no toons are spawned.
			for (int i = 0; i < -level; i++)
			{
				//remove the population of the lost block
				mBlockPopulationIndex --;
				if (mBlockPopulationIndex < 0)
				{
					mBlockPopulationIndex = mBlockPopulation.length - 1;
				}
				
				changePopulation(-mBlockPopulation[mBlockPopulationIndex], -1, false);
			}
		}

		if (mGameMode == GAME_MODE_QUICK)
		{
			mGameEngineInstance.setMaxStatistic(3, mTowerHeight);
		}

		//check point reached
		if (mCheckPoints != null && mCheckPoints.checkPointReached(mGameMode, mTowerHeight))
		{
			// Quick mode launches an orb and snapshots lives, population, sway, offsets and the
			// block table at each checkpoint. Time attack adds 12 s.
			if (mGameMode == GAME_MODE_QUICK)
			{
				createPowerUp();
				
				//save situation at check point
				mCheckPoints.saveSituation(mLives, mTowerPopulation, mTowerWave, mTowerBottom, towerOffset, mBlockTable);
			}
			else if (mGameMode == GAME_MODE_TIME_ATTACK)
			{
				mTowerEffects.set(mBlocksTower[mCollisionBlock+1].getX(), mBlocksTower[mCollisionBlock+1].getY() + (mBlockHeightFixed / 2), 3, -1, 10012);
				
				//add time bonus
				mTimeLeft += 12000;
				setTimerText();
			}
		}
		
		mTowerStart = Math.max(0, mTowerHeight - 5);
		mTowerEnd = Math.min(4, mTowerHeight - 1);
		
		// When shrinking, the level that re-enters the bottom of the window takes its offset back
		// out of mTowerBottom.
		if (level < 0)
		{
			mTowerBottom -= mBlockTable[mTowerStart % MAX_BLOCKS_TO_REMEMBER];
		}
		
		//set absolute offset
		mAbsoluteOffset = 0;
		for (int i = mTowerStart; i < mTowerHeight; i++)
		{
			mAbsoluteOffset += Math.abs(mBlockTable[i % MAX_BLOCKS_TO_REMEMBER]);
		}
		mAbsoluteOffset /= 5;
		mAbsoluteOffset = Math.min(mTowerHeight*mAbsoluteOffset / 20, 100);
		
		// Example: height 3 with towerOffset 200 gives mtw = 1 + 10 = 11, and min(11, 3*11/6 = 5)
		// = 5; below six levels the angle is scaled down.
		int mtw = mTowerHeight / 2 + Math.abs(towerOffset) / 20;
		mMaxTowerAngle = Math.min(mtw, mTowerHeight*mtw/6);  //angle gets stronger every level
		
		mTowerCrane.calculateNewRopeSpeed(mGameMode, mTowerType, mTowerHeight, mMaxTowerHeight, mBlockTable);
		
		if (mTowerState != TOWER_STATE_ROOF && mTowerState != TOWER_STATE_FOUNDATION)
		{
			moveFocusY(level*mBlockHeightFixed);
		}
		
		//set rating for tower
		if (mGameMode == GAME_MODE_CITY)
		{
			updateTowerRating();
		}
	}
	
	/**
	 * Converts pixels to fixed units: 100 px gives (100 << 8) / 25 = 1024.
	 */
	public int getFixedY (int y)
	{
		return ((y << UNIT_SHIFT) / BLOCK_SIZE);
	}

	/**
	 * Picks the pixel heights for tower type 0, 1 or 2 and derives the fixed values. Example: 78
	 * px becomes 19968 / 25 = 798 units, and the stacking step becomes 798 - 51 = 747.
	 */
	private void initBlockHeight ()
	{
		switch (mTowerType)
		{
			case 0 :
			{
				mBlockHeight = BLUE_BLOCK_HEIGHT;
				mBaseBlockHeight = BLUE_BASE_BLOCK_HEIGHT;
				mRoofBlockHeight = BLUE_ROOF_BLOCK_HEIGHT;
				break;
			}
			case 1 :
			{
				mBlockHeight = RED_BLOCK_HEIGHT;
				mBaseBlockHeight = RED_BASE_BLOCK_HEIGHT;
				mRoofBlockHeight = RED_ROOF_BLOCK_HEIGHT;
				break;
			}
			case 2 :
			{
				mBlockHeight = GREEN_BLOCK_HEIGHT;
				mBaseBlockHeight = GREEN_BASE_BLOCK_HEIGHT;
				mRoofBlockHeight = GREEN_ROOF_BLOCK_HEIGHT;
				break;
			}
		}

		mBlockHeightFixed = (mBlockHeight << UNIT_SHIFT) / BLOCK_SIZE;
		mBaseBlockHeightFixed = (mBaseBlockHeight << UNIT_SHIFT) / BLOCK_SIZE;
		mRoofBlockHeightFixed = (mRoofBlockHeight << UNIT_SHIFT) / BLOCK_SIZE;
		mBlockWithCollisionHeightFixed = (mBlockHeightFixed - BLOCK_HEIGHT_COLLISION_FIXED);
	}
	
	/**
	 * Starts a new round on the objects built by init. Block heights are set first, because the
	 * camera, rope length and crane depend on them. Shared counters are cleared. Mode-specific
	 * setup follows: the city rating and orb schedule, loading a quick-mode checkpoint, or the 30
	 * s time-attack clock. It ends with one 1 ms update so every position is valid before the
	 * first drawn frame.
	 */
	public void reset ()
	{
		//set heights based on tower
		initBlockHeight();
		mScaledCameraX = Toolkit.getScreenWidth () >> 1;
		mScaledCameraY = mBlockHeight / 3;    //block height
		
		Game.smUpdateMusic = true;

		initShadow();
		for (int i = 0; i < MAX_TOONS; i++)
		{
			mToons [i].setState(0, false);
		}
		mToonIndex = 0;

		for (int i = 0; i < MAX_BLOCKS; i++)
		{
			mBlocks [i].setState(0);
		}

		for (int i = 0; i < MAX_BLOCKS_TOWER; i++)
		{
			mBlocksTower [i].setState(0);
			mBlocksTower [i].resetPowerEffect();
		}
		
		mLives = 3;
		mFirstBlockDropped = false;
		mModeTime = 0;
		// Starting 100 ms before mode time puts the top block's tilt timer past its first phase.
		mHitTimer = mModeTime - 100;
		mAbsoluteOffset = 0;
		mEvent = EVENT_NONE;
		mTowerState = TOWER_STATE_BLOCK;
		mTowerHeight = 0;
		setHeightText();
		mTowerBottom = 0;
		mTowerX = 0;
		mTowerY = 0;
		towerOffset = 0;
		mCollisionBlock = 1;
		mBlockCounter = 0;
		mTowerFreezeTimeLeft = 0;
		mTowerPopulation = 0;
		setPopulationText();
		mTowerPopIncrement = 1;
		mPowerUpsCreated = 0;
		mNumberOfPerfectDropsInARow = 0;
		
		mBlockTable = new int[MAX_BLOCKS_TO_REMEMBER];  
		mBlockTableType = new int[MAX_BLOCKS_TO_REMEMBER];
		mTowerEffects.reset();
		
		//initialize camera
		resetCamera();
		mTowerBackground.setBottomFocusY(mFocusY);
		
		updateCamera(0);
		// Longest rope that keeps a lowered block above the ground box: screen height in fixed
		// units, minus ground line and ground box, plus half a base block, minus one block. It is
		// never shorter than one block height.
		int maxToPlace = getFixedY(Toolkit.getScreenHeight()) 
		- mTowerBackground.getGroundCollisionYFixed() 
		- mTowerBackground.getGroundBoxHeightFixed() 
		+ (mBaseBlockHeightFixed >> 1)
		- mBlockHeightFixed;
		
		maxToPlace = maxToPlace < mBlockHeightFixed ? mBlockHeightFixed : maxToPlace;
		mTowerCrane.setMaxRopeLength(maxToPlace);
		
		mTowerCrane.reset(mFocusY, mTowerType, mTowerHeight, mMaxTowerHeight);
		mCombo.reset();
		
		for (int i = 0; i < mBlockPopulation.length; i++)
		{
			mBlockPopulation[i] = 0;
		}
		mBlockPopulationIndex = 0;
		
		mWeatherEffect = null;
		
		//setup specific values based on games
		switch (mGameMode)
		{
			case (GAME_MODE_CITY):
			{
				mCheckPoints = null;
		
				// City towers end at a fixed height per type; reaching height max-1 switches to
				// the roof.
				mMaxTowerHeight = Tuner.TOWER_HEIGHTS[mTowerType];
				for (int i = 0; i < mRatings.length; i++)
				{
					mRatings[i] = -1;
				}
				mRatingStarType = new int[3];
				mRatingStarTimer = new int[3];
				if (mGameEngineInstance.getGameState() == 45)
				{
					for (int i = 0; i < mRatingStarType.length; i++)
					{
						mRatingStarType[i] = RATING_STAR_BRIGHT;
					}
				}
				else
				{
					for (int i = 0; i < mRatingStarType.length; i++)
					{
						mRatingStarType[i] = RATING_STAR_DARK;
					}
				}
				for (int i = 0; i < mRatingStarType.length; i++)
				{
					mRatingStarTimer[i] = 0;
				}
				setPowerUpMax();
				setPowerUpAppearanceTiles();
				
				// Higher tower types move the orb faster: steps every 500/800, 400/700 or 300/600
				// ms horizontally/vertically.
				switch (mTowerType)
				{
					case (0):
					{
						mPowerUpSpeedX = 500;
						mPowerUpSpeedY = 800;
					}
					break;

					case (1):
					{
						mPowerUpSpeedX = 400;
						mPowerUpSpeedY = 700;
					}
					break;

					case (2):
					{
						mPowerUpSpeedX = 300;
						mPowerUpSpeedY = 600;
					}
					break;
				}
			}
			break;
				
			case (GAME_MODE_QUICK):
			{
				mPowerUpSpeedX = 500;
				mPowerUpSpeedY = 800;
				
				//load check point
				GameProgression gg  = GameProgression.getInstance ();
				int checkPoint = gg.getValue(0);
				if (checkPoint > 0)
				{
					for (int i = 0; i < mBlockTable.length; i++)
					{
						mBlockTable[i] = gg.getValue(i + 6);
					}
					towerOffset = gg.getValue(4);
					mTowerBottom = gg.getValue(5);
					mTowerWave = gg.getValue(1);
					mLives = gg.getValue(2);
					mTowerPopulation = gg.getValue(3);
					
					setPopulationText();
					
					// With height starting at 0, neither call takes the height > 4 branch, so the
					// loaded mTowerBottom is kept. moveFocusY ignores the first call (height 1),
					// and the second raises the camera target by the remaining levels.
					changeTowerHeight(1);
					changeTowerHeight(Tuner.CHECK_POINTS[0][checkPoint-1]-1);
					mCollisionBlock = Math.max(0, Math.min(4, mTowerHeight-1));
				}
								
				// The first checkPointReached call selects the starting checkpoint, and the
				// snapshot makes an immediate loss save the loaded state.
				mCheckPoints = new TowerCheckPoint(0);
				
				//set first point
				mCheckPoints.checkPointReached(mGameMode, mTowerHeight);
				
				//initialize check point logic
				mCheckPoints.saveSituation(mLives, mTowerPopulation, mTowerWave, mTowerBottom, towerOffset, mBlockTable);
			}
			break;
			
			case (GAME_MODE_TIME_ATTACK):
			{
				//initialize timing
				mCpPrevTimeStamp = 0;
				
				//initial dividers
				mTimerTextDividerShort = ":";
				// The long divider pads single-digit seconds, so 65000 ms prints as 1:05.
				mTimerTextDividerLong = ":0";
				
				//initial time
				mTimeLeft = 30000;
				setTimerText();
				
				mNextCheckpointHeight = 10;
				mCheckPoints = new TowerCheckPoint(1);
			}
			break;
		}

		//final initialization
		setLivesText();
		mBlocks [0].setState(BLOCK_LOWERING);
		mBlocks [0].setType(mGameMode, mTowerType, mTowerHeight, mTowerPopulation, mCombo.getLongestCombo());
		mTowerCrane.calculateNewRopeSpeed(mGameMode, mTowerType, mTowerHeight, mMaxTowerHeight, mBlockTable);
		mTowerCrane.logicUpdate(mBlocks [0], 1);
		logicUpdate (1);
	}
	

	public void shakeCamera (int timer)
	{
		mCameraShakeTimer = timer;
	}
	
	
	/**
	 * Computes the tower sway. The wave timer cycles through 2560 ms and feeds a cosine table
	 * lookup. The result scales mMaxTowerAngle into mTowerAngle and sets the sideways and vertical
	 * tower shift. Towers of four levels or fewer do not sway. In straighten state the angle steps
	 * one unit per frame toward zero. While frozen, the wave and shift keep their last values.
	 */
	private void updateTower (int deltaTime)
	{
		
		//if we are freezing tower it does not wave
		if (mTowerFreezeTimeLeft > 0)
		{
			mTowerFreezeTimeLeft -= deltaTime;
						
			if (mTowerFreezeTimeLeft <= 0)
			{
				//deactivate freeze
				setPowerUpTypeForTower(-1);
			}
		}
		else
		{			
			mTowerWave = 0;
			if (mTowerState == TOWER_STATE_STRAIGHTEN)
			{
				//tower straightens
				if (mTowerAngle > 0)
				{
					mTowerAngle--;
				}
				else if (mTowerAngle < 0)
				{
					mTowerAngle++;
				}
			}
			else
			{
				//tower waves
				mTowerAngleTimer = (mTowerAngleTimer + deltaTime) % 2560;
				mTowerWave = Utils.getCos(mTowerAngleTimer / 10);
				
				mTowerAngle = mMaxTowerAngle * mTowerWave >> 16;
			}
			
			if (mTowerHeight <= 4)
			{
				mTowerWave = 0;
			}

			mTowerX = -(mTowerWave * mMaxTowerAngle) / 100;
			mTowerY = (Utils.getCos(mTowerAngle) * 144 >> 15);
		}
	}
	
	
	/**
	 * Rebuilds the positions of the up to five visible levels from the bottom up. Each level's x
	 * is the previous x plus its stored offset plus a tilt term. Each level's y is the previous y
	 * plus one block height minus the collision overlap, plus the sway term. The sway grows with
	 * mAbsoluteOffset, and its sign depends on the wave direction and the offset direction.
	 */
	private void updateTowerBlocks()
	{
		int x = mTowerBottom + mTowerX;
		
		int startDrawBlocks = Math.max (0, mTowerHeight - 5);
		
		int y = (mBlockHeightFixed * startDrawBlocks) + mTowerBackground.getGroundCollisionYFixed();
		int absoluteOffset = 0;
		int j = 0;
		int rotateNewBlock = 0;
		int rotatePerRotationBlock = 0;
		int offset = 0;
		int offsetSum = 0;
	
		for (int i = startDrawBlocks; i < mTowerHeight; i++)
		{
			int delta = mBlockTable[i % MAX_BLOCKS_TO_REMEMBER];
			mBlocksTower [j].setType(mBlockTableType[i % MAX_BLOCKS_TO_REMEMBER]);
	
			// Offsets that lean against the current sway direction count fully, while those with
			// it count half. The running value is halved each level, so lower levels weigh less.
			if (mTowerWave > 0)
			{
				if (delta < 0)
				{
					offset += (((mAbsoluteOffset * delta) * mTowerWave));
				}
				else
				{
					offset += (-((mAbsoluteOffset * delta) * mTowerWave)) / 2;
				}
			}
			else
			{
				if (delta > 0)
				{
					offset += (-((mAbsoluteOffset * delta) * mTowerWave));
				}
				else
				{
					offset += ((mAbsoluteOffset * delta) * mTowerWave) / 2;
				}
			}		
			offset /= 2;

			absoluteOffset = (offset/30500);

			//if I am on top rotate this one
			if (i == mTowerHeight-1 && i != mMaxTowerHeight-1)
			{
				int amount = mModeTime - mHitTimer;
				if (amount < 100)
				{
					rotateNewBlock = 0/8 + delta / 32;
					rotatePerRotationBlock = ((rotateNewBlock + (delta * amount) / 3200));
				}
				else if (amount <500)
				{
					rotateNewBlock = 0/8 + delta / 32;
					int speed = ((400 - (amount - 100)) * delta) / 12800;
					rotatePerRotationBlock = ((rotateNewBlock + speed));
					mLastAngle = rotatePerRotationBlock;
				}
				else if (amount < 800)
				{
					rotatePerRotationBlock = (mLastAngle - (((amount - 500) * (mLastAngle - 0)) / 300));
				}
				else
				{
					rotatePerRotationBlock = 0;
				}
			}
			else
			{
				rotatePerRotationBlock = 0;
			}

			offsetSum += ((absoluteOffset * BLOCK_UNIT) / BLOCK_MEM_SIZE);
			int finalAngle = ((absoluteOffset + (rotatePerRotationBlock << 8)));

			int angle = (finalAngle >> 8);
			int towerMax = 300;

			int angAux = ((mTowerWave > 0) ? ((angle * towerMax) / 100) : ((-angle * towerMax) / 100)); //left right

			mBlocksTower [j].setAngleAccuracy(finalAngle);
			
			if (mTowerFreezeTimeLeft > 0)
			{
				mBlocksTower [j].setAngleAccuracy(0);
			}

			// Each degree of tilt moves the level 11 units sideways on top of its recorded offset.
			x += (delta + ((angle * 1100) / 100));
		
			mBlocksTower [j].setState(9);
			
			// Levels at or above the combo's starting block show sparks while a combo runs.
			if (mCombo.isCombo() && i >= mCombo.startingBlock())
			{
				mBlocksTower [j].setShowSparks(true);
			}
			else
			{
				mBlocksTower [j].setShowSparks(false);
			}

			mBlocksTower [j].setX(x);
			mBlocksTower [j].setY(y + angAux + mBlockWithCollisionHeightFixed);
			y = mBlocksTower [j].getY();

			j++;
		}
	}
	
	private void shakeTower (int amount)
	{
		//shake the tower
		int m;
		if (mBlocks[0].getSpeedX() != 0)
		{
			m = mBlocks[0].getSpeedX() / Math.abs(mBlocks[0].getSpeedX());
		}
		else
		{
			m = 1;
		}
		
		if (mTowerAngleTimer < 1800)
		{
			mTowerAngleTimer -= ((m * 0) * 2);
		}
		else
		{
			mTowerAngleTimer += ((m * 0) * 2);  //zero is angle
		}
	}
	

	/**
	 * Places the camera so the ground and base block sit near the screen bottom: screen height
	 * plus ground line, minus two ground boxes and 1.5 base blocks. The glide target starts equal,
	 * so there is no initial motion.
	 */
	private void resetCamera()
	{
		mFocusX = 0;
		mFocusY = getFixedY(Toolkit.getScreenHeight());
		mFocusY += mTowerBackground.getGroundCollisionYFixed();
		mFocusY -= mTowerBackground.getGroundBoxHeightFixed() * 2;
		mFocusY -= (mBaseBlockHeightFixed + (mBaseBlockHeightFixed>>1));
		mFocusTargetY = mFocusY;
		mCameraShakeTimer = 0;
	}
	
	public void pointerEventOccurred (int type, int x, int y)
	{
		
	}
	
	public void keyEventOccurred (int key, int game_key)
	{
		
	}
	
	
	/**
	 * Accepts a drop only while the block hangs on the rope (swinging or lowering); later presses
	 * are ignored. The fall starts at the rope y minus the hook box offset scaled by the rope
	 * angle's cosine, converted to fixed units with << 8 / 25.
	 */
	public void dropBlock()
	{	
		if (mBlocks[0] != null  && (mBlocks[0].getState() == BLOCK_SWINGING || mBlocks[0].getState () == BLOCK_LOWERING))
		{
			mFirstBlockDropped = true;
			
			mGeneralBlockTimer = mModeTime;
			mBlocks[0].setState(BLOCK_FALLING);
			
			//start the fall below the hook, taking the rope angle into account
			int t1 = -mTowerCrane.mHookSprite.getCollisionBox(0).getY() * Utils.getCos(mTowerCrane.getRopeAngle()) >> 10;
			int t = mTowerCrane.getRopeY() - ((t1 << 8)/25);
			
			mBlocks[0].setDropPointY(t);
			mBlocks[0].setTargetAngle(0);
		}
		
	}
	
	
	/**
	 * Places the swinging block through handleCollisionsCheat and then applies the same state
	 * transitions as a normal landing in updateActiveBlocks. It needs at least one stacked block.
	 */
	public void addHeight()
	{
		if (mTowerHeight != 0 && mBlocks[0].getState() == BLOCK_SWINGING && handleCollisionsCheat())
		{
			if (mTowerState == TOWER_STATE_FOUNDATION)
			{
				mTowerState = TOWER_STATE_BLOCK;
			}
			else if (mTowerHeight == mMaxTowerHeight-1 && mGameMode == GAME_MODE_CITY && mTowerState != TOWER_STATE_ROOF)
			{
				mTowerState = TOWER_STATE_ROOF;
				mCombo.endCombo();
				mBlocks[0].setY(mTowerCrane.getCraneY());
				mBlocks[0].setState(BLOCK_LOWERING);
				mBlocks[0].setType(mGameMode, mTowerType, mTowerHeight, mTowerPopulation, mCombo.getLongestCombo());
				mTowerCrane.setRopeLength(0);
				mTowerCrane.setRopeSpeedFromType(1);
				mTowerCrane.logicUpdate(mBlocks[0], 1);
				mCollisionBlock = Math.min(4, mTowerHeight-1);
			}
			else if (mTowerState == TOWER_STATE_ROOF)
			{
				roofDropped();
			}
		}
	}
	
	
	/**
	 * Draws back to front: background, orb, checkpoint marker behind the tower, stacked levels
	 * with their effects, active blocks, toons, front checkpoint marker, and weather last over
	 * everything.
	 */
	public void doDraw(Graphics g)
	{
		//draw background for whole tower
		mTowerBackground.doDraw(g, mScaledCameraX, mScaledCameraY, mFocusX, mFocusY);
		
		//draw power up
		drawPowerUp(g);
	
		//draw old checkpoint
		if (mCheckPoints != null)
		{
			mCheckPoints.drawBeforeTower(g, mScaledCameraX, mScaledCameraY, mFocusX, mFocusY, mGameMode, mTowerHeight, mTowerBackground.getGroundCollisionY());
		}

		int endDraw = Math.min(mTowerHeight, MAX_BLOCKS_TOWER);
		for (int i = 0; i < endDraw; i++)
		{
			mBlocksTower[i].doDraw(g, mScaledCameraX, mScaledCameraY, mFocusX, mFocusY, mTowerCrane, mTowerHeight, true);
			mTowerEffects.doDraw(g, mScaledCameraX, mScaledCameraY, mFocusX, mFocusY, i);		
		}
		//draw blocks
		
		boolean drawTowerAfterBlocks = (mBlocks[0].getState() == BLOCK_LOWERING || mBlocks[0].getState() == BLOCK_SWINGING || mBlocks[0].getState() == BLOCK_RISING);
		
		if (!drawTowerAfterBlocks)
		{
			mTowerCrane.doDraw(g, mScaledCameraX, mScaledCameraY, mFocusX, mFocusY, drawTowerAfterBlocks, mBlocks[0]);
		}
		
		for (int i = 0; i < MAX_BLOCKS; i++)
		{
			mBlocks[i].doDraw(g, mScaledCameraX, mScaledCameraY, mFocusX, mFocusY, mTowerCrane, mTowerHeight, false);
		}
		
		mTowerEffects.doDrawOnTopOfBlocks(g, mScaledCameraX, mScaledCameraY, mFocusX, mFocusY);

		if (drawTowerAfterBlocks)
		{
			mTowerCrane.doDraw(g, mScaledCameraX, mScaledCameraY, mFocusX, mFocusY, drawTowerAfterBlocks, mBlocks[0]);
		}
		
		//draw toons for blocks
		for (int i = 0; i < MAX_TOONS; i++)
		{
			mToons[i].doDraw(g, mScaledCameraX, mScaledCameraY, mFocusX, mFocusY);
		}
		
		//draw new top checkpoint
		if (mCheckPoints != null)
		{
			mCheckPoints.drawAfterTower(g, mScaledCameraX, mScaledCameraY, mFocusX, mFocusY, mGameMode, mTowerHeight, mTowerBackground.getGroundCollisionY());
		}
		
		drawWeather(g);
	}

	public void drawComboHud (Graphics g)
	{
		mCombo.drawComboHud(g);
	}
	
	
	private void drawShadow(Graphics g)
	{
		if (mTowerHeight == 0 && mBlocks[0] != null)
		{
			int x = mScaledCameraX + (((mBlocks[0].getX() - mFocusX) * BLOCK_SIZE) >> 8);
			int y = mScaledCameraY - (((-mTowerBackground.getBottomFocusY()
				+ (mTowerBackground.getBottomFocusY() - mFocusY) * TowerBackground.BACKGROUND_SPEEDS[0] / 1000) * BLOCK_SIZE) >> 8);
			mBlockShadow.draw(x, y - mTowerBackground.getGroundCollisionY());
		}
	}
	
	
	/**
	 * Two kinds of collapse. With a count, it topples that many top levels (at most 4) into debris
	 * slots at once, lowering the height for each, and costs a life unless one was already lost
	 * this frame. With -1, it scans adjacent levels downward and marks overhanging ones unstable
	 * with growing delays; updateActiveBlocks later drops each one.
	 */
	private void collapseTower(int sign, int blocks)
	{
		if (blocks != -1)
		{
			int start = mTowerEnd;
			int blocks5 = blocks;
			if (blocks > 4)
			{
				blocks5 = 4;
			}
			
			for (int i = 0; i < blocks5; i++)
			{
				// The base level never topples; reaching height 1 costs a life and stops.
				if (mTowerHeight == 1)
				{
					decreaseLives(1);
					return;
				}
				
				TowerBlock towerBlock = mBlocks[i+1];
				towerBlock.setTargetAngle(-sign*45);
				// Upper debris flies faster sideways; for example, slot i=0 with sign 1 gets speed
				// (400-120, 170).
				towerBlock.setSpeed(sign*400-((4-i)*30), ((4-i)*30)+50);
				towerBlock.setState(BLOCK_CRASHING);
				
				//copy from existing tower block
				TowerBlock t2 = mBlocksTower[start];
				towerBlock.setPosition(t2.getX(), t2.getY());
				towerBlock.setType(t2.getType());
				towerBlock.setDropPointY(t2.getDropPointY());
				towerBlock.setAngleAccuracy(t2.getAngle());
				mCollapseTime[i+1] = 0;
								
				changeTowerHeight(-1);
				
				start --;
			}
			
			if (!mLifelost)
			{
				decreaseLives(1);
			}
		}
		else
		{
			sign = -sign;
			int narrowestSideTime = Math.min(4, mTowerHeight-1);
			int tt = COLLAPSE_WIDTH;
			int blockIndex = 1;
			
			// Thresholds grow 50, 100, 200, 400 going down. The first pair of levels closer than
			// the threshold stops the scan; each pair beyond it adds one unstable debris block.
			for (int i = narrowestSideTime; i > 0; i--)
			{
				int diff = mBlocksTower[i].getX() - mBlocksTower[i - 1].getX();
				if (Math.abs(diff) <= tt)
				{
					break;
				}
				
				int sign2 = diff / Math.abs(diff);
				
				TowerBlock towerBlock = mBlocks[blockIndex];
				towerBlock.setAngle(-sign2 * 45);  
				towerBlock.setSpeed(sign2 * 400, 50);
				towerBlock.setState(BLOCK_UNSTABLE);
				towerBlock.setType(mBlocksTower[i].getType());
				// Debris slots 1 to 4 wait 150, 350, 550 and 750 ms after mGeneralBlockTimer
				// before falling.
				mCollapseTime [blockIndex] = COLLAPSE_TIMES[blockIndex];
				
				//search for a vacant toon
				if (mGameMode != GAME_MODE_TIME_ATTACK)
				{
					for (int j = 0; j < MAX_TOONS; j++)
					{
						if (mToons[j].getState() == 0)
						{
							mToons[j].crash(mFocusX, mBlocksTower[i].getY());
							break;
						}
					}
				}

				tt = 2*tt;
				blockIndex++;
			}
						
			decreaseLives(1);
		}			
	}
	
	/**
	 * Lives do not change in time attack. Otherwise it clears any carried power-up, shakes the
	 * camera for 900 ms and lowers lives (floored at 0). Only in roof state does running out end
	 * the game at once; otherwise game over is raised when the next block respawns.
	 */
	private void decreaseLives(int lives)
	{
		//lives are not used in time attack
		if (mGameMode == GAME_MODE_TIME_ATTACK)
		{
			
		}
		else
		{
			//remove special block types
			mBlocks[0].setPowerUpType(-1);
			shakeCamera(900);
			
			if (mGameMode != GAME_MODE_TIME_ATTACK)
			{
				mLives -= lives;
				if (mLives < 0)
				{
					mLives = 0;
				}
				setLivesText();
			}

			if (mTowerState == TOWER_STATE_ROOF && mLives <= 0)
			{
				//save and go directly to game over
				saveGame(true);
				mEvent = EVENT_GAME_OVER;
			}			
		}
	}
	
	/**
	 * Advances every active block by state. A block on the rope (swinging or lowering) or rising
	 * back ends the pass. Because slot 0 is checked first, debris in other slots only advances
	 * while the player block is in another state. Falling blocks run handleCollisions each frame.
	 * After the pass, the player block respawns on the rope once the delay has passed and nothing
	 * is still collapsing.
	 */
	private void updateActiveBlocks(int deltaTime)
	{
		mLifelost = false;
		boolean collapsing = false;
		for (int i = 0; i < MAX_BLOCKS; i++)
		{
			TowerBlock towerBlock = mBlocks[i];

			if (towerBlock != null)
			{
				int state = towerBlock.getState();

				if (state == BLOCK_SWINGING || state == BLOCK_LOWERING)
				{
					return;
				}
				else if (state == BLOCK_RISING)
				{
					// The rise speeds up with time since mGeneralBlockTimer. The block is handed
					// back to the crane within 512 units of the crane, unless the tower is
					// straightening.
					mBlocks[i].setY(mBlocks[i].getY() + (((mModeTime - mGeneralBlockTimer) * 15) >> 8));
					
					int rightY = mTowerCrane.getCraneY() - 512;
					if (mBlocks[i].getY () >= rightY && mTowerState != TOWER_STATE_STRAIGHTEN)
					{
						mBlocks[0].setState(BLOCK_LOWERING);
						mTowerCrane.setRopeLength(0);
						mCollisionBlock = Math.min(4, mTowerHeight-1);
						mTowerCrane.setRopeSpeedFromType(1);
					}
					
					//hook x and y
					mTowerCrane.setRopePosition(mBlocks[0].getX(), mBlocks[0].getY());
					return;
				}
				else if (state == BLOCK_UNSTABLE)
				{
					collapsing = true;
					
					//make it fall
					if (mGeneralBlockTimer + mCollapseTime[i] < mModeTime)
					{
						TowerBlock t = mBlocks[i];			
						t.setPosition(mBlocksTower[mTowerEnd].getX(), mBlocksTower[mTowerEnd].getY());
						t.setState(BLOCK_CRASHING);
						
						//copy from tower block
						t.setPowerUpType(mBlocksTower[mTowerEnd].getPowerUpType());
						t.setDropPointY(t.getY());
						t.setAngleAccuracy(mBlocksTower[mTowerEnd].getAngle());
						
						changeTowerHeight(-1);
					}
				}
				else if (state == BLOCK_FALLING || state == BLOCK_CRASHING)
				{
					int amount = (mModeTime - mGeneralBlockTimer);
					int angle = mBlocks[i].getAngle ();
					int targetAngle = mBlocks[i].getTargetAngle();
					
					//rotate to desired angle
					if (angle < targetAngle && angle != FOUNDATION_ANGLE)
					{
						mBlocks[i].setAngleAccuracy(Math.min(targetAngle, angle + ((targetAngle - angle) * amount) / 5000));
					}
					else if (angle > targetAngle && angle != FOUNDATION_ANGLE)
					{
						mBlocks[i].setAngleAccuracy (Math.max(targetAngle, angle - ((angle - targetAngle) * amount) / 5000));
					}
					
					if (mTowerState == TOWER_STATE_ROOF)
					{
					}
					
					int minimumY = towerBlock.getY();
					int blockSize = mBlockHeightFixed;
					if (mTowerHeight == mMaxTowerHeight - 1)
					{
						blockSize = mRoofBlockHeightFixed;
					}
					
					// Y = drop point + vertical speed * t / block size - t^2 / 100, with t in ms
					// since mGeneralBlockTimer. A plain drop at t = 200 has fallen 400 units
					// (about 39 px). A single frame never moves the block more than 3/4 of a block
					// below its previous y.
					int yy = towerBlock.getDropPointY() + (towerBlock.getSpeedY() * amount / blockSize);
					
					towerBlock.setY(yy - ((amount * amount) / 100));
					
					int amount2 = ((blockSize * 3) >> 2);
					if (towerBlock.getY() < minimumY - amount2)
					{
						towerBlock.setY(minimumY - amount2);
					}
					
					towerBlock.setX(towerBlock.getX() + ((towerBlock.getSpeedX() * deltaTime) / 256));
					
					//off active area
					if (towerBlock.getY() < mFocusY - ((getFixedY(Toolkit.getScreenHeight()) * 3) / 2))
					{
						towerBlock.setState(BLOCK_RESPAWNING);
						
						if (state == BLOCK_FALLING)
						{
							mCombo.endCombo();
							
							decreaseLives(1);
							mLifelost = true;
						}
					}
					
					if (state == BLOCK_FALLING)
					{
						boolean drop = handleCollisions();
						if (drop)
						{
							// A successful landing advances the tower state. Foundation returns to
							// normal blocks, the level before the top in city mode brings the roof
							// to the crane, and a placed roof finishes the round.
							if (mTowerState == TOWER_STATE_FOUNDATION)
							{
								//return from foundation effect
								mTowerState = TOWER_STATE_BLOCK;
							}
							else if (mTowerHeight == mMaxTowerHeight-1 && mGameMode == GAME_MODE_CITY && mTowerState != TOWER_STATE_ROOF)
							{
								mTowerState = TOWER_STATE_ROOF;
								mCombo.endCombo();
								mBlocks[0].setY(mTowerCrane.getCraneY());
								mBlocks[0].setState(BLOCK_LOWERING);
								mBlocks[0].setType(mGameMode, mTowerType, mTowerHeight, mTowerPopulation, mCombo.getLongestCombo());
								mTowerCrane.setRopeLength(0);
								mTowerCrane.setRopeSpeedFromType(1);
								mTowerCrane.logicUpdate(mBlocks[0], 1);
								mCollisionBlock = Math.min(4, mTowerHeight-1);
							}
							else if (mTowerState == TOWER_STATE_ROOF)
							{
								//roof is placed
								roofDropped();
							}
						}
					}					
					
					collapsing = true;
				}
			}
		}
		
		// Gap between a landing and the next block: 100 ms in time attack, 400 ms otherwise.
		int additionalDelay = mGameMode == GAME_MODE_TIME_ATTACK ? 100 : 400;
		//check for additional delay between respawns
		if ((mBlocks[0].getState() == BLOCK_RESPAWNING) && (mGeneralBlockTimer < (mModeTime - additionalDelay)))
		{
			if (!collapsing && mTowerState != TOWER_STATE_STRAIGHTEN)
			{
				//transition to released block
				mBlocks[0].setState(BLOCK_SWINGING);
			
				mBlocks[0].setX(mTowerCrane.getRopeX());
				mBlocks[0].setY(mTowerCrane.getRopeY());
				mBlocks[0].setAngle(mTowerCrane.getRopeAngle());
				mBlocks[0].setSpeed(0, 0);
				
				mBlocks[0].setType(mGameMode, mTowerType, mTowerHeight, mTowerPopulation, mCombo.getLongestCombo());
				
				mBlockCounter ++;
				
				//if no lives are left then start game over
				if (mLives <= 0)
				{
					// Lives are checked only when a new block would be handed out, so the last
					// crash finishes before game over.
					saveGame(true);
					mEvent = EVENT_GAME_OVER;
				}
				
				mCollisionBlock = Math.max(0, Math.min(4, mTowerHeight-1));
			}
		}
	}
	
	
	/**
	 * Converts the symbol showing at contact into a power-up code on the player block. The code is
	 * applied only if the block then lands inside the collision radius.
	 */
	private void activatePowerUp()
	{
		switch (mPowerUpSymbol)
		{
			case (POWERUP_SYMBOL_COMBO):
			{
				mBlocks[0].setPowerUpType(12);
			}
			break;

			case (POWERUP_SYMBOL_FREEZE):
			{
				mBlocks[0].setPowerUpType(13);
			}
			break;

			case (POWERUP_SYMBOL_LIFE):
			{
				mBlocks[0].setPowerUpType(14);
			}
			break;
			
			case (POWERUP_SYMBOL_POPULATION):
			{
				mBlocks[0].setPowerUpType(15);
			}
			break;
		}
		
		//always deactivate power up
		mPowerUpsCreated ++;
		mPowerUpActive = false;
	}
	
	
	/**
	 * Converts the player block to screen pixels and tests it against the orb. The orb must lie
	 * fully within 41 px (3 + 38) either side of the block x, and its top must be at or above the
	 * block's lower y. Example: block x 120 gives an allowed orb span of 79 to 161.
	 */
	private boolean checkPowerUpCollision()
	{
		//check for collision with the power up
		int dh1 = mTowerHeight == mMaxTowerHeight-1 ? mRoofBlockHeight : mBlockHeight;
		int dh2 = mScaledCameraY - (((mBlocks[0].getY() - mFocusY) * BLOCK_SIZE) >> 8) + mBlocks[0].getPivotY();
		int by1 = dh1 + dh2;
		int bx1 = mScaledCameraX + (((mBlocks[0].getX() - mFocusX) * BLOCK_SIZE) >> 8);
		int bx2 = bx1;
		
		int diff = 3;
		int ox1 = mPowerUpX - (mPowerUpOrbWidth >> 1);
		int ox2 = mPowerUpX + (mPowerUpOrbWidth >> 1);
		int oy1 = mPowerUpY - (mPowerUpOrbHeight >> 1);
		
		int diffHor = 38;
		return (ox1 >= bx1-diff-diffHor && ox2 <= bx2+diff+diffHor && oy1 <= by1);
	}
	
	
	/**
	 * Clamps each star's time to its animation length, so a star holds its last frame after
	 * animating once.
	 */
	private void updateRatingAnimation (int deltaTime)
	{
		for (int i = 0; i < mRatingStarTimer.length; i++)
		{
			//advance star animation
			mRatingStarTimer[i] += deltaTime;
			switch (mRatingStarType[i])
			{
				case (RATING_STAR_DARK):
				{
					if (mRatingStarTimer[i] > mRatingStarDarkMaxTime)
					{
						mRatingStarTimer[i] = mRatingStarDarkMaxTime;
					}
				}
				break;

				case (RATING_STAR_BRIGHT):
				{
					if (mRatingStarTimer[i] > mRatingStarBrightMaxTime)
					{
						mRatingStarTimer[i] = mRatingStarBrightMaxTime;
					}
				}
				break;
			}
		}
	}
	
	
	private void changePopulation(int points, int tower, boolean clearCombo)
	{
		changePopulation(points, tower, false, clearCombo);
	}
	
	
	/**
	 * Adds population for a drop. Unless clearCombo is set, the points also count toward the
	 * combo. In roof state they are added without being recorded for removal. Positive points are
	 * remembered in the ring buffer, and negative points floor the total at 0. Quick mode also
	 * feeds three population maxima (under 50 levels, under 100, overall), and tower >= 0 spawns
	 * toons at that level.
	 */
	private void changePopulation(int points, int tower, boolean sameCombo, boolean clearCombo)
	{
		if (!clearCombo)
		{
			mCombo.addComboPopulation(points);
		}
		
		if (mTowerState == TOWER_STATE_ROOF)
		{
			mTowerPopulation += points;
		}
		else
		{
			//increase population for points
			if (points > 0)
			{
				mTowerPopulation += points;
			
				//remembered to remove it again if the block is lost
				updateBlockPopulation(points);
			}
			else
			{
				mTowerPopulation += points;
				if (mTowerPopulation < 0)
				{
					mTowerPopulation = 0;
				}
			}
		}
				
		if (mGameMode == GAME_MODE_QUICK)
		{
			//track max statistics
			if (mTowerHeight < 50)
			{
				mGameEngineInstance.setMaxStatistic(5, mTowerPopulation);
			}
			if (mTowerHeight < 100)
			{
				mGameEngineInstance.setMaxStatistic(6, mTowerPopulation);
			}
			mGameEngineInstance.setMaxStatistic(4, mTowerPopulation);
		}
		
		
		if (tower >= 0 && ENABLE_TOONS)
		{
			generateToons(points, tower, sameCombo);
		}
		
		setPopulationText();
	}
	
	
	private void drawPowerUp(Graphics g)
	{
		if (mPowerUpActive)
		{
			mAnimPowerUpBase.draw(g, mPowerUpX, mPowerUpY);
			mAnimPowerUpSymbols.draw(g, mPowerUpX, mPowerUpY);
		}
	}
		
	
	//add toons for gained population
	private void generateToons(int toonsToCreate, int clipTowerAt, boolean roofDropped)
	{
		// Example: 1 point gives 0 toons, 3 points give 1, and 5 or more give 2.
		toonsToCreate = Math.min(toonsToCreate*50/100, 2);  //one toon for every two points, at most two
		
		for (int i = 0; i < toonsToCreate; i++)
		{
			addToon (clipTowerAt, roofDropped);
		}
	}

	
	/**
	 * Add toon to the first idle slot
	 * @param level - level in tower where inhabitants should appear
	 * @param roofDropped - if set adds toon one level below
	 */
	private void addToon (int level, boolean roofDropped)
	{
		if (mGameMode != GAME_MODE_TIME_ATTACK)
		{
			//if roof is dropped take one level below
			int levelToReach = Math.min(4 - (roofDropped ? 1 : 0), level-1);
						
			int roundCnt = 1;
			int index = mToonIndex;
			do
			{
				if (mToons[index].getState() == 0)
				{
					mToons[index].add(level, mFocusX, mBlocksTower[levelToReach].getY());
					
					index ++;
					if (index == MAX_TOONS)
					{
						index = 0;
					}
					mToonIndex = index;
					
					//done
					roundCnt = 0;
				}
				else
				{
					index ++;
					if (index == MAX_TOONS)
					{
						index = 0;
					}
					//every slot checked once
					if (index == mToonIndex)
					{
						roundCnt = 0;
					}
				}
			} while (roundCnt != 0);
		}
	}
	
	
	public int getGameType()
	{
		return mGameMode;
	}
	
	
	/**
	 * Placing the roof ends the round: the tower straightens and game over is raised for the next
	 * logicUpdate return.
	 */
	private void roofDropped()
	{
		mTowerState = TOWER_STATE_STRAIGHTEN;
		mEvent = EVENT_GAME_OVER;
		mGeneralBlockTimer = mModeTime;
	}
	
	
	/**
	 * Picks mPowerUpsMax distinct random levels, retrying duplicates, and sorts them ascending
	 * into mPowerUpBlocks. Slot 0 takes the smallest draw, a middle slot takes the smallest above
	 * every earlier slot, and the last used slot takes the remaining draw not already placed.
	 * Unused slots keep TOWER_HEIGHTS[2]+1.
	 */
	private void setPowerUpAppearanceTiles()
	{
		for (int i = 0; i < mPowerUpBlocks.length; i++)
		{
			mPowerUpBlocks[i] = Tuner.TOWER_HEIGHTS[2]+1;
		}		
		
		for (int i = 0; i < mPowerUpBlocks.length; i++)
		{
			mPowerUpBlocksTemp[i] = -1;
		}
		for (int i = 0; i < mPowerUpsMax; i++)
		{
			if (i > 0)
			{
				boolean val = true;
				while (val)
				{
					mPowerUpBlocksTemp[i] = Utils.rand(3, Tuner.TOWER_HEIGHTS[mTowerType]-2);
					
					val = false;
					for (int j = 0; j < i; j++)
					{
						if (mPowerUpBlocksTemp[i] == mPowerUpBlocksTemp[j])
						{
							val = true;
						}
					}
				}
			}
			else
			{
				mPowerUpBlocksTemp[i] = Utils.rand(3, Tuner.TOWER_HEIGHTS[mTowerType]-2);
			}
		}
		
		for (int j = 0; j < mPowerUpsMax; j++)
		{
			for (int i = 0; i < mPowerUpsMax; i++)
			{
				if (j == 0)
				{
					if (mPowerUpBlocksTemp[i] < mPowerUpBlocks[j])
					{
						mPowerUpBlocks[j] = mPowerUpBlocksTemp[i];
					}
				}
				else if (j < mPowerUpsMax-1)
				{
					if (mPowerUpBlocksTemp[i] < mPowerUpBlocks[j])
					{	
						for (int k = 0; k < j; k++)
						{
							if (mPowerUpBlocksTemp[i] >  mPowerUpBlocks[k])
							{
								mPowerUpBlocks[j] = mPowerUpBlocksTemp[i];
							}
						}										
					}
				}
				else
				{
					boolean val = false;
					for (int k = 0; k < mPowerUpBlocks.length-1; k++)
					{
						if (mPowerUpBlocksTemp[i] == mPowerUpBlocks[k])
						{
							val = true;
						}
					}
					if (!val)
					{
						mPowerUpBlocks[j] = mPowerUpBlocksTemp[i];
					}						
				}
			}
		}
	}

	
	/**
	 * Rolls 1 to 100. Type 0 gives 0 orbs at 30 or below, else 1. Type 1 gives 0 up to 20, 1 up to
	 * 80, else 2. Type 2 gives 0 up to 20, 1 up to 50, 2 up to 80, else 3.
	 */
	private void setPowerUpMax()
	{
		int maxP = Utils.rand(1, 100);
		switch (mTowerType)
		{
			case (0):
			{
				if (maxP <= 30)
				{
					mPowerUpsMax = 0;
				}
				else
				{
					mPowerUpsMax = 1;
				}
			}
			break;
			
			case (1):
			{
				if (maxP <= 20)
				{
					mPowerUpsMax = 0;
				}
				else if (maxP <= 80)
				{
					mPowerUpsMax = 1;
				}
				else
				{
					mPowerUpsMax = 2;
				}
			}
			break;
			
			case (2):
			{
				if (maxP <= 20)
				{
					mPowerUpsMax = 0;
				}
				else if (maxP <= 50)
				{
					mPowerUpsMax = 1;
				}
				else if (maxP <= 80)
				{
					mPowerUpsMax = 2;
				}
				else
				{
					mPowerUpsMax = 3;
				}
			}
			break;
		}
	}
	
	
	/**
	 * Launches the orb from just off a random side edge and moves it toward the other. It starts
	 * at ground level in screen pixels, just above the base block line. It picks a random vertical
	 * direction and symbol and zeroes the step clocks, so updatePowerUp starts from a whole tile.
	 */
	private void createPowerUp()
	{
		int w = Toolkit.getScreenWidth();
		int h = Toolkit.getScreenHeight();
		
		int rr = Utils.rand(1, 2);
		
		//choose horizontal direction
		switch (rr)
		{
			case (1):
			{
				//left
				mPowerUpDirectionX = POWERUP_DIRECTION_LEFT;
				mPowerUpDirectionY = POWERUP_DIRECTION_UP;
				mPowerUpX = w + 2 + mPowerUpOrbWidth;  //initial x position for sprite
			}
			break;
			
			case (2):
			{
				//right
				mPowerUpDirectionX = POWERUP_DIRECTION_RIGHT;
				mPowerUpDirectionY = POWERUP_DIRECTION_DOWN;
				mPowerUpX = -(mPowerUpOrbWidth + 2);
			}
			break;
		}
		
		//choose vertical position
		mPowerUpY = h; //initial y position for sprite
		mPowerUpY -= mTowerBackground.getGroundCollisionY();
		mPowerUpY -= mTowerBackground.getGroundBoxHeight();
		mPowerUpY += mBaseBlockHeight >> 1;
		mPowerUpY -= (mPowerUpOrbHeight);
		
		//choose initial vertical direction
		rr = Utils.rand(1, 2);
		switch (rr)
		{
			case (1):
			{
				mPowerUpDirectionY = POWERUP_DIRECTION_UP;
			}
			break;
			
			case (2):
			{
				mPowerUpDirectionY = POWERUP_DIRECTION_DOWN;
				// Starting downward begins one margin higher, so both choices bob across the same
				// band.
				mPowerUpY -= mPowerUpMarginY;
			}
			break;
		}

		//set position of tile
		mPowerUpTileX = mPowerUpX;
		mPowerUpTileY = mPowerUpY;
		
		//choose symbol
		rr = Utils.rand(1, 4);
		switch (rr)
		{
			case (1):
			{
				mPowerUpSymbol = POWERUP_SYMBOL_COMBO;
			}
			break;

			case (2):
			{
				mPowerUpSymbol = POWERUP_SYMBOL_FREEZE;
			}
			break;

            case(3):
            {
				mPowerUpSymbol = POWERUP_SYMBOL_LIFE;
			}
			break;

            case (4):
            {
				mPowerUpSymbol = POWERUP_SYMBOL_POPULATION;
			}
			break;
		}
		mAnimPowerUpSymbols.setAnimationFrame(mPowerUpSymbol);

		//set fractions
		mPowerUpClockX = 0;
		mPowerUpClockY = 0;
		mPowerUpSymbolTime = 0;
		
		mPowerUpStartFocusY = mFocusY;
		
		mPowerUpActive = true;
	}
	
	public void setPowerUpTypeForTower (int type)
	{
	}
	
	
	private void updateWeather(int deltaTime)
	{
		if (mWeatherEffect != null)
		{
			mWeatherEffect.logicUpdate(deltaTime);
		}
	}
	
	/**
	 * -1 keeps the current effect; types 0 to 3 load an animation; any other type leaves the
	 * previous effect in place.
	 */
	public void setWeather(int weatherType)
	{
		if (weatherType == -1)
		{
			return ;
		}
		
		switch (weatherType)
		{
			case 0 :
			{
				mWeatherEffect = ResourceManager.getAnimation(3, 0x000200DA);
				break;
			}
			case 1 :
			{
				mWeatherEffect = ResourceManager.getAnimation(3, 0x000200DB);
				break;
			}
			case 2 :
			{
				mWeatherEffect = ResourceManager.getAnimation(3, 0x000200E1);
				break;
			}
			case 3 :
			{
				mWeatherEffect = ResourceManager.getAnimation(3, 0x000200E0);
				break;
			}
		}
		
		if (mWeatherEffect != null)
		{
			mWeatherEffect.setAnimation(0, -1, false);
		}
	}
	
	public void initWeather()
	{
		int chance = Utils.rand(1, 100);
		
		// Five 10-wide bands cover 50 of the 100 values. A hit picks one of four effects by
		// quarter of a 1-to-40 roll; otherwise the effect cleared in reset stays null.
		if ((chance >= 11 && chance <= 20)
		 || (chance >= 31 && chance <= 40)
		 || (chance >= 51 && chance <= 60)
		 || (chance >= 71 && chance <= 80)
		 || (chance >= 91 && chance <= 100))
		{
			int type = Utils.rand(1, 10*4);
			
			if (type >= 1 && type <= 10)
			{
				mWeatherEffect = ResourceManager.getAnimation(3, 0x000200E1);
			}
			else if (type >= 11 && type <= 20)
			{
				mWeatherEffect = ResourceManager.getAnimation(3, 0x000200DB);
			}
			else if (type >= 21 && type <= 30)
			{
				mWeatherEffect = ResourceManager.getAnimation(3, 0x000200E0);
			}
			else
			{
				mWeatherEffect = ResourceManager.getAnimation(3, 0x000200DA);
			}

			if (mWeatherEffect != null)
			{
				mWeatherEffect.setAnimation(0, -1, false);
			}
		}
	}
	
	
	private void drawWeather(Graphics g)
	{
		if (mWeatherEffect != null)
		{
			mWeatherEffect.draw(g, Toolkit.getScreenWidth () >> 1, Toolkit.getScreenHeight () >> 1);
		}
	}
	
	
	/**
	 * Quick mode saves the last checkpoint snapshot, not the live tower, with the number of
	 * checkpoints passed (reset reads it as an index); with none pending, all of them.
	 */
	public void saveGame (boolean endGame)
	{
		GameProgression gp = GameProgression.getInstance ();
		
		if (getGameType() == GAME_MODE_QUICK)
		{		
			//save the situation of the last check point
			int checkPoint = mCheckPoints.getCurrentCheckPoint();
			// -1 means no checkpoint is pending, so the count saved is all of them.
			if (checkPoint == -1)
			{
				checkPoint = Tuner.CHECK_POINTS[0].length;
			}
						
			gp.saveCurrentTower(mCheckPoints.getBlockTable(), mCheckPoints.getTowerWave(), checkPoint, mCheckPoints.getTowerOffset(), mCheckPoints.getTowerBottom());
			gp.setValue(2, mCheckPoints.getLives());
			gp.setValue(3, mCheckPoints.getPopulation());
		}
		else if (getGameType() == GAME_MODE_TIME_ATTACK)
		{
		}
	}
	
	/**
	 * Returns -1 in city mode. Otherwise it returns the current checkpoint index, or, when none is
	 * pending, the last entry of that mode's checkpoint table.
	 */
	public int getCheckpoint()
	{
		int checkPoint = -1;
		if (getGameType() == GAME_MODE_QUICK 
				|| getGameType() == GAME_MODE_TIME_ATTACK)
		{		
			checkPoint = mCheckPoints.getCurrentCheckPoint();
			if (checkPoint == -1)
			{
				if (getGameType() == GAME_MODE_QUICK)
				{
					checkPoint = Tuner.CHECK_POINTS[0][Tuner.CHECK_POINTS[0].length-1];
				}
				else if (getGameType() == GAME_MODE_TIME_ATTACK)
				{
					checkPoint = Tuner.CHECK_POINTS[1][Tuner.CHECK_POINTS[1].length-1];
				}
			}
		}
		return checkPoint;
	}
	
	public int getEvent()
	{
		return mEvent;
	}
	
	public String getHeightText()
	{
		return mHeightText;
	}
	
	public int getLives()
	{
		return mLives;
	}
	
	public String getLivesText()
	{
		return mLivesText;
	}
	
	public int getPopulation()
	{
		return mTowerPopulation;
	}
	
	public String getPopulationText()
	{
		return mPopulationText;
	}
	
	/**
	 * Inverse of getFixedY relative to the focus: with focus 0, x 1024 maps to 100 px right of the
	 * screen center.
	 */
	public int getScreenX(int x)
	{
		return mScaledCameraX + (((x - mFocusX) * BLOCK_SIZE) >> 8);
	}
	
	public int getScreenY(int y)
	{
		return mScaledCameraY + (((y - mFocusY) * BLOCK_SIZE) >> 8);
	}
	
	public int getTowerHeight()
	{
		return mTowerHeight;
	}
	
	public int getTowerRating()
	{
		return mTowerRating;
	}
	
	public int getTowerType()
	{
		return mTowerType;
	}
	
	public boolean isMaxHeight()
	{
		return mTowerHeight == Tuner.TOWER_HEIGHTS[mTowerType];
	}
	
	/**
	 * Stamps the glide start. The target moves only when growing beyond one level or shrinking
	 * while at least one remains. Because callers pass the already-updated height, landing the
	 * first block leaves the camera still.
	 */
	public void moveFocusY(int amount)
	{
		mFocusMoveTimeStamp = mModeTime;
		if (amount > 0 && mTowerHeight > 1 || amount < 0 && mTowerHeight >= 1)
		{
			mFocusTargetY += amount;
		}
	}
	
		
	/**
	 * Averages the ratings of levels 0 to height-2, times 1000, and maps the average to 0 to 3
	 * stars at 1000, 1500 and 2500. Example: 3, 2, 2 at height 4 gives 7000 / 3 = 2333, so 2
	 * stars. Stars newly reached turn bright and stars lost turn dark, each restarting its
	 * animation.
	 */
	private void updateTowerRating()
	{
		//highlight star if condition is met
		if (mTowerHeight >= 2)
		{
			int prevRating = mTowerRating;
			
			if (mTowerHeight >= 1)
			{
				int raters = 0;
				for (int i = 0; i < mTowerHeight-1; i++)
				{
					if (mRatings[i] == -1)
					{
						break;
					}
					raters += mRatings[i]*1000;
				}
				raters /= (mTowerHeight-1);
				
				if (raters < 1000)
				{
					mTowerRating = 0;
				}
				else if (raters >= 1000 && raters < 1500)
				{
					mTowerRating = 1;
				}
				else if (raters >= 1500 && raters < 2500)
				{
					mTowerRating = 2;
				}
				else if (raters >= 2500)
				{
					mTowerRating = 3;
				}
			}
			else
			{
				mTowerRating = 0;
			}
			
			//update stars if the rating changed
			if (prevRating != mTowerRating)
			{
				for (int i = 0; i < mRatingStarType.length; i++)
				{
					if (mTowerRating >= i+1 && i+1 > prevRating)
					{
						mRatingStarType[i] = RATING_STAR_BRIGHT;
						mRatingStarTimer[i] = 0;
					}
					else if (mTowerRating < i+1 && i+1 <= prevRating)
					{
						mRatingStarType[i] = RATING_STAR_DARK;
						mRatingStarTimer[i] = 0;
					}
				}
			}
		}
	}	
	
	
	private int mTopBlockX;
	/**
	 * Rates a drop by how far the landed block's x was from the top block's x. Both values were
	 * captured by logicUpdate in the previous frame. A close drop gives 3, a medium one 2,
	 * otherwise 1; halfRating always gives 3. The rating is stored at mTowerHeight-1 before the
	 * height grows, so each drop onto the tower fills the next index.
	 */
	private void updateBlockRatings (boolean halfRating)
	{        
		//check block ranks
		if (mTowerHeight >= 1)
		{
			if (halfRating)
			{
				mRatings[mTowerHeight-1] = 3;
			}
			else
			{
				int dropPower = mDroppedBlockX;
				
				int tm3A = mTopBlockX-mBlockRatingMargin3;
				int tm3B = mTopBlockX+mBlockRatingMargin3;
				
				if (dropPower >= tm3A && dropPower <= tm3B)
				{
					mRatings[mTowerHeight-1] = 3;
				}
				else
				{
					int tm2A = mTopBlockX-mBlockRatingMargin2;
					int tm2B = mTopBlockX+mBlockRatingMargin2;
					
					if (dropPower >= tm2A && dropPower <= tm2B)
					{
						mRatings[mTowerHeight-1] = 2;
					}
					else
					{
						mRatings[mTowerHeight-1] = 1;
					}
				}
			}
		}
	}

	
	private void setBlockRatingMargins()
	{
		//for 3 star check
		mBlockRatingMargin3 = 38900;
		mBlockRatingMargin3 = Game.getRoundedValue (mBlockRatingMargin3);
		mBlockRatingMargin2 = 120590;
		mBlockRatingMargin2 = Game.getRoundedValue(mBlockRatingMargin2);
	}
	
	public int getRatingStarHeight()
	{
		return mAnimRatingStarBright != null ? mAnimRatingStarBright.getHeight() : 0;
	}
	

	public void resetRatingStarTypes()
	{
		for (int i = 0; i < mRatingStarType.length; i++)
		{
			mRatingStarType [i] = RATING_STAR_DARK;
		}
	}
	
	/**
	 * Star positions come from the layout sprite's collision boxes, offset from the screen center
	 * x. Each star's elapsed time is set just before drawing, so one sprite per kind serves all
	 * three stars.
	 */
	public void drawRatingHud (Graphics g)
	{
		int screenWidth = Toolkit.getScreenWidth() >> 1;
		int topY = 0;
		for (int i = 0; i < mRatingStarType.length; i++)
		{
			CollisionBox cb = mAnimRatingStarsPosition.getCollisionBox(i);
			
			switch (mRatingStarType[i])
			{
				case (RATING_STAR_DARK):
				{
					mAnimRatingStarDark.setElapsedTime(mRatingStarTimer[i]);
					mAnimRatingStarDark.draw(g, screenWidth + cb.getX(), topY + cb.getY());
				}
				break;
				
				case (RATING_STAR_BRIGHT):
				{
					mAnimRatingStarBright.setElapsedTime(mRatingStarTimer[i]);
					mAnimRatingStarBright.draw(g, screenWidth + cb.getX(), topY + cb.getY());
				}
				break;
			}
		}
	}


	private void setHeightText()
	{
		mStringBuffer.append(mTowerHeight);
		mHeightText = mStringBuffer.toString();
		mStringBuffer.delete(0, mStringBuffer.length());
	}
	
	private void setLivesText()
	{
		mStringBuffer.append(mLives);
		mLivesText = mStringBuffer.toString();
		mStringBuffer.delete(0, mStringBuffer.length());
	}
	
	private void setPopulationText()
	{
		mStringBuffer.append(mTowerPopulation);
		mPopulationText = mStringBuffer.toString();
		mStringBuffer.delete(0, mStringBuffer.length());
	}

	
	/**
	 * Example: 65000 ms gives minutes 1 and seconds 5, written as "1" + ":0" + "5" = "1:05"; 30000
	 * ms gives "0:30".
	 */
	private void setTimerText()
	{
		//get minutes and seconds
		int minutes = mTimeLeft / 1000 / 60;
		int seconds = (mTimeLeft / 1000) % 60;
		
		mStringBuffer.append(minutes);
		if (seconds < 10)
		{
			mStringBuffer.append(mTimerTextDividerLong);
		}
		else
		{
			mStringBuffer.append(mTimerTextDividerShort);
		}
		mStringBuffer.append(seconds);
		
		mTimerText = mStringBuffer.toString();
		mStringBuffer.delete(0, mStringBuffer.length());
	}


	/**
	 * Freezes the sway for 7 s, the same as the freeze power-up.
	 */
	public void cheat()
	{
		mTowerFreezeTimeLeft = 7000;
	}

	public int getTimeLeft()
	{
		return mTimeLeft;
	}

	public String getTimerText()
	{
		return mTimerText;
	}
		
	private void initShadow()
	{
	}

	//release resources
	public void unload()
	{
		//strings
		if (mStringBuffer != null)
		{
			mStringBuffer.delete(0, mStringBuffer.length());
			mStringBuffer = null;
		}
		mLivesText = null;
		mPopulationText = null;
		mHeightText = null;
		mTimerText = null;
		mTimerTextDividerShort = null;
		mTimerTextDividerLong = null;
		
		mCollapseTime = null;
		
		if (TowerBlock.smBlocks != null)
		{
			TowerBlock.smBlocks = null;
		}
		
		if (mTowerBackground != null)
		{
			mTowerBackground.unload();
			mTowerBackground = null;
		}
		
		if (mTowerCrane != null)
		{
			mTowerCrane = null;
		}
		
		if (mToons != null)
		{
			for (int i = 0; i < MAX_TOONS; i++)
			{
				mToons[i] = null;
			}
			mToons = null;
		}
		
		if (mBlocks != null)
		{
			for (int i = 0; i < MAX_BLOCKS; i++)
			{
				mBlocks [i] = null;
			}
			mBlocks = null;
		}
		
		if (mBlocksTower != null)
		{
			for (int i = 0; i < MAX_BLOCKS_TOWER; i++)
			{
				mBlocksTower [i] = null;
			}
			mBlocksTower = null;
		}
		
		mBlockPosX = null;
		mBlockTable = null;
		mBlockTableType = null;
		
		if (mCombo != null)
		{
			mCombo = null;
		}
		
		if (mTowerEffects != null)
		{
			mTowerEffects = null;
		}

		mBlockPopulation = null;

		if (mAnimPowerUpSymbols != null)
		{
			mAnimPowerUpSymbols = null;
		}
				
		if (mAnimPowerUpBase != null)
		{
			mAnimPowerUpBase = null;
		}
		
		mPowerUpBlocks = null;
		mPowerUpBlocksTemp = null;
		
		if (mWeatherEffect != null)
		{
			mWeatherEffect = null;
		}
		
		if (mGameMode == GAME_MODE_CITY)
		{
			mRatings = null;
			mRatingStarType = null;
			mRatingStarTimer = null;

			if (mAnimRatingStarDark != null)
			{
				mAnimRatingStarDark = null;
			}
			if (mAnimRatingStarBright != null)
			{
				mAnimRatingStarBright = null;
			}
			if (mAnimRatingStarsPosition != null)
			{
				mAnimRatingStarsPosition = null;
			}
		}
		
		System.gc();
	}
}
