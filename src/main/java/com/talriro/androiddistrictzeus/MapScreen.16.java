package com.talriro.androiddistrictzeus;

public class MapScreen {

//MapScreen Locals Variables		
		GameEngine 	 mGameEngineInstance; 
		
		//reference to game map blocks
		private District[][] playArea;
		
		private String[] mTextParameters;
		
		private boolean mInitVariables;
		private boolean mFullCaching;
		
		private int mSelectedCheat;
		private boolean mCheatEnabled;
		
		private int mWeatherState;
		private boolean mNewWeather;
		
		private int mMapTutorialStep;
		private int[] mMapTutorialSteps;
		private boolean mShowTutorialHudElement;	//Blink between visible and invisible every 400 millisec
		private int mTutorialHudElementTime;
		
		private int mOldRatio;
		private int mOldRatioMax;
		
		public boolean mShowOldRatio;
		
		private int mBlueRatio;
		private int mBlueRatioGoal;
		private int mBlueRatioMax;
		
		private int mRedRatio;
		private int mRedRatioMax;
		
		private int mGreenRatio;
		private int mGreenRatioMax;
		
		private boolean mSlotsRatioDrawing;
		
		private boolean mShowBlueRatio;
		private boolean mShowRedRatio;
		private boolean mShowGreenRatio;
		
		private int mLatestTowerPopulation;
		private int mLatestTowerRating;
		private int mLatestTowerType;
		private boolean mTowerMaxHeight;
		
		private int mDebriefingTimer;
		
		private int mMapOffset;
		private int mMapGridAngleOffset;
		private int mMapGridClock;
		
		private int mSpotlightState;
		
		private int mPopulationChange;
		private int mScoreChange;
		
		private SpriteObject  mAnimHudPopulationBase;

		private SpriteObject  mAnimHudScoreBase;

		private String mMapTutorialPopulationText;
		private String mMapTutorialScoreText;
		private String mMapTutorialMetroText;
		private String mMapTutorialDirtText;
		private String mMapTutorialGrassText;
		private String mMapTutorialPipelineText;
		
		private SpriteObject mAnimRatioMeterBase;
		private SpriteObject mAnimRatioMeterFill;
		private SpriteObject mAnimRatioMeterFillFlash;
		private String  mMapTutorialRatioText;
		private int 	mRatioMeterBaseHeight;
		private int 	mRatioDebriefingCenterX;
		private int 	mRatioDebriefingCenterY;
		
		private int mBuildTutorialStep;
		private int[] mBuildTutorialSteps;	//Build tutorial 0->3
		
		private String mIconBuildText;
		private String mIconUpgradeText;
		private String mIconRebuildText;
		private String mIconDemolishAreaText;
		private String mIconBackText;

		private SpriteObject  mAnimBuildIconBlue;

		private SpriteObject  mAnimBuildIconRed;
		private SpriteObject  mAnimBuildIconGreen;

		private int[] mSliderButtons;
		private int mSliderButton; 		//Slider Button that is in the center
		private boolean mSliderRightArrowClicked;
		private boolean mSliderLeftArrowClicked;
		
		private boolean mSliderInit;
		
		private int mSliderDirection;
		private boolean mSliderSkip;

		private SpriteObject[] mAnimDistrictSlots;
		private SpriteObject[] mAnimWeatherEffect;

		private SpriteObject  mAnimSpotlightAppear;
		private SpriteObject  mAnimSpotlightDisappear;

		private SpriteObject  mAnimPipelineSlotActive;
		
		private SpriteObject  mAnimBaseTiles[];
		
		private SpriteObject[] mAnimSliderButtons;
		private SpriteObject[] mAnimPipelineEffects;

	
		//AreaRelated/GameLogic
		private int[] areaCursorPos;
		private boolean mMoveCursor;
		private int mCursorDirection;
	
		private boolean cursorTileConnected;
	
		private int[] mPipelineRoadTypes;		
		private int[] mPipelineRoadTypesPool;
		private boolean mUpdatePipeline;
		private int[] mActivePipelineRoadShapes;		

		private int mPipelineOffset;

		private int mPipelineClock;
		
		private int mPipelineState;

		private int mPipelineSteps;
		
//MapScreen Functions
		
		public void setBuildTutorialSteps()
		{
			// The step starts at -1, so the first setNextBuildTutorial call moves it to step 0.
			mBuildTutorialStep = -1;
			mBuildTutorialSteps = new int[4];
			for(int loop=0; loop<4; loop++)
			{
				switch(loop)
				{
					case 0:
						mBuildTutorialSteps[loop] = 0;
						break;
					case 1:
						mBuildTutorialSteps[loop] = 1;
						break;
					case 2:
						mBuildTutorialSteps[loop] = 2;
						break;
					case 3:
						mBuildTutorialSteps[loop] = 3;
						break;
				}
			}
		}
		
		public void setCheat(int aCheat)
		{
			mSelectedCheat = aCheat;
			mCheatEnabled = true;
		}
		
		public void setCheatEnabled(boolean aValue)
		{
			mCheatEnabled = aValue;
		}
		
		public void setFirstTimeValues()
		{
			// Cranes are placed from the current cursor position, so the cursor must already be
			// set before this runs.
			createCranes(areaCursorPos[0], areaCursorPos[1]);
			updateCraneField();
			setPipelineValues();
		}
		
		/**
		 * Any direction call restarts the grid offset animation, even when the move is refused.
		 */
		public void setGridCursorDirection(int aDirection)
		{
			mMapOffset = 0;
			mMapGridAngleOffset = 0;
			mMapGridClock = 0;
			if(aDirection==0)
			{
				mMoveCursor = false;
				mCursorDirection = 0;
			}
			else
			{
				//3 = left, 4 = right, 1 = up, 2 = down; the cursor stays inside the 9x9 area
				if((areaCursorPos[0]>0 && aDirection==3) || (areaCursorPos[0]<8 && aDirection==4) || (areaCursorPos[1]>0 && aDirection==1) || (areaCursorPos[1]<8 && aDirection==2))
				{
					mMoveCursor = true;
					mCursorDirection = aDirection;
					updateSoftKeys();
				}
				else
				{
					mMoveCursor = false;
					mCursorDirection = 0;
				}
			}
		}
		
		public void setInitVariables()
		{
			mInitVariables = true;
			mFullCaching = false;
		}
		
		public void setLatestTowerPopulation(int aTowerPopulation)
		{
			mLatestTowerPopulation = aTowerPopulation;
		}
		
		public void setLatestTowerRating(int aTowerRating)
		{
			mLatestTowerRating = aTowerRating;
		}
		
		public void setLatestTowerType(int aTowerType)
		{
			mLatestTowerType = aTowerType;
		}
		
		public void setMapTexts()
		{
			if(mTextParameters==null)
			{
				mTextParameters = new String[1];
			}
			//Build Texts
			mIconBuildText = Toolkit.getText(76);
			mIconUpgradeText = Toolkit.getText(77);
			mIconRebuildText = Toolkit.getText(78);
			mIconDemolishAreaText = Toolkit.getText(79);
			mIconBackText = Toolkit.getText(80);
			
			//Map Tutorial Texts
			if(mGameEngineInstance.getStatistic(7)==0)
			{
				mMapTutorialRatioText = Toolkit.getText(91);
				mMapTutorialScoreText = Toolkit.getText(92);
				mMapTutorialPopulationText = Toolkit.getText(93);
				mMapTutorialPipelineText = Toolkit.getText(94);
			}
			if(mGameEngineInstance.getStatistic(8)==0)
				mMapTutorialMetroText = Toolkit.getText(95);
			if(mGameEngineInstance.getStatistic(9)==0)
				mMapTutorialDirtText = Toolkit.getText(96);
			if(mGameEngineInstance.getStatistic(10)==0)
				mMapTutorialGrassText = Toolkit.getText(97);
			
			//Debriefing texts (With parameters)
			setPopulationMilestoneTexts();
			setValueMilestoneTexts();
			setDistrictScoreText();
			setDistrictPopulationText();
		}
		
		public void setMapTutorialSteps()
		{
			// The step starts at -1, so the first setNextMapTutorial call moves it to step 0.
			mMapTutorialStep = -1;
			mMapTutorialSteps = new int[4];
			for(int loop=0; loop<4; loop++)
			{
				switch(loop)
				{
					case 0:
						mMapTutorialSteps[loop] = 0;
						break;
					case 1:
						mMapTutorialSteps[loop] = 1;
						break;
					case 2:
						mMapTutorialSteps[loop] = 2;
						break;
					case 3:
						mMapTutorialSteps[loop] = 3;
						break;
				}
			}
		}
		
		/**
		 * Fills the five slider buttons around the centre value, with index 2 as the centre. When
		 * there are no tower slots, 11 replaces 2 or 7, and the direction code treats 11 as a
		 * blocked neighbour.
		 */
		public void setNewTileSliderButtons()
		{
			switch(mSliderButton)
			{
			case 5: 
				if(isTowerSlots()){ mSliderButtons[0]=2;}else{ mSliderButtons[0]=11;}
				mSliderButtons[1]=3;
				mSliderButtons[2]=5;
				if(isTowerSlots()){ mSliderButtons[3]=2;}else{ mSliderButtons[3]=11;}
				mSliderButtons[4]=3;
			break;
			case 7: case 11:
				mSliderButtons[0]=3;
				mSliderButtons[1]=0;
				if(isTowerSlots()){ mSliderButtons[2]=7;}else{ mSliderButtons[2]=11;}
				mSliderButtons[3]=3;
				mSliderButtons[4]=0;
			break;
			case 8:
				mSliderButtons[0]=0;
				if(isTowerSlots()){ mSliderButtons[1]=2;}else{ mSliderButtons[1]=11;}
				mSliderButtons[2]=8;
				mSliderButtons[3]=0;
				if(isTowerSlots()){ mSliderButtons[4]=2;}else{ mSliderButtons[4]=11;}
			break;
		}
			mSliderButton = mSliderButtons[2];
		}
		
		public void setNewTileSliderDirection(int aValue)
		{
			mSliderDirection = aValue;
			if(aValue==3)
			{
				mSliderLeftArrowClicked = true;
			}
			else
			{
				if(aValue==4)
					mSliderRightArrowClicked = true;
			}
			if(aValue==3 || aValue==4)
			{
				//Check if user can change slot or not from here
				if((aValue==4 && mSliderButtons[3]==11) || (aValue==3 && mSliderButtons[1]==11))
				{
					mSliderSkip = true;
				}
				else
				{
					mSliderSkip = false;
				}
				
				// Centre values 7 and 8 are mapped back to 2 and 3 before the slider moves.
				switch(mSliderButtons[2])
				{
			case 7: mSliderButtons[2]=2;
			break;
			case 8: mSliderButtons[2]=3;
			break;
				}
			}
			updateSoftKeys();
		}
		
		public void setNewWeather()
		{
			mNewWeather = true;
		}
		
		public void setNextBuildTutorial()
		{
			//Increase build tutorial step
			mBuildTutorialStep++;
			
			//Reset the blink timer
			mShowTutorialHudElement = true;
			mTutorialHudElementTime = 400;
		}
		
		public void setNextMapTutorial()
		{
			//Increase map tutorial step
			mMapTutorialStep++;
			
			//Reset the blink timer
			mShowTutorialHudElement = true;
			mTutorialHudElementTime = 400;
		}
		
		public void setOldRatioValues()
		{
			// Snapshots whichever meter is showing. If none is flagged, the old values stay as
			// they were, but mShowOldRatio is still set.
			if(mShowBlueRatio)
			{
				mOldRatio = mBlueRatio;
				if(mSlotsRatioDrawing)
				{
					mOldRatioMax = mBlueRatioGoal;
				}
				else
				{
					mOldRatioMax = mBlueRatioMax;	
				}
			}
			else
			{
				if(mShowRedRatio)
				{
					mOldRatio = mRedRatio;
					mOldRatioMax = mRedRatioMax;
				}
				else
				{
					if(mShowGreenRatio)
					{
						mOldRatio = mGreenRatio;
						mOldRatioMax = mGreenRatioMax;
					}
				}
			}
			mShowOldRatio = true;
		}
		
		public void setOldTileSliderDirection(int aValue)
		{
			mSliderDirection = aValue;
			if(aValue==3)
			{
				mSliderLeftArrowClicked = true;
			}
			else
			{
				if(aValue==4)
					mSliderRightArrowClicked = true;
			}
			if(aValue==3 || aValue==4)
			{
				//Check if user can change slot or not from here
				if(aValue==4 && (mSliderButtons[3]==10 || mSliderButtons[3]==11))
				{
					mSliderSkip = true;
				}
				else if(aValue==3 && (mSliderButtons[1]==10 || mSliderButtons[1]==11))
				{
					mSliderSkip = true;
				}
				else
				{
					mSliderSkip = false;
				}
				
				// Centre values 6-9 map back to 1-4.
				switch(mSliderButtons[2])
				{
			case 6: mSliderButtons[2]=1;
			break;
			case 7: mSliderButtons[2]=2;
			break;
			case 8: mSliderButtons[2]=3;
			break;
			case 9: mSliderButtons[2]=4;
		break;
				}
			}
			updateSoftKeys();
		}
		
		public void setPipelineState(int aValue)
		{
			// Only states 0 and 2 reset animations. Any other value just stores the state.
			switch(aValue)
			{
			case 0:
				mPipelineSteps = 1;
				mAnimPipelineEffects[0].setAnimation(0, 1, false);
			break;
			case 2:
				mPipelineSteps = 3;
				mPipelineClock = 0;
				mPipelineOffset = 0;
				mAnimPipelineEffects[3].setAnimation(0, 1, false);
				mAnimPipelineEffects[4].setAnimation(0, 1, false);
			break;
			}
			mPipelineState = aValue;
		}
		
		public void setRatioIconChangeAnimations()
		{
			if(mShowBlueRatio)
			{
				mAnimBuildIconBlue.setAnimation(0, 1, false);
			}
			else
			{
				if(mShowRedRatio)
				{
					mAnimBuildIconRed.setAnimation(0, 1, false);
				}
				else
				{
					if(mShowGreenRatio)
					{
						mAnimBuildIconGreen.setAnimation(0, 1, false);
					}
				}
			}
		}
		
		public void setRatioMeterDebriefingCenterPosition(int aX, int aY, int aWidth, int aHeight,int aHudPopulationHeight)
		{
			// Example: aX 10, aWidth 100, aY 20, aHeight 40, meter base height 8 and population
			// HUD height 12 give a center of (60, 60).
			mRatioDebriefingCenterX = aX + (aWidth>>1);
			mRatioDebriefingCenterY = aY + (aHeight>>1) + mRatioMeterBaseHeight;
			mRatioDebriefingCenterY += aHudPopulationHeight;
		}
		
		public void setSliderInit()
		{
			mSliderInit = true;
		}
		
		/**
		 * Unlike the grid cursor, no bounds are checked here.
		 */
		public void setSlotCursorDirection(int aDirection)
		{
			mMapOffset = 0;
			mMapGridAngleOffset = 0;
			mMapGridClock = 0;
			if(aDirection==0)
			{
				mMoveCursor = false;
				mCursorDirection = 0;
			}
			else
			{
				mMoveCursor = true;
				mCursorDirection = aDirection;
				updateSoftKeys();
			}
		}
		
		public void setSlotsRatioDrawing(boolean aValue)
		{
			mSlotsRatioDrawing = aValue;
		}
		
		public void setSpotlightState(int aValue)
		{
			switch(aValue)
			{
			case 1: 
				mAnimSpotlightAppear.setAnimationFrame(0);
			break;
			case 2: 
				// State 2 jumps the appear animation to its end so the spotlight shows fully at
				// once.
				mAnimSpotlightAppear.setElapsedTime(mAnimSpotlightAppear.getAnimationLength());
			break;
			case 3: 
				mAnimSpotlightDisappear.setAnimationFrame(0);
			break;
			}
			mSpotlightState = aValue;
		}
		
		public void setTowerMaxHeight(boolean aValue)
		{
			mTowerMaxHeight = aValue;
		}
		
		public void setWeatherState(int aValue)
		{
			mWeatherState = aValue;
		}
		
		public void skipIntro()
		{
			//Puts the cursor on center
			areaCursorPos[0] = 4;	//X
			areaCursorPos[1] = 4;	//Z
		}
		
		/**
		 * The meters fill in order: blue first, then red, then green, and the first one that is
		 * not full is shown. Once all three are full they reset to zero with maxima 3, 2 and 1,
		 * and blue is shown again.
		 */
		public void updateActiveRatioMeter()
		{
			if(mBlueRatio<mBlueRatioMax)
			{
				mShowBlueRatio = true;
				mShowRedRatio = false;
				mShowGreenRatio = false;
			}
			else
			{
				if(mRedRatio<mRedRatioMax)
				{
					mShowBlueRatio = false;
					mShowRedRatio = true;
					mShowGreenRatio = false;
				}
				else
				{
					if(mGreenRatio<mGreenRatioMax)
					{
						mShowBlueRatio = false;
						mShowRedRatio = false;
						mShowGreenRatio = true;
					}
					else
					{
						mBlueRatio = 0;
						mRedRatio = 0;
						mGreenRatio = 0;
						
						mBlueRatioMax = 3;
						mRedRatioMax = 2;
						mGreenRatioMax = 1;
						
						mShowBlueRatio = true;
						mShowRedRatio = false;
						mShowGreenRatio = false;
						
						mSlotsRatioDrawing = false;
					}
				}
			}
		}
		
		public void updateAnimations(int aState, int aDeltaTime)
		{
			//Base Fields
			mAnimBaseTiles[1].logicUpdate(aDeltaTime);
			mAnimBaseTiles[2].logicUpdate(aDeltaTime);
			
			mAnimDistrictSlots[1].logicUpdate(aDeltaTime);
			
			if(mAnimPipelineSlotActive!=null)
			{
				mAnimPipelineSlotActive.logicUpdate(aDeltaTime);
			}
			
			for(int loop1=0; loop1<playArea.length; loop1++)
			{
				for(int loop2=0; loop2<playArea[loop1].length; loop2++)
				{
					if(playArea[loop1][loop2].tileAnimationType!=-1 && playArea[loop1][loop2].tileAnimation!=null)
					{
						//Type 14 animations do not store their elapsed time
						if(playArea[loop1][loop2].tileAnimationType==14)
						{
							playArea[loop1][loop2].tileAnimation.logicUpdate(aDeltaTime);
							continue;
						}
						else
						{
							playArea[loop1][loop2].tileAnimation.logicUpdate(aDeltaTime);
						}
						
						playArea[loop1][loop2].tileAnimationTime = playArea[loop1][loop2].tileAnimation.getElapsedTime();
					}
				}
			}
			if(mAnimRatioMeterBase!=null)
			{
				mAnimRatioMeterBase.logicUpdate(aDeltaTime);
			}
			if(mAnimRatioMeterFill!=null)
			{
				mAnimRatioMeterFill.logicUpdate(aDeltaTime);
			}
			if(aState==27 || aState==28)
			{
				if(mAnimRatioMeterFillFlash!=null)
				{
					mAnimRatioMeterFillFlash.logicUpdate(aDeltaTime);
				}
			}
			if(mAnimHudScoreBase!=null)
			{
				mAnimHudScoreBase.logicUpdate(aDeltaTime);
			}
			
			if(mAnimHudPopulationBase!=null)
			{
				mAnimHudPopulationBase.logicUpdate(aDeltaTime);
			}
			if(aState==14 || aState==15)
			{
				if(mAnimSliderButtons!=null)
				{
					for(int loop1=0; loop1<mAnimSliderButtons.length; loop1++)
					{
						// Indices 14 and 15 are left out here even while slider states 14/15 are
						// active.
						if(loop1==14 || loop1==15)
						{
							//Slider buttons 14 and 15 are not updated here
						}
						else
						{
							mAnimSliderButtons[loop1].logicUpdate(aDeltaTime);
						}
					}
				}
			}
			
			if(mWeatherState!=-1)
			{
				// mWeatherState indexes mAnimWeatherEffect directly, so any value other than -1
				// must be a valid index.
				if(mAnimWeatherEffect[mWeatherState]!=null)
				{
					mAnimWeatherEffect[mWeatherState].logicUpdate(aDeltaTime);
				}
			}
		}
		
		public void updateBlockPlacement()
		{
			//Update blocks [Load current block at re/upgraded area]
			
			createBlock();
			
			// Counts the empty slots (value 0) in the district under the cursor. If filling them
			// would push blue past its max, the meter draws toward mBlueRatioGoal instead.
			// Example: blue 2, max 3, two empty slots gives a goal of 4.
			int lSlotsTemp  = 0;
			for (int current_slot = 0; current_slot < playArea[areaCursorPos[0]][areaCursorPos[1]].slots.length; current_slot++)
			{
				if (playArea[areaCursorPos[0]][areaCursorPos[1]].slots[current_slot] == 0)
				{
					lSlotsTemp++;
				}
			}
			
			if(mBlueRatio+lSlotsTemp>mBlueRatioMax)
			{
				mSlotsRatioDrawing = true;
				mBlueRatioGoal = mBlueRatio+lSlotsTemp;
			}
			else
			{
				mSlotsRatioDrawing = false;
			}
		}
		
		public void updateCursorTileConnected()
		{
				//Update cursorconnected state
				int tempx, tempz = 0;
				tempx = areaCursorPos[0];
				tempz = areaCursorPos[1];
				
				// A cursor tile counts as connected only when it is type 5 and has a pipeline road
				// connection.
				if (playArea[tempx][tempz].type == 5 && isPipelineRoadConnection(tempx, tempz)) {
					cursorTileConnected = true;
				} else {
					cursorTileConnected = false;
				}
			
		}

		public void updateDistrictValues()
		{
			//Get all the debriefing score values and put them in the right place
			
			while(mScoreChange != 0 || mPopulationChange != 0)
			{
				updateDistrictValuesStep();
			}
			mDebriefingTimer = 0;
		}
		
		public void updateHudElementShowTime(int aDeltaTime)
		{
			// Blink timer. Each time it reaches zero or below the element toggles and the timer
			// restarts at 400, so a 450 ms frame toggles once and does not carry over the extra
			// 50.
			mTutorialHudElementTime -= aDeltaTime;
			if(mTutorialHudElementTime<=0)
			{
				mTutorialHudElementTime = 400;
				mShowTutorialHudElement = !mShowTutorialHudElement;
			}
		}
		
		/**
		 * Runs only when forced or when mUpdatePipeline is set, and clears the flag first, so one
		 * request produces exactly one shift. The queue moves forward one place (slot 1 to 0, slot
		 * 2 to 1) and only slot 2 gets a newly drawn road type.
		 */
		public void updatePipelineValues(boolean aForce)
		{
			if(aForce || mUpdatePipeline)
			{
				mUpdatePipeline = false;
				mPipelineRoadTypes[0] = mPipelineRoadTypes[1];
				mPipelineRoadTypes[1] = mPipelineRoadTypes[2];
				int tempRand = 0;
				int tempPercent = 0;
				
				//First set which roads can spawn
				for(int loop1=0; loop1<5; loop1++)
				{
					switch(loop1)
					{
					case 0:	tempPercent = 40;
					break;
					
					case 1: tempPercent = 90;
					break;
					
					case 2: tempPercent = 80;
					break;
					
					case 3: tempPercent = 80;
					break;
					
					case 4: tempPercent = 100;
					break;

					default: tempPercent = 0;
					break;
					}
					tempRand = Utils.rand(1, 100);
					if(tempRand<=tempPercent)
					{
						mActivePipelineRoadShapes[loop1] = 1;
					}
					else
					{
						mActivePipelineRoadShapes[loop1] = 0;
					}
				}
				//Then set these in the pool
				for(int loop1=0; loop1<mPipelineRoadTypesPool.length; loop1++)
				{
					mPipelineRoadTypesPool[loop1] = 0;
				}
				
				// Group 0 covers pool indices 0-3, group 1 covers 4-5, group 2 covers 6-9, group 3
				// covers 10-13 and group 4 covers 14. Active groups are weighted only by how many
				// indices they own.
				for(int loop1=0; loop1<5; loop1++)
				{
					switch(loop1)
					{
					case 0:
						if(mActivePipelineRoadShapes[loop1]==1)
						{
							mPipelineRoadTypesPool[0]=1;
							mPipelineRoadTypesPool[1]=1;
							mPipelineRoadTypesPool[2]=1;
							mPipelineRoadTypesPool[3]=1;
						}
					break;
					case 1:
						if(mActivePipelineRoadShapes[loop1]==1)
						{
							mPipelineRoadTypesPool[4]=1;
							mPipelineRoadTypesPool[5]=1;
						}
					break;
					case 2:
						if(mActivePipelineRoadShapes[loop1]==1)
						{
							mPipelineRoadTypesPool[6]=1;
							mPipelineRoadTypesPool[7]=1;
							mPipelineRoadTypesPool[8]=1;
							mPipelineRoadTypesPool[9]=1;
						}
					break;
					case 3:
						if(mActivePipelineRoadShapes[loop1]==1)
						{
							mPipelineRoadTypesPool[10]=1;
							mPipelineRoadTypesPool[11]=1;
							mPipelineRoadTypesPool[12]=1;
							mPipelineRoadTypesPool[13]=1;
						}
					break;
					case 4:
						if(mActivePipelineRoadShapes[loop1]==1)
						{
							mPipelineRoadTypesPool[14]=1;
						}
					break;
					}
				}
				
				//Pick a random road type that is present in the pool
				do
				{
					tempRand = Utils.rand(0, 14);
				}
				while(mPipelineRoadTypesPool[tempRand]==0);
				mPipelineRoadTypes[2] = tempRand;
			}
		}

}
