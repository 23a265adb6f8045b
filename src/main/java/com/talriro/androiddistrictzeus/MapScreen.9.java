package com.talriro.androiddistrictzeus;

import javax.microedition.lcdui.Graphics;

public class MapScreen
{
	// Play area
	private District[][] playArea;
	private int[] areaCursorPos;
	private boolean mMoveCursor;
	private int mCursorDirection;
	private int mMapOffset;
	private int mPipelineOffset;
	private int mPipelineOffsetMax;
	private int mPipelineClock;
	private int mPipelineSpeed;
	private int mLatestBuildTower;
	private int mTurnPopulation;
	private int mTurnScore;
	public boolean mAllTileSlotsFilled;
	private int mScoreChange;
	private int mPopulationChange;
	private boolean mScoreMultiplierChanged;
	private int mDistrictScore;
	private int mDistrictPopulation;
	private boolean mShowBlueRatio;
	private boolean mShowPreviousRatio;
	// UI colored squares
	private int mBlueRatio;
	private int mRedRatio;
	private int mGreenRatio;
	// aux values for squares
	private int mBlueRatioMax;
	private int mRedRatioMax;
	private int mGreenRatioMax;
	private boolean mIntroPause;
	private int mIntroPauseTimer;
	private int mIntroTimer;
	private int mIntroPhase;
	private int mIntroPhaseTimer;
	private int mMapGridAngleX;
	private int mMapGridAngleY;
	private int mMapGridAngleOffset;
	private int mSlantedGridWidth;
	private int mSlantedGridHeight;
	private int mSliderClock;
	private int mSliderSpeed;
	private int mSliderOffset;
	private int[] mSliderButtons;
	private int mSliderButton;
	private SpriteObject[] mAnimSliderButtons;
	private int mSliderDirection; // slider slide direction
	private boolean mSliderRightArrowClicked;
	private boolean mSliderLeftArrowClicked;
	private boolean mSliderInit;
	private boolean mSliderSkip;
	private int mSliderButtonWidth;
	
	private SpriteObject mAnimBuildIconBase;
	private int mRatioPositionOffsetClock;
	private int mRatioPositionOffsetSpeed;
	private int mRatioDebriefingCenterX;
	private int mRatioDebriefingCenterY;
	private int mRatioIconDebriefingMarginX;
	private int mRatioIconDebriefingMarginY;
	private int mRatioIconDebriefingOffsetX;
	private int mRatioIconDebriefingOffsetY;
	private int mRatioMeterDebriefingMarginX;
	private int mRatioMeterDebriefingMarginY;
	private int mRatioMeterDebriefingOffsetX;
	private int mRatioMeterDebriefingOffsetY;
	private int mRatioMeterFillMax;
	private int mRatioMeterFillValue;
	private int mRatioMeterFillOffsetTimer;
	private boolean mRatioMeterFillDescending;
	private boolean mShowTutorialHudElement;
	private int mMapTutorialStep;
	
	GameEngine mGameEngineInstance;
	
	
	private void updateOldTileSlider()
	{
		int oldSliderButton = 0;
		// Direction 4 takes the button from index 3 and direction 3 from index 1. With any other
		// direction the value stays 0, and mSliderButton is left unchanged.
		if ( mSliderDirection == 4 )
		{
			oldSliderButton = mSliderButtons[3];
		}
		else if ( mSliderDirection == 3 )
		{
			oldSliderButton = mSliderButtons[1];
		}
		
		switch ( oldSliderButton )
		{
			case 1:
				mSliderButton = 6;
				break;
			case 2:
				mSliderButton = 7;
				break;
			case 3:
				mSliderButton = 8;
				break;
			case 4:
				mSliderButton = 9;
				break;
			case 10:
				mSliderButton = 10;
				break;
			case 11:
				mSliderButton = 11;
				break;
		}
		
		setOldTileSliderButtons();
		
		mSliderClock = 0;
		mSliderOffset = 0;
		
		// When skipping, the slide continues in the same direction. Otherwise the slider stops and
		// the soft keys are refreshed for the idle state.
		if ( mSliderSkip )
		{
			setOldTileSliderDirection( mSliderDirection );
		}
		else
		{
			mSliderDirection = 0;
			updateSoftKeys();
		}
		
		mSliderLeftArrowClicked = false;
		mSliderRightArrowClicked = false;
		
		// reset arrow animations
		mAnimSliderButtons[14].setAnimation( 0, 1, false );
		mAnimSliderButtons[15].setAnimation( 0, 1, false );
	}
	
	private void updatePipelineOffset()
	{
		// Linear in the clock, with the multiply done first to keep integer precision. Example:
		// max 40, clock 30, speed 60 gives 20. The result is clamped once the clock passes the
		// speed.
		mPipelineOffset = mPipelineOffsetMax * mPipelineClock / mPipelineSpeed;

		if ( mPipelineOffset > mPipelineOffsetMax )
		{
			mPipelineOffset = mPipelineOffsetMax;
		}
	}
	
	private void updateRatioMeterFillOffset( int pElapsed )
	{
		mRatioMeterFillOffsetTimer += pElapsed;
		// one fill step per 25 elapsed units
		while ( mRatioMeterFillOffsetTimer > 25 )
		{
			mRatioMeterFillOffsetTimer -= 25;

			if ( mRatioMeterFillDescending )
			{
				mRatioMeterFillValue--;
			}
			else
			{
				mRatioMeterFillValue++;
			}
		}

		// mRatioMeterFillMax is the target. It is a floor when descending and a ceiling when
		// ascending, so the value never overshoots it.
		if ( mRatioMeterFillDescending )
		{
			if (mRatioMeterFillValue <= mRatioMeterFillMax)
			{
				mRatioMeterFillValue = mRatioMeterFillMax;
			}
		}
		else
		{
			if (mRatioMeterFillValue >= mRatioMeterFillMax)
			{
				mRatioMeterFillValue = mRatioMeterFillMax;
			}
		}
	}
	
	private void updateRatioPositionOffset( boolean distAway, int speed )
	{
		if (distAway)
		{
			mRatioPositionOffsetClock += speed;
	
			// The clock is kept within 0 to mRatioPositionOffsetSpeed, so every offset below stays
			// between 0 and its centre plus margin.
			if ( mRatioPositionOffsetClock > mRatioPositionOffsetSpeed )
			{
				mRatioPositionOffsetClock = mRatioPositionOffsetSpeed;
			}
		}
		else
		{
			mRatioPositionOffsetClock -= speed;
	
			if ( mRatioPositionOffsetClock < 0 )
			{
				mRatioPositionOffsetClock = 0;
			}
		}

		mRatioIconDebriefingOffsetX = (mRatioDebriefingCenterX + mRatioIconDebriefingMarginX) * mRatioPositionOffsetClock / mRatioPositionOffsetSpeed;
		mRatioIconDebriefingOffsetY = (mRatioDebriefingCenterY + mRatioIconDebriefingMarginY) * mRatioPositionOffsetClock / mRatioPositionOffsetSpeed;
		mRatioMeterDebriefingOffsetX= (mRatioDebriefingCenterX + mRatioMeterDebriefingMarginX) * mRatioPositionOffsetClock / mRatioPositionOffsetSpeed;
		mRatioMeterDebriefingOffsetY = (mRatioDebriefingCenterY + mRatioMeterDebriefingMarginY) * mRatioPositionOffsetClock / mRatioPositionOffsetSpeed;
	}
	
	private void updateRoadConnections()
	{
		// The string map must exist before any start point is set on it.
		createStringMap();

		for ( int i = 0; i < playArea.length; i++ )
		{
			for ( int j = 0; j < playArea[i].length; j++ )
			{
				if ( playArea[i][j].type == 0 )
				{
					// se precisan previamente las posiciones en el mapa i y j
					setStringMapStartPoint( i, j );

					// llenar miembro connectedOld con contenido del connected
					playArea[i][j].connectedOld = playArea[i][j].connected;

					// pedir status actual y llenar miembro connected
					if ( i == areaCursorPos[0] && j == areaCursorPos[1] )
					{
						// Only the tile under the cursor is checked with true.
						playArea[i][j].connected = checkStringMapConnected( true );
					}
					else
					{
						playArea[i][j].connected = checkStringMapConnected( false );
					}

					// remover el stringmap
					removeStringMapStartPoint();
				}
			}
		}
	}
	
	private void updateSliderOffset()
    {
        if ( mSliderDirection == 3 || mSliderDirection == 4 )
        {
            // Same linear scheme as the pipeline, capped at one button width. It only applies
            // while sliding in direction 3 or 4.
            mSliderOffset = mSliderButtonWidth * mSliderClock / mSliderSpeed;

            if ( mSliderOffset > mSliderButtonWidth )
            {
                mSliderOffset = mSliderButtonWidth;
            }
        }
    }
	
	private void updateTileValues()
	{
		int countTowers = 0;
		int rating = 0;
		int tilePopulation = 0;
		int averageRating = 0;

		// Only tower slot values 12 to 20 add to the rating and population. Every other slot value
		// is ignored.
		for ( int i = 0; i < playArea[areaCursorPos[0]][areaCursorPos[1]].slots.length ; i++ )
		{
			switch ( playArea[areaCursorPos[0]][areaCursorPos[1]].slots[i] )
			{
				case 12:
				case 13:
				case 14:
				case 15:
				case 16:
				case 17:
				case 18:
				case 19:
				case 20:
					countTowers++;
					rating = rating + playArea[areaCursorPos[0]][areaCursorPos[1]].rating[i];
					tilePopulation = tilePopulation + playArea[areaCursorPos[0]][areaCursorPos[1]].population[i];
					break;
			}
		}

		// 3 decimales en punto fijo
		rating = rating * 1000;
		playArea[areaCursorPos[0]][areaCursorPos[1]].tilePopulation = tilePopulation;

		if ( countTowers > 0 )
		{
			averageRating = rating / countTowers;
		}

		// The average rating is in thousandths. Below 1.0 gives 0, 1.0 up to 1.5 gives 1, 1.5 up
		// to 2.5 gives 2, and anything higher gives 3. Example: ratings 1 and 2 give 3000 / 2 =
		// 1500, which is tile rating 2. A tile with no towers keeps averageRating 0, so it gets 0.
		if ( averageRating < 1000 )
		{
			playArea[areaCursorPos[0]][areaCursorPos[1]].tileRating = 0;
		}
		else if ( averageRating >= 1000 && averageRating < 1500 )
		{
			playArea[areaCursorPos[0]][areaCursorPos[1]].tileRating = 1;
		}
		else if ( averageRating >= 1500 && averageRating < 2500  )
		{
			playArea[areaCursorPos[0]][areaCursorPos[1]].tileRating = 2;
		}
		else if ( averageRating >= 2500 )
		{
			playArea[areaCursorPos[0]][areaCursorPos[1]].tileRating = 3;
		}
	}
	
	private void updateTurnPopulation()
	{
		mTurnPopulation = 0;

		for ( int i = 0; i < playArea.length; i++ )
		{
			for ( int j = 0; j < playArea[i].length; j++ )
			{
				// Only district tiles (type 0) that are connected count toward turn population and
				// turn score.
				if ( playArea[i][j].type == 0 )
				{
					if ( playArea[i][j].connected )
					{
						mTurnPopulation = mTurnPopulation + playArea[i][j].tilePopulation;
					}
				}
			}
		}
	}

	private void updateTurnScore()
	{
		mTurnScore = 0;

		for ( int i = 0; i < playArea.length; i++ )
		{
			for ( int j = 0; j < playArea[i].length; j++ )
			{
				if ( playArea[i][j].type == 0 )
				{
					if ( playArea[i][j].connected )
					{
						// Each connected district adds 100 points per tile rating level, so rating
						// 3 adds 300.
						mTurnScore = mTurnScore + ( playArea[i][j].tileRating * 100 );
					}
				}
			}
		}
	}
	
	private void updateValueChanges()
	{
		// A positive value means this turn gained over the stored district totals.
		mScoreChange = mTurnScore - mDistrictScore;
		mPopulationChange = mTurnPopulation - mDistrictPopulation;
	}

	public void autoTileFill( int pTowerType )
	{
		int[] crossSlots = new int[] { 0, 2, 6, 8 };

		// Only the even slots 0, 2, 4, 6 and 8 are visited, and only empty slots (0) get a tower.
		for ( int i = 0; i <= 8; i+=2 )
		{
			// Reset every pass so increaseRatio and the population and rating writes happen only
			// for a slot built in this pass.
			mLatestBuildTower = 0;

			switch ( playArea[areaCursorPos[0]][areaCursorPos[1]].slots[i] )
            {
				case 0:
					if ( pTowerType == 1 )
					{
						playArea[areaCursorPos[0]][areaCursorPos[1]].slots[i] = 12;
						mLatestBuildTower = 12;
					}
					else if ( pTowerType == 2 )
					{
						playArea[areaCursorPos[0]][areaCursorPos[1]].slots[i] = 13;
						mLatestBuildTower = 13;
					}
					else
					{
						playArea[areaCursorPos[0]][areaCursorPos[1]].slots[i] = 14;
						mLatestBuildTower = 14;
					}
					break;
			}

			if ( mLatestBuildTower >= 12 && mLatestBuildTower <= 14 )
			{
				increaseRatio();

				if ( pTowerType == 1 )
				{
					// Population is 2, 3 or 6 times the first tower height, depending on the tower
					// type. The rating equals the tower type.
					playArea[areaCursorPos[0]][areaCursorPos[1]].population[i] = 2 * Tuner.TOWER_HEIGHTS[0];
				}
				else if ( pTowerType == 2 )
				{
					playArea[areaCursorPos[0]][areaCursorPos[1]].population[i] = 3 * Tuner.TOWER_HEIGHTS[0];
				}
				else
				{
					playArea[areaCursorPos[0]][areaCursorPos[1]].population[i] = 6 * Tuner.TOWER_HEIGHTS[0];
				}
				playArea[areaCursorPos[0]][areaCursorPos[1]].rating[i] = pTowerType;
			}
		}

		mAllTileSlotsFilled = true;

		// Only the four corner slots decide mAllTileSlotsFilled. The centre slot 4 is not checked.
		for ( int i = 0; i < crossSlots.length; i++ )
		{
			if ( playArea[areaCursorPos[0]][areaCursorPos[1]].slots[crossSlots[i]] == 0 )
			{
				mAllTileSlotsFilled = false;
			}
		}

		updateTileValues();

		mShowPreviousRatio = true;
	}
	
	public void checkSliderInitAfterBuild()
	{
		if ( mShowBlueRatio )
		{
			for ( int i = 0; i < mSliderButtons.length; i++ )
			{
				// Slider init is set only while the blue ratio is shown, a button with value 11 is
				// present, and isTowerSlots holds.
				if ( mSliderButtons[i] == 11 && isTowerSlots() )
				{
					mSliderInit = true;
				}
			}
		}
	}
	
	public void deleteSlot()
	{
		int slot = getSelectedSlotPos();

		switch ( playArea[areaCursorPos[0]][areaCursorPos[1]].slots[slot] )
		{
			case 12:
			case 13:
			case 14:
				if ( mBlueRatio > 0 )
				{
					mBlueRatio--;
					// Removing a blue tower shrinks the caps, but never below 3 for blue, 2 for
					// red and 1 for green. Red and green are then clamped so they never exceed
					// their new caps.
					if (mBlueRatioMax > 3)
					{
						mBlueRatioMax--;
						if (mRedRatioMax > 2)
						{
							mRedRatioMax--;
							if (mRedRatio > mRedRatioMax)
							{
								mRedRatio = mRedRatioMax;
							}
						}
						if (mGreenRatioMax > 1)
						{
							mGreenRatioMax--;
							if (mGreenRatio > mGreenRatioMax)
							{
								mGreenRatio = mGreenRatioMax;
							}
						}
					}
				}
				break;
			case 15:
			case 16:
			case 17:
				if ( mRedRatio > 0 )
				{
					mRedRatio--;
				}
				break;
			case 18:
			case 19:
			case 20:
				if ( mGreenRatio > 0 )
				{
					mGreenRatio--;
				}
				break;
		}

		// The slot is cleared even if it held no tower or the ratio was already 0.
		playArea[areaCursorPos[0]][areaCursorPos[1]].slots[slot] = 0;
		playArea[areaCursorPos[0]][areaCursorPos[1]].population[slot] = 0;
		playArea[areaCursorPos[0]][areaCursorPos[1]].rating[slot] = 0;
	}
	
	public void doDraw( Graphics pGraphics )
	{
		int pX = 0;
		int pY = 0;

		int stateID = mGameEngineInstance.getGameState();
		
		if ( stateID == 38 )
		{
			// Map tutorial: one HUD element per step
			drawPlayArea( pGraphics, areaCursorPos[0], areaCursorPos[1], 0, 0 );

			if ( mMapTutorialStep == 0 )
			{
				drawHudGradient( pGraphics );
				if ( mShowTutorialHudElement )
				{
					drawRatioIconBase( pGraphics );
					drawRatioMeter( pGraphics, stateID );
				}
			}
			else if ( mMapTutorialStep == 1 )
			{
				drawHudGradient( pGraphics );
				if ( mShowTutorialHudElement )
				{
					drawDistrictScore( pGraphics );
				}
			}
			else if ( mMapTutorialStep == 2 )
			{
				drawHudGradient( pGraphics );
				if ( mShowTutorialHudElement )
				{
					drawDistrictPopulation( pGraphics );
				}
			}
			else if ( mMapTutorialStep == 3 && mShowTutorialHudElement )
			{
				drawPipeline( pGraphics );
			}
		}
		else if ( stateID == 6 )
		{
			// Intro sweep over the map: five phases of 1600 timer units each
			int counterX = areaCursorPos[0];
			int counterY = areaCursorPos[1];

			if ( !mIntroPause )
			{
				// The phase before this frame's update, kept to detect a phase boundary crossing.
				int oldPhase = mIntroPhase;

				// mIntroTimer counts down from 8000, and each phase covers 1600 units with
				// mIntroPhaseTimer running 0 to 1600 inside it. Example: a timer of 5000 gives
				// phase 1 with (8000 - 5000) - 1600 = 1400.
				if ( mIntroTimer > 6400 )
				{
					mIntroPhase = 0;
					mIntroPhaseTimer = 8000 - mIntroTimer;
				}
				else if ( mIntroTimer > 4800 )
				{
					mIntroPhase = 1;
					mIntroPhaseTimer = (8000 - mIntroTimer) - 1600;
				}
				else if ( mIntroTimer > 3200 )
				{
					mIntroPhase = 2;
					mIntroPhaseTimer = (8000 - mIntroTimer) - 3200;
				}
				else if ( mIntroTimer > 1600 )
				{
					mIntroPhase = 3;
					mIntroPhaseTimer = (8000 - mIntroTimer) - 4800;
				}
				else
				{
					mIntroPhase = 4;
					mIntroPhaseTimer = (8000 - mIntroTimer) - 6400;
				}

				// ease the phase timer along a sine curve, back in the 0 to 1600 range
				mIntroPhaseTimer = FP.toInt( FP.mul( Utils.sin( FP.toFP( mIntroPhaseTimer * 64 / 1600 ) ), FP.toFP( 1600 ) ) );

				// on a phase change, pause and restart at the start of the previous phase
				if ( oldPhase != mIntroPhase && !mIntroPause )
				{
					// Stepping back one phase and pausing 1000 units holds the sweep at the end of
					// the finished leg. The timer is then reset to that phase's boundary, so the
					// sweep resumes from a known start. If the phase drops below 0, no branch
					// matches and the draw falls to the default case.
					mIntroPhase--;
					mIntroPauseTimer = 1000;
					mIntroPause = true;

					if ( mIntroPhase == 0 )
					{
						mIntroTimer = 6400;
						mIntroPhaseTimer = 8000 - mIntroTimer;
					}
					else if ( mIntroPhase == 1 )
					{
						mIntroTimer = 4800;
						mIntroPhaseTimer = (8000 - mIntroTimer) - 1600;
					}
					else if ( mIntroPhase == 2 )
					{
						mIntroTimer = 3200;
						mIntroPhaseTimer = (8000 - mIntroTimer) - 3200;
					}
					else if ( mIntroPhase == 3 )
					{
						mIntroTimer = 1600;
						mIntroPhaseTimer = (8000 - mIntroTimer) - 4800;
					}
				}
			}

			switch ( mIntroPhase )
			{
				case 0:
				{
					// Each leg divides 1600 timer units evenly among the tiles it crosses.
					// Example: cursor row 4 gives 4 steps of 400 units, and a phase timer of 1000
					// gives tiles = 2, remainder = 200, so pX is half of mMapGridAngleX.
					int steps = 8 - areaCursorPos[1];
					counterY += mIntroPhaseTimer * steps / 1600;
					int tiles = mIntroPhaseTimer * steps / 1600;
					int remainder = mIntroPhaseTimer - tiles * 1600 / steps;
					pX = mMapGridAngleX * remainder / (1600 / steps);
					pY = -(remainder * mSlantedGridHeight / (1600 / steps));
					break;
				}
				case 1:
				{
					int stepsX = areaCursorPos[0];
					int stepsY = areaCursorPos[1];
					counterX -= mIntroPhaseTimer * stepsX / 1600;
					// This leg moves counterY starting from row 8, while counterX counts back
					// toward column 0.
					counterY = 8 - mIntroPhaseTimer * stepsY / 1600;
					int tilesX = mIntroPhaseTimer * stepsX / 1600;
					int remainderX = mIntroPhaseTimer - tilesX * 1600 / stepsX;
					int tilesY = mIntroPhaseTimer * stepsY / 1600;
					int remainderY = mIntroPhaseTimer - tilesY * 1600 / stepsY;
					int offsetX = mSlantedGridWidth * remainderX / (1600 / stepsX);
					int offsetY = remainderX * mMapGridAngleY / (1600 / stepsX);
					pX = -(mMapGridAngleX * remainderY / (1600 / stepsY)) + offsetX;
					pY = offsetY + remainderY * mSlantedGridHeight / (1600 / stepsY);
					break;
				}
				case 2:
				{
					int stepsX = areaCursorPos[0];
					int stepsY = areaCursorPos[1];
					counterX = mIntroPhaseTimer * stepsX / 1600;
					counterY -= mIntroPhaseTimer * stepsY / 1600;
					int tilesX = mIntroPhaseTimer * stepsX / 1600;
					int remainderX = mIntroPhaseTimer - tilesX * 1600 / stepsX;
					int tilesY = mIntroPhaseTimer * stepsY / 1600;
					int remainderY = mIntroPhaseTimer - tilesY * 1600 / stepsY;
					int offsetX = -(mSlantedGridWidth * remainderX / (1600 / stepsX));
					int offsetY = -(remainderX * mMapGridAngleY / (1600 / stepsX));
					pX = -(mMapGridAngleX * remainderY / (1600 / stepsY)) + offsetX;
					pY = offsetY + remainderY * mSlantedGridHeight / (1600 / stepsY);
					break;
				}
				case 3:
				{
					int stepsX = areaCursorPos[0];
					int stepsY = areaCursorPos[1];
					counterX += mIntroPhaseTimer * stepsX / 1600;
					counterY = mIntroPhaseTimer * stepsY / 1600;
					int tilesX = mIntroPhaseTimer * stepsX / 1600;
					int remainderX = mIntroPhaseTimer - tilesX * 1600 / stepsX;
					int tilesY = mIntroPhaseTimer * stepsY / 1600;
					int remainderY = mIntroPhaseTimer - tilesY * 1600 / stepsY;
					int offsetX = -(mSlantedGridWidth * remainderX / (1600 / stepsX));
					int offsetY = -(remainderX * mMapGridAngleY / (1600 / stepsX));
					pX = mMapGridAngleX * remainderY / (1600 / stepsY) + offsetX;
					pY = offsetY + -(remainderY * mSlantedGridHeight / (1600 / stepsY));
					break;
				}
				case 4:
				{
					int steps = areaCursorPos[0];
					// The final leg counts counterX down from column 8 by up to the cursor column.
					counterX = 8 - mIntroPhaseTimer * steps / 1600;
					int tiles = mIntroPhaseTimer * steps / 1600;
					int remainder = mIntroPhaseTimer - tiles * 1600 / steps;
					pX = mSlantedGridWidth * remainder / (1600 / steps);
					pY = remainder * mMapGridAngleY / (1600 / steps);
					break;
				}
				default:
					pY = 0;
					break;
			}

			drawPlayArea( pGraphics, counterX, counterY, pX, pY );
		}
		else if ( stateID == 5 )
		{
			drawPlayArea( pGraphics, areaCursorPos[0], areaCursorPos[1], 0, 0 );
		}
		else
		{
			// Handle offset depending on cursor movement direction
			if ( mMoveCursor )
			{
				// Directions 1 and 2 shift in opposite senses, as do 3 and 4. With no cursor
				// movement the offsets stay 0.
				if ( mCursorDirection == 1 )
				{
					pX = -mMapGridAngleOffset;
					pY = mMapOffset;
				}
				else if ( mCursorDirection == 2 )
				{
					pX = mMapGridAngleOffset;
					pY = -mMapOffset;
				}
				else if ( mCursorDirection == 3 )
				{
					pX = mMapOffset;
					pY = mMapGridAngleOffset;
				}
				else if ( mCursorDirection == 4 )
				{
					pX = -mMapOffset;
					pY = -mMapGridAngleOffset;
				}
			}

			// Draw order is the layering: map first, then weather, slider, pipeline and gradient,
			// with the HUD drawn last on top.
			drawPlayArea( pGraphics, areaCursorPos[0], areaCursorPos[1], pX, pY );

			drawWeatherEffect( pGraphics );

			if ( stateID == 14 || stateID == 15 )
			{
				drawSlider( pGraphics );
			}

			drawPipeline( pGraphics );

			drawHudGradient( pGraphics );

			// Draw ratio meter
			if ( stateID == 40 )
			{
				if ( mShowTutorialHudElement )
				{
					drawRatioIconBase( pGraphics );
					drawRatioMeter( pGraphics, stateID );
				}
			}
			else if ( stateID != 26 && (!mGameEngineInstance.smMapDebriefing && stateID == 27 || stateID != 27)
					&& stateID != 28 && stateID != 29 && stateID != 30 && stateID != 31 )
			{
				drawRatioIconBase( pGraphics );
				drawRatioMeter( pGraphics, stateID );
			}

			drawDistrictScore( pGraphics );
			drawDistrictPopulation( pGraphics );
			drawTowerInfoHud( pGraphics, stateID );
			if ( stateID == 11 || stateID == 12 )
			{
				if ( mScoreMultiplierChanged )
				{
					drawScoreMultiplier( pGraphics );
				}
			}
		}
	}
	
	public void drawRatioIconBase( Graphics pGraphics )
	{
		mAnimBuildIconBase.draw( pGraphics, 0, 0 );
	}
}
