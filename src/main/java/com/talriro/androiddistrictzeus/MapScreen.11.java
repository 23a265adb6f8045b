package com.talriro.androiddistrictzeus;

public class MapScreen {
	
	private int[]          areaCursorPos;
	private SpriteObject[] mAnimBaseTiles;
	private SpriteObject[] mAnimEffects;
	private SpriteObject   mAnimHudPopulationBase;
	private SpriteObject   mAnimRatioMeterBase;
	private SpriteObject   mAnimRatioMeterFillFlash;
	private SpriteObject   mAnimTowerInfoStarBright;
	private SpriteObject[] mAnimTowerInfoStarsBright;
	private SpriteObject[] mAnimTowersMiddleClass;
	private SpriteObject[] mAnimTowersSlum;
	private SpriteObject[] mAnimTowersWealthy;
	private SpriteObject[] mAnimWeatherEffect;
	private int            mBlueRatio;
	private int            mBlueRatioGoal;
	private int            mBuildTutorialStep;
	private boolean        mCheatEnabled;
	private boolean        mDeleteSlot;
	private int            mDistrictPopulation;
	private boolean        mDrawBlockDemolishSlots;
	private boolean        mFullCaching;
	private int            mGreenRatio;
	private boolean        mInitBrightStars;
	private boolean        mIntroPause;
	private int            mIntroPhase;
	private int            mIntroTimer;
	private String         mMapTutorialDirtText;
	private String         mMapTutorialGrassText;
	private String         mMapTutorialMetroText;
	private int            mMapTutorialStep;
	private int            mOldRatio;
	private int            mOldRatioMax;
	private int            mPipelineSteps;
	private int            mPlayAreaDrawPositionY;
	private int            mPopulationChange;
	private int            mPopulationMilestoneIndex;
	private String[]       mPopulationMilestoneText;
	private int            mRatioMeterBaseHeight;
	private boolean        mRatioMeterFillDescending;
	private int            mRatioMeterFillMax;
	private int            mRatioMeterFillMaxWidth;
	private int            mRatioMeterFillOffsetTimer;
	private int            mRatioMeterFillValue;
	private int            mRatioPositionOffsetClock;
	private int            mRedRatio;
	private int            mScoreChange;
	private int            mSelectedCheat;
	private boolean        mShowBlueRatio;
	private boolean        mShowGreenRatio;
	public  boolean        mShowOldRatio;
	private boolean        mShowRedRatio;
	private boolean        mShowTowerInfo;
	private boolean        mShowTutorialHudElement;
	private int            mSliderButton;
	private int            mSliderClock;
	private int            mSliderDirection;
	private boolean        mSliderInit;
	private int            mSliderOffset;
	private boolean        mSlotsRatioDrawing;
	private int            mTowerInfoX;
	private int            mTowerInfoY;
	private int            mValueMilestoneIndex;
	private String[]       mValueMilestoneText;
	private int            mWeatherState;
	private District[][]   playArea;
	private boolean[][]    playAreaAvailability;
	private int[]          slotCursorPos;
	private int            mPipelineState;
	private int            mBlueRatioMax;
	private int            mRedRatioMax;
	private int            mGreenRatioMax;
	private int            mRatioPositionOffsetSpeed;
	
	GameEngine mGameEngineInstance;
	
	////////////////////
	// PUBLIC METHODS
	//////////////////////////////////////////////////////////////////////////////////////////////////////////
	public int getPopulationChange() { return mPopulationChange; }
	
	/**
	 * The absolute pivot plus the sprite height gives the bottom edge measured from the top.
	 */
	public int getPopulationHudHeightFromTop() {
		return Math.abs(mAnimHudPopulationBase.getPivotY())+mAnimHudPopulationBase.getHeight();
	}
	
	public String getPopulationMilestoneText() { return mPopulationMilestoneText[mPopulationMilestoneIndex]; }
	
	public int getRatioMeterBaseHeight() { return mAnimRatioMeterBase.getHeight(); }
	
	/**
	 * This uses the stored mRatioMeterBaseHeight, not the sprite's current height.
	 */
	public int getRatioMeterBaseHeightFromTop() {
		return Math.abs(mAnimRatioMeterBase.getPivotY())+mRatioMeterBaseHeight;
	}
	
	public int getRedRatio() { return mRedRatio; }
	
	public int getScoreChange() { return mScoreChange; }
	
	public int getSelectedCheat() { return mSelectedCheat; }
	
	/**
	 * These cursor getters assume areaCursorPos points inside playArea.
	 */
	public int getSelectedGridType() {
		return playArea[areaCursorPos[0]][areaCursorPos[1]].type;
	}
	
	public int getSelectedSlotType() {
		return playArea[areaCursorPos[0]][areaCursorPos[1]].slots[getSelectedSlotPos()];
	}
	
	public int getSliderButton() { return mSliderButton; }
	
	public int getSliderDirection() { return mSliderDirection; }
	
	/**
	 * Types other than 39 to 41 return an empty string.
	 */
	public String getTileTutorialText(int pType) {
		String     hText = "";
		switch(pType) {
		case 39:hText = mMapTutorialMetroText; break;
		case 40:hText = mMapTutorialDirtText; break;
		case 41:hText = mMapTutorialGrassText; break;
		}
		return hText;
	}

	public int getTowerPopulation() {
		return playArea[areaCursorPos[0]][areaCursorPos[1]].population[getSelectedSlotPos()];
	}
	
	public int getTowerRating() {
		return playArea[areaCursorPos[0]][areaCursorPos[1]].rating[getSelectedSlotPos()];
	}
	
	public String getValueMilestoneText() { return mValueMilestoneText[mValueMilestoneIndex]; }
	
	public int getWeatherState() { return mWeatherState; }
	
	/**
	 * Types 21 to 23 restart effect 0; any other type does nothing. Type 21 also turns on drawing
	 * of the demolish slots, and types 22 and 23 mark the slot for deletion.
	 */
	public void initEffects(int pType) {
		switch(pType) {
		case 21:
		case 22:
		case 23:mAnimEffects[0].setAnimation(0, 1, false); break;
		}
		if(pType == 21) mDrawBlockDemolishSlots = true;
		if(pType == 22 || pType == 23) mDeleteSlot = true;
	}
	
	/**
	 * The intro counts down from 8000, and isIntroCompleted becomes true once the timer is at zero
	 * or below.
	 */
	public void initIntro() {
		mIntroTimer = 8000;
		mIntroPhase = 0;
		mIntroPause = false;
	}
	
	/**
	 * The slider state is reset before its buttons are set up.
	 */
	public void initNewTileSlider() {
		mSliderInit          = false;
		mSliderClock         = 0;
		mSliderOffset        = 0;
		initNewTileSliderButtons();
	}
	
	/**
	 * The slider state is reset before its buttons are set up.
	 */
	public void initOldTileSlider() {
		mSliderInit          = false;
		mSliderClock         = 0;
		mSliderOffset        = 0;
		initOldTileSliderButtons();
	}
	
	/**
	 * The bar animates from mRatioMeterFillValue toward mRatioMeterFillMax, starting one unit
	 * below the current ratio or at the old ratio. For example, width 100, blue ratio 3 and goal 4
	 * give a value of 50 and a max of 75. Only the first shown colour counts, checked in the order
	 * blue, red, green. If none is shown, both fields keep their previous values.
	 */
	public void initRatioMeterFill() {
		if(mShowBlueRatio) {
			// Blue is scaled against mBlueRatioGoal while slots are being drawn, and against
			// mBlueRatioMax otherwise.
			if(mSlotsRatioDrawing) {
				if(mShowOldRatio)
					 mRatioMeterFillValue = (mRatioMeterFillMaxWidth*mOldRatio)/mOldRatioMax;
				else mRatioMeterFillValue = (mRatioMeterFillMaxWidth*(mBlueRatio-1))/mBlueRatioGoal;
				mRatioMeterFillMax   = (mRatioMeterFillMaxWidth*mBlueRatio)/mBlueRatioGoal;
			} else {
				if(mShowOldRatio)
					 mRatioMeterFillValue = (mRatioMeterFillMaxWidth*mOldRatio)/mOldRatioMax;
				else mRatioMeterFillValue = (mRatioMeterFillMaxWidth*(mBlueRatio-1))/mBlueRatioMax;
				mRatioMeterFillMax   = (mRatioMeterFillMaxWidth*mBlueRatio)/mBlueRatioMax;
			}
		} else
			if(mShowRedRatio) {
				if(mShowOldRatio)
					 mRatioMeterFillValue = (mRatioMeterFillMaxWidth*mOldRatio)/mOldRatioMax;
				else mRatioMeterFillValue = (mRatioMeterFillMaxWidth*(mRedRatio-1))/mRedRatioMax;
				mRatioMeterFillMax   = (mRatioMeterFillMaxWidth*mRedRatio)/mRedRatioMax;
			} else
				if(mShowGreenRatio) {
					if(mShowOldRatio)
						 mRatioMeterFillValue = (mRatioMeterFillMaxWidth*mOldRatio)/mOldRatioMax;
					else mRatioMeterFillValue = (mRatioMeterFillMaxWidth*(mGreenRatio-1))/mGreenRatioMax;
					mRatioMeterFillMax   = (mRatioMeterFillMaxWidth*mGreenRatio)/mGreenRatioMax;
				}
		// Equal values count as descending.
		if(mRatioMeterFillValue < mRatioMeterFillMax) mRatioMeterFillDescending = false;
		else mRatioMeterFillDescending = true;
		mRatioMeterFillOffsetTimer = 0;
		mAnimRatioMeterFillFlash.setAnimation(0, -1, false);
	}
	
	/**
	 * Slots 0, 2, 6 and 8 are tried in that order and map to cursor (0,0), (1,0), (0,1) and (1,1).
	 * If no slot matches, the cursor keeps its previous position.
	 */
	public void initSlotCursorPos() {
		// Button 5 accepts only an empty slot.
		if(mSliderButton == 5) {
			if(playArea[areaCursorPos[0]][areaCursorPos[1]].slots[0] == 0) {
				slotCursorPos[0] = 0;
				slotCursorPos[1] = 0;
			} else
				if(playArea[areaCursorPos[0]][areaCursorPos[1]].slots[2] == 0) {
					slotCursorPos[0] = 1;
					slotCursorPos[1] = 0;
				} else
					if(playArea[areaCursorPos[0]][areaCursorPos[1]].slots[6] == 0) {
						slotCursorPos[0] = 0;
						slotCursorPos[1] = 1;
					} else
						if(playArea[areaCursorPos[0]][areaCursorPos[1]].slots[8] == 0) {
							slotCursorPos[0] = 1;
							slotCursorPos[1] = 1;
						}
		} else
			if (mSliderButton == 6) {
				if (isShowRedRatio()) {
					if (playArea[areaCursorPos[0]][areaCursorPos[1]].slots[0] == 0
					|| (playArea[areaCursorPos[0]][areaCursorPos[1]].slots[0] >= 12 
					&& playArea[areaCursorPos[0]][areaCursorPos[1]].slots[0] <= 14)) {
						slotCursorPos[0] = 0;
						slotCursorPos[1] = 0;
					} else
						if (playArea[areaCursorPos[0]][areaCursorPos[1]].slots[2] == 0 
						|| (playArea[areaCursorPos[0]][areaCursorPos[1]].slots[2] >= 12
						&& playArea[areaCursorPos[0]][areaCursorPos[1]].slots[2] <= 14)) {
							slotCursorPos[0] = 1;
							slotCursorPos[1] = 0;
						} else
							if (playArea[areaCursorPos[0]][areaCursorPos[1]].slots[6] == 0 
							|| (playArea[areaCursorPos[0]][areaCursorPos[1]].slots[6] >= 12
							&& playArea[areaCursorPos[0]][areaCursorPos[1]].slots[6] <= 14)) {
								slotCursorPos[0] = 0;
								slotCursorPos[1] = 1;
							} else
								if (playArea[areaCursorPos[0]][areaCursorPos[1]].slots[8] == 0 
								|| (playArea[areaCursorPos[0]][areaCursorPos[1]].slots[8] >= 12 
								&& playArea[areaCursorPos[0]][areaCursorPos[1]].slots[8] <= 14)) {
									slotCursorPos[0] = 1;
									slotCursorPos[1] = 1;
								}
				} else
					if (isShowGreenRatio()) {
						if (playArea[areaCursorPos[0]][areaCursorPos[1]].slots[0] == 0
						|| (playArea[areaCursorPos[0]][areaCursorPos[1]].slots[0] >= 15 
						&& playArea[areaCursorPos[0]][areaCursorPos[1]].slots[0] <= 17)) {
							slotCursorPos[0] = 0;
							slotCursorPos[1] = 0;
						} else
							if (playArea[areaCursorPos[0]][areaCursorPos[1]].slots[2] == 0 
							|| (playArea[areaCursorPos[0]][areaCursorPos[1]].slots[2] >= 15 
							&& playArea[areaCursorPos[0]][areaCursorPos[1]].slots[2] <= 17)) {
								slotCursorPos[0] = 1;
								slotCursorPos[1] = 0;
							} else
								if (playArea[areaCursorPos[0]][areaCursorPos[1]].slots[6] == 0 
								|| (playArea[areaCursorPos[0]][areaCursorPos[1]].slots[6] >= 15 
								&& playArea[areaCursorPos[0]][areaCursorPos[1]].slots[6] <= 17)) {
									slotCursorPos[0] = 0;
									slotCursorPos[1] = 1;
								} else
									if (playArea[areaCursorPos[0]][areaCursorPos[1]].slots[8] == 0 
									|| (playArea[areaCursorPos[0]][areaCursorPos[1]].slots[8] >= 15 
									&& playArea[areaCursorPos[0]][areaCursorPos[1]].slots[8] <= 17)) {
										slotCursorPos[0] = 1;
										slotCursorPos[1] = 1;
									}
					}
			} else
				if(mSliderButton == 7) {
					if(playArea[areaCursorPos[0]][areaCursorPos[1]].slots[0] >= 12 && playArea[areaCursorPos[0]][areaCursorPos[1]].slots[0] <= 20) {
						slotCursorPos[0] = 0;
						slotCursorPos[1] = 0;
					} else
						if(playArea[areaCursorPos[0]][areaCursorPos[1]].slots[2] >= 12 && playArea[areaCursorPos[0]][areaCursorPos[1]].slots[2] <= 20) {
							slotCursorPos[0] = 1;
							slotCursorPos[1] = 0;
						} else
							if(playArea[areaCursorPos[0]][areaCursorPos[1]].slots[6] >= 12 && playArea[areaCursorPos[0]][areaCursorPos[1]].slots[6] <= 20) {
								slotCursorPos[0] = 0;
								slotCursorPos[1] = 1;
							} else
								if(playArea[areaCursorPos[0]][areaCursorPos[1]].slots[8] >= 12 && playArea[areaCursorPos[0]][areaCursorPos[1]].slots[8] <= 20) {
									slotCursorPos[0] = 1;
									slotCursorPos[1] = 1;
								}
				} else {
					// Any other button accepts an empty slot or types 12 to 20.
					if(playArea[areaCursorPos[0]][areaCursorPos[1]].slots[0] == 0 || (playArea[areaCursorPos[0]][areaCursorPos[1]].slots[0] >= 12 && playArea[areaCursorPos[0]][areaCursorPos[1]].slots[0] <= 20)) {
						slotCursorPos[0] = 0;
						slotCursorPos[1] = 0;
					} else
						if(playArea[areaCursorPos[0]][areaCursorPos[1]].slots[2] == 0 || (playArea[areaCursorPos[0]][areaCursorPos[1]].slots[2] >= 12 && playArea[areaCursorPos[0]][areaCursorPos[1]].slots[2] <= 20)) {
							slotCursorPos[0] = 1;
							slotCursorPos[1] = 0;
						} else
							if(playArea[areaCursorPos[0]][areaCursorPos[1]].slots[6] == 0 || (playArea[areaCursorPos[0]][areaCursorPos[1]].slots[6] >= 12 && playArea[areaCursorPos[0]][areaCursorPos[1]].slots[6] <= 20)) {
								slotCursorPos[0] = 0;
								slotCursorPos[1] = 1;
							} else
								if(playArea[areaCursorPos[0]][areaCursorPos[1]].slots[8] == 0 || (playArea[areaCursorPos[0]][areaCursorPos[1]].slots[8] >= 12 && playArea[areaCursorPos[0]][areaCursorPos[1]].slots[8] <= 20)) {
									slotCursorPos[0] = 1;
									slotCursorPos[1] = 1;
								}
				}
	}
	
	/**
	 * Three separate objects are each filled from the single template sprite.
	 */
	public void initTowerInfoBrightStars() {
		mAnimTowerInfoStarsBright = new SpriteObject[3];
		for(int hN=0;hN<mAnimTowerInfoStarsBright.length;hN++) {
			mAnimTowerInfoStarsBright[hN] = new SpriteObject();
			mAnimTowerInfoStarBright.copyTo(mAnimTowerInfoStarsBright[hN]);
		}
	}
	
	/**
	 * The anchor is the centred tile, plus the slot's collision box, plus box 0 of the tower
	 * sprite. For example, screen 480 and tile 320 give a tile x of 80.
	 */
	public void initTowerInfoHud() {
		if(!isTowerSelected()) mShowTowerInfo = false;
		else {
			int   hType       = getSelectedSlotType();
			int   hCornerId   = getSelectedSlotPos();
			// Clamping keeps the collision box index within 2 to 10.
			if(hCornerId < 0) hCornerId = 0;
			if(hCornerId > 8) hCornerId = 8;
			int   hTowerInfoX = (Toolkit.getScreenWidth()-mAnimBaseTiles[0].getWidth())>>1;
			int   hTowerInfoY = mPlayAreaDrawPositionY;
			hTowerInfoX += mAnimBaseTiles[0].getCollisionBox(2+hCornerId).getX();
			hTowerInfoY += mAnimBaseTiles[0].getCollisionBox(2+hCornerId).getY();
			// The index hType-12 expects a tower type of 12 or more. Ratings 0 and 1 share the
			// slum set, and any other rating adds no tower offset.
			switch(playArea[areaCursorPos[0]][areaCursorPos[1]].tileRating) {
				case 0:
				case 1:hTowerInfoX += mAnimTowersSlum[hType-12].getCollisionBox(0).getX();
					   hTowerInfoY += mAnimTowersSlum[hType-12].getCollisionBox(0).getY(); break;
				case 2:hTowerInfoX += mAnimTowersMiddleClass[hType-12].getCollisionBox(0).getX();
				       hTowerInfoY += mAnimTowersMiddleClass[hType-12].getCollisionBox(0).getY(); break;
				case 3:hTowerInfoX += mAnimTowersWealthy[hType-12].getCollisionBox(0).getX();
					   hTowerInfoY += mAnimTowersWealthy[hType-12].getCollisionBox(0).getY(); break;
			}
			hTowerInfoX+=0;
			mTowerInfoX = hTowerInfoX;
			hTowerInfoY+=0;
			mTowerInfoY  = hTowerInfoY;
			mShowTowerInfo = true;
			setTowerInfoPopulationText();
		}
	}
	
	/**
	 * The effect is advanced 60 times before it is first seen, so it starts already in progress.
	 * Drawing at twice the screen width keeps these frames past the right edge. A state of -1
	 * means no weather.
	 */
	public void initWeatherAnimation() {
		if(mWeatherState != -1 && mAnimWeatherEffect[mWeatherState] != null) {
			int hStartX = Toolkit.getScreenWidth();
			for(int hN=0;hN<60;hN++) {
				mAnimWeatherEffect[mWeatherState].logicUpdate(60);
				mAnimWeatherEffect[mWeatherState].draw(hStartX*2, 0);
			}
		}
	}
	
	public boolean isBuildGridSelected() {
		return playAreaAvailability[areaCursorPos[0]][areaCursorPos[1]] == true;
	}
	
	public boolean isCheatEnabled() { return mCheatEnabled; }
	
	/**
	 * The tutorial shows only while its statistic is still zero and the blue ratio is not on
	 * display.
	 */
	public boolean isDirtTileTutorial() {
		return mGameEngineInstance.getStatistic(9) == 0 && playArea[areaCursorPos[0]][areaCursorPos[1]].type == 5 && isShowBlueRatio() == false;
	}
	
	/**
	 * At exactly half the speed, both this and the enable check are true. Integer division rounds
	 * the half down.
	 */
	public boolean isDisableRatioDebriefingTextBox() {
		return mRatioPositionOffsetClock <= mRatioPositionOffsetSpeed/2;
	}
	
	public boolean isEditGridSelected() {
		return playArea[areaCursorPos[0]][areaCursorPos[1]].type == 0;
	}
	
	public boolean isEnableRatioDebriefingTextBox() {
		return mRatioPositionOffsetClock >= mRatioPositionOffsetSpeed/2;
	}
	
	public boolean isFullCaching() { return mFullCaching; }
	
	/**
	 * The tutorial shows only while statistic 10 is still zero.
	 */
	public boolean isGrassTileTutorial() {
		return mGameEngineInstance.getStatistic(10) == 0 && playArea[areaCursorPos[0]][areaCursorPos[1]].type == 4;
	}
	
	/**
	 * This flag is consumed on read, so each set returns true exactly once.
	 */
	public boolean isInitBrightStars() {
		boolean hInitBrightStars = false;
		if(mInitBrightStars == true) {
			mInitBrightStars = false;
			hInitBrightStars = true;
		}
		return hInitBrightStars;
	}
	
	public boolean isIntroCompleted() { return mIntroTimer <= 0; }
	
	public boolean isLastBuildTutorial() { return mBuildTutorialStep == 3; }
	
	public boolean isLastMapTutorial() { return mMapTutorialStep == 3; }

	/**
	 * The tutorial shows only while statistic 8 is still zero.
	 */
	public boolean isMetroStationTutorial() {
		return mGameEngineInstance.getStatistic(8) == 0 && playArea[areaCursorPos[0]][areaCursorPos[1]].type == 6;
	}
	
	/**
	 * Each call uses up one step and has a side effect. It returns true when the count reaches
	 * exactly zero; otherwise it moves mPipelineState forward by one.
	 */
	public boolean isPipelineChangeOver() {
		boolean hEnd = false;
		mPipelineSteps--;
		if(mPipelineSteps == 0) hEnd = true;
		else mPipelineState++;
		return hEnd;
	}

	/**
	 * Only the highest threshold not yet recorded fires, so at most one milestone is reported per
	 * call. Reaching a higher one also records every lower statistic, so those never fire later.
	 * For example, a jump from 1500 to 12000 sets index 2 and statistics 17, 16 and 15, and the
	 * next call returns false.
	 */
	public boolean isPopulationMilestone() {
		boolean hMilestoneReached = false;
		if(mDistrictPopulation >= 20000 && mGameEngineInstance.getStatistic(18) == 0) {
			mPopulationMilestoneIndex = 3;
			mGameEngineInstance.addStatistic(18);
			if(mGameEngineInstance.getStatistic(17) == 0)
				mGameEngineInstance.addStatistic(17);
			if(mGameEngineInstance.getStatistic(16) == 0)
				mGameEngineInstance.addStatistic(16);
			if(mGameEngineInstance.getStatistic(15) == 0)
				mGameEngineInstance.addStatistic(15);
			hMilestoneReached = true;
		} else
			if(mDistrictPopulation >= 10000 && mGameEngineInstance.getStatistic(17) == 0) {
				mPopulationMilestoneIndex = 2;
				mGameEngineInstance.addStatistic(17);
				if(mGameEngineInstance.getStatistic(16) == 0)
					mGameEngineInstance.addStatistic(16);
				if(mGameEngineInstance.getStatistic(15) == 0)
					mGameEngineInstance.addStatistic(15);
				hMilestoneReached = true;
			} else
				if(mDistrictPopulation >= 5000 && mGameEngineInstance.getStatistic(16) == 0) {
					mPopulationMilestoneIndex = 1;
					mGameEngineInstance.addStatistic(16);
					if(mGameEngineInstance.getStatistic(15) == 0)
						mGameEngineInstance.addStatistic(15);
					hMilestoneReached = true;
				} else
					if(mDistrictPopulation >= 2000 && mGameEngineInstance.getStatistic(15) == 0) {
						mPopulationMilestoneIndex = 0;
						mGameEngineInstance.addStatistic(15);
						hMilestoneReached = true;
					}
		return hMilestoneReached;
	}
	
	public boolean isRatioMeterFill() {
		return mRatioMeterFillValue != mRatioMeterFillMax;
	}
	
	public boolean isRatioMeterIconChange() {
		// icon of the first unfinished ratio; blue when all are finished
		boolean hBlue   = true;
		boolean hRed    = false;
		boolean hGreen  = false;
		if(mBlueRatio  < mBlueRatioMax) {
			hBlue     = true;
			hRed      = false;
			hGreen    = false;
		} else
			if(mRedRatio   < mRedRatioMax) {
				hBlue     = false;
				hRed      = true;
				hGreen    = false;
			} else
				if(mGreenRatio < mGreenRatioMax) {
					hGreen   = true;
					hBlue    = false;
					hRed     = false;
				}
		// changes when the shown icon differs from that one
		return (isShowBlueRatio() == true && hBlue != true)
			|| (isShowRedRatio() == true && hRed != true)
			|| (isShowGreenRatio() == true && hGreen != true);
	}
	
	/**
	 * Only types 12 to 20 are removable; empty slots and any other type are not.
	 */
	public boolean isRemovableSlot() {
		int     hType   = playArea[areaCursorPos[0]][areaCursorPos[1]].slots[getSelectedSlotPos()];
		boolean hSlot   = false;
		if(hType == 12 || hType == 13 || hType == 14) hSlot = true;
		if(hType == 15 || hType == 16 || hType == 17) hSlot = true;
		if(hType == 18 || hType == 19 || hType == 20) hSlot = true;
		return hSlot;
	}
	
	public boolean isShowBlueRatio() { return mShowBlueRatio; }
	
	public boolean isShowGreenRatio() { return mShowGreenRatio; }
	
	public boolean isShowHudElement() { return mShowTutorialHudElement; }
	
	public boolean isShowRedRatio() { return mShowRedRatio; }

}
