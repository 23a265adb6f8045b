package com.talriro.androiddistrictzeus;

/**
 * Map screen logic: per-frame updates and tap handling, both keyed by the game state read from
 * mGameEngineInstance.
 */
public class MapScreen {

	private int mMapTutorialStep;
	
	public static ImageFont smHudSmallImageFont;
	
	private int mIntroPhase;
	private boolean mIntroPause;
	private int mIntroPauseTimer;

	private int mMapGridSpeed;
	private int mSliderSpeed;
	private int mPipelineSpeed;

	private int mMapGridClock;
	private int mSliderClock;
	private int mPipelineClock;

	private District playArea[][];
	
	private int areaCursorPos[];
	/**
	 * Row and column of the slot cursor within the tile, each 0 or 1.
	 */
	private int slotCursorPos[];
	public boolean mAllTileSlotsFilled;
	
	private int mSliderButton;
	private int mSliderButtonWidth;
	private int mSliderButtonHeight;
	private int mCursorDirection;
	private int mSliderDirection;
	private boolean mMoveCursor;
	
	private boolean mSliderLeftArrowClicked;
	private boolean mSliderRightArrowClicked;
	
	private int mLatestTowerPopulation;
	private int mLatestTowerRating;
	private int mLatestTowerType;
	private boolean mTowerMaxHeight;
	private int mLatestBuildTower;
	public boolean mShowOldRatio;
	private int mRatioMeterFillValue;
	private int mRatioMeterFillMax;
	
	private int mRatioPositionOffsetSpeed;
	private int mRatioPositionOffsetClock;
	
	private boolean mShowBlueRatio;
	private boolean mShowGreenRatio;
	private boolean mShowRedRatio;
	private boolean mDrawBlockDemolishSlots;
	private boolean mDeleteSlot;
	private boolean mShowPreviousRatio;
	private int mScoreMultiplierTimer;
	private boolean mScoreMultiplierChanged;
	private int mScoreChange;
	private int mPopulationChange;
	private int mDebriefingStepTime;
	private int mDebriefingTimer;
	private int mPipelineState;
	
	private int mIntroTimer;
	
	private boolean mNewWeather;
	private boolean mInitWeatherAnimation;
	
	private SpriteObject[] mAnimSliderButtons;
	private SpriteObject[] mAnimPipelineEffects;
	
	private SpriteObject mAnimBuildIconBlue;
	private SpriteObject mAnimBuildIconGreen;
	private SpriteObject mAnimBuildIconRed;
	
	private SpriteObject[] mAnimTowersSlumGreen;
	private SpriteObject[] mAnimTowersSlumOrange;
	private SpriteObject[] mAnimTowersMiddleClassGreen;
	private SpriteObject[] mAnimTowersMiddleClassOrange;
	private SpriteObject[] mAnimTowersWealthyGreen;
	private SpriteObject[] mAnimTowersWealthyOrange;
	
	private SpriteObject[] mAnimBaseTiles;
	private SpriteObject[] mAnimEffects;
	
	private boolean mBlinkTowerInfoStars;
	/**
	 * 1-based index into mAnimTowerInfoStarsBright.
	 */
	private int mBlinkingTowerInfoStar;
	private boolean mInitBrightStars;
	private SpriteObject[] mAnimTowerInfoStarsBright;
	
	GameEngine mGameEngineInstance;
	
	
	
	/**
	 * Advances the current game state by elapsedTime. Returns 2 once the current state's step has
	 * finished, otherwise 0.
	 */
	public int logicUpdate( int elapsedTime ) {
			int objectState = 0;
			
			// Flags set elsewhere are consumed here, so each setup runs once on the next logic
			// update. When both weather flags are set in the same frame, the weather state is
			// chosen before the weather animation is set up.
			if( mNewWeather ) {
				mNewWeather = false;
				setRandomWeatherState();
			}
			
			if( mInitWeatherAnimation ) {
				mInitWeatherAnimation = false;
				initWeatherAnimation();
			}
			
			if( mInitBrightStars ) {
				mInitBrightStars = false;
				initTowerInfoBrightStars();
			}
			// Perform logic updates depending on game state
			int state = mGameEngineInstance.getGameState();
			
			switch( state ) {
			
				case 6:
					
					if( !mIntroPause ) {
						mIntroTimer -= elapsedTime;
						
					} else {
						mIntroPauseTimer -= elapsedTime;
						if( mIntroPauseTimer <= 0 ) {
							mIntroPhase++;
							mIntroPause = false;
						}
					}
					
					break;
				case 7:
					if( mMoveCursor ) {
						mMapGridClock += elapsedTime;
						
						updateMapOffset();
		
						// The cursor moves once per grid step. Directions 3 and 4 change the first
						// play area index, and directions 1 and 2 change the second.
						if( mMapGridClock >= mMapGridSpeed ) {
							if( mCursorDirection == 3 ) {
								areaCursorPos[0]--;
							}
							if( mCursorDirection == 4 ) {
								areaCursorPos[0]++;
							}
							if( mCursorDirection == 1 ) {
								areaCursorPos[1]--;
							}
							if( mCursorDirection == 2 ) {
								areaCursorPos[1]++;
							}
							setGridCursorDirection( 0 );
							updateCursorTileConnected();
							updateSoftKeys();
						}
					}
					break;
					
				case 8:
					updateBlockPlacement();
					objectState = 2;
					break;
				case 9:
					
					objectState = 2;
					break;
				case 10:
					objectState = 2;
					break;
				case 11:
				case 12:
					
					if( mScoreMultiplierChanged ) {
					
						mScoreMultiplierTimer += elapsedTime;
						if( mScoreMultiplierTimer >= 1500 ) {
							mScoreMultiplierChanged = false;
							objectState = 2;
						}
			        	
					} else {
						objectState = 2;
					}
		        	
				
					break;
				// State 13 shares the slot cursor handling of state 16.
				case 13:
	
				case 16:				
					if( mMoveCursor ) {
						
						int oldCursorPosRow = slotCursorPos[0];
						int oldCursorPosColumn = slotCursorPos[1];
						
						int cursorPos = getSelectedSlotPos();
						boolean neighbourSlotIsAvailable[] = checkSlotPositions();
			
						// The branches treat slot positions 0, 2, 6 and 8 as (row, column) (0,0),
						// (1,0), (0,1) and (1,1). The availability index is the row plus twice the
						// column. Directions 1 and 2 both switch to the other column in the same
						// row. Directions 3 and 4 try up to three neighbours in a fixed order and
						// stay put if none is free.
						if( mCursorDirection == 1 ) {
							switch( cursorPos ) {
								case 0:
									if( neighbourSlotIsAvailable[2] )
										slotCursorPos[1]++;
									
									break;
								case 2:
									if( neighbourSlotIsAvailable[3] )
										slotCursorPos[1]++;
	
									break;
								case 6:
									if( neighbourSlotIsAvailable[0] )
										slotCursorPos[1]--;
										
									break;
								case 8:
	
									if( neighbourSlotIsAvailable[1] )
										slotCursorPos[1]--;
	
									break;
							}
							
							
						} else if( mCursorDirection == 2 ) {
							switch( cursorPos ) {
								case 0:
	
									if( neighbourSlotIsAvailable[2] )
										slotCursorPos[1]++;
									
									break;
								case 2:
									if( neighbourSlotIsAvailable[3] )
										slotCursorPos[1]++;
									
	
									break;
								case 6:
									if( neighbourSlotIsAvailable[0] )
										slotCursorPos[1]--;
									
	
									break;
								case 8:
									if( neighbourSlotIsAvailable[1] )
										slotCursorPos[1]--;
									
	
									break;
							}
							
						} else if( mCursorDirection == 3 ) {
	
							switch( cursorPos ) {
								case 0:
	
									if( neighbourSlotIsAvailable[3] ) {
										slotCursorPos[0]++;
										slotCursorPos[1]++;
	
									} else if ( neighbourSlotIsAvailable[2] ) {
									
										slotCursorPos[1]++;
									
									} else if ( neighbourSlotIsAvailable[1] ) {
										slotCursorPos[0]++;
									}
									
									break;
								case 2:
									
									if( neighbourSlotIsAvailable[0] ) {
		
										slotCursorPos[0]--;
	
									} else if ( neighbourSlotIsAvailable[3] ) {
									
										slotCursorPos[1]++;
									
									} else if ( neighbourSlotIsAvailable[2] ) {
										slotCursorPos[0]--;
										slotCursorPos[1]++;
									}
	
									break;
								case 6:
									
									if( neighbourSlotIsAvailable[1] ) {
		
										slotCursorPos[0]++;
										slotCursorPos[1]--;
	
									} else if ( neighbourSlotIsAvailable[0] ) {
									
										slotCursorPos[1]--;
									
									} else if ( neighbourSlotIsAvailable[3] ) {
										slotCursorPos[0]++;
									}
	
									break;
								case 8:
									
									if( neighbourSlotIsAvailable[2] ) {
		
										slotCursorPos[0]--;
	
									} else if ( neighbourSlotIsAvailable[1] ) {
									
										slotCursorPos[1]--;
									
									} else if ( neighbourSlotIsAvailable[0] ) {
										slotCursorPos[0]--;
										slotCursorPos[1]--;
									}
	
									break;
							}
							
						} else if( mCursorDirection == 4 ) {
	
							switch( cursorPos ) {
								case 0:
									
									if( neighbourSlotIsAvailable[1] ) {
										slotCursorPos[0]++;
	
									} else if ( neighbourSlotIsAvailable[2] ) {
									
										slotCursorPos[1]++;
									
									} else if ( neighbourSlotIsAvailable[3] ) {
										slotCursorPos[0]++;
										slotCursorPos[1]++;
	
									}
									
									break;
								case 2:
									
									if( neighbourSlotIsAvailable[2] ) {
		
										slotCursorPos[0]--;
										slotCursorPos[1]++;
	
									} else if ( neighbourSlotIsAvailable[3] ) {
									
										slotCursorPos[1]++;
									
									} else if ( neighbourSlotIsAvailable[0] ) {
										slotCursorPos[0]--;
									}
	
									break;
								case 6:
									
									if( neighbourSlotIsAvailable[3] ) {
		
										slotCursorPos[0]++;
	
									} else if ( neighbourSlotIsAvailable[0] ) {
									
										slotCursorPos[1]--;
									
									} else if ( neighbourSlotIsAvailable[1] ) {
										slotCursorPos[0]++;
										slotCursorPos[1]--;
	
									} 
	
									break;
								case 8:
									
									if( neighbourSlotIsAvailable[0] ) {
		
										slotCursorPos[0]--;
										slotCursorPos[1]--;
	
									} else if ( neighbourSlotIsAvailable[1] ) {
									
										slotCursorPos[1]--;
									
									} else if ( neighbourSlotIsAvailable[2] ) {
										slotCursorPos[0]--;
									}
	
									break;
							}
							
						}
						
						// The tower info HUD is rebuilt only when the cursor really moved.
						if( oldCursorPosRow != slotCursorPos[0] ||
								oldCursorPosColumn != slotCursorPos[1] ) {
							
							initTowerInfoHud();
						}
						
						// This runs even when no neighbour was free, so a request is used up after
						// one attempt.
						setSlotCursorDirection( 0 );
						updateSoftKeys();
					}
					break;
				case 14: {
					
					if( mSliderDirection == 3 || mSliderDirection == 4) {
				
						mSliderClock += elapsedTime;
						updateSliderOffset();
						
						// The clock must be strictly greater than the speed, and it restarts at 0,
						// so leftover time is dropped.
						if( mSliderClock > mSliderSpeed ) {
							
							mSliderClock = 0;
							
							updateNewTileSlider();
						}
					}
					
					if( mSliderLeftArrowClicked ) {
						
						mAnimSliderButtons[14].logicUpdate( elapsedTime );
					}
					if( mSliderRightArrowClicked ) {
				
						mAnimSliderButtons[15].logicUpdate( elapsedTime );
					}
					break;
				}
				
				case 15:  {
					
					if( mSliderDirection == 3 || mSliderDirection == 4 ) {
				
						mSliderClock += elapsedTime;
						updateSliderOffset();
						
						if( mSliderClock > mSliderSpeed ) {
							
							mSliderClock = 0;
							updateOldTileSlider();
						}
					}
					
					if( mSliderLeftArrowClicked ) {
						
						mAnimSliderButtons[14].logicUpdate( elapsedTime );
					}
					if( mSliderRightArrowClicked ) {
				
						mAnimSliderButtons[15].logicUpdate( elapsedTime );
					}	
					
					break;
				}
				case 17: {
					
					// mBlinkingTowerInfoStar is 1-based, so it must lie between 1 and the array
					// length. Each star plays once, is rewound to frame 0, and then the next one
					// starts. The state finishes after the last star's animation ends.
					mAnimTowerInfoStarsBright[mBlinkingTowerInfoStar-1].logicUpdate( elapsedTime );
					
					if( mAnimTowerInfoStarsBright[mBlinkingTowerInfoStar-1].isFinishedAnimation() ) {
					
						mAnimTowerInfoStarsBright[mBlinkingTowerInfoStar-1].
							setAnimationFrame( 0 );
					
						if( mBlinkingTowerInfoStar == mAnimTowerInfoStarsBright.length ) {
							
							mBlinkTowerInfoStars = false;
							
							objectState = 2;
						
						} else {
							mBlinkingTowerInfoStar++;
						}
					}
					break;
				}
				case 18:
					
					int cursorPos = getSelectedSlotPos();
					
					// The slot value is 12, plus 3 per tower type, plus a rating step. Ratings 0
					// and 1 share the first value, 2 takes the second, and any other rating takes
					// the third. For example, type 1 with rating 2 gives 16, and type 2 with
					// rating 5 gives 20. Types other than 0 to 2 leave the slot unchanged.
					switch( mLatestTowerType ) {
						case 0:
	
							if( mLatestTowerRating == 0 || mLatestTowerRating == 1 ) {
	
								playArea[areaCursorPos[0]][areaCursorPos[1]].slots[cursorPos] = 12;
								
								mLatestBuildTower = 12;
							
							} else if( mLatestTowerRating == 2 ) {
								playArea[areaCursorPos[0]][areaCursorPos[1]].slots[cursorPos] = 13;
								
								mLatestBuildTower = 13;
							
							} else {
								playArea[areaCursorPos[0]][areaCursorPos[1]].slots[cursorPos] = 14;
								
								mLatestBuildTower = 14;
							
							}
						break;
						
						case 1:
							if( mLatestTowerRating == 0 || mLatestTowerRating == 1 ) {
								
								playArea[areaCursorPos[0]][areaCursorPos[1]].slots[cursorPos] = 15;
								
								mLatestBuildTower = 15;
							
							} else if( mLatestTowerRating == 2 ) {
								
								playArea[areaCursorPos[0]][areaCursorPos[1]].slots[cursorPos] = 16;
								
								mLatestBuildTower = 16;
							
							} else {
								
								playArea[areaCursorPos[0]][areaCursorPos[1]].
									slots[cursorPos] = 17;
								
								mLatestBuildTower = 17;						
							}	
						break;
						
						case 2:
	
							if( mLatestTowerRating == 0 || mLatestTowerRating == 1 ) {
								
								playArea[areaCursorPos[0]][areaCursorPos[1]].
									slots[cursorPos] = 18;		
								
								mLatestBuildTower = 18;
							
							} else if( mLatestTowerRating == 2 ) {
								
								playArea[areaCursorPos[0]][areaCursorPos[1]].
								slots[cursorPos] = 19;		
							
								mLatestBuildTower = 19;
							
							} else {
								
								playArea[areaCursorPos[0]][areaCursorPos[1]].
									slots[cursorPos] = 20;		
							
								mLatestBuildTower = 20;
							}
						break;
					}				
					
					increaseRatio();
	
					
					// Population and rating are written into the district only at maximum height.
					// Otherwise only the slot value and the ratio change.
					if ( mTowerMaxHeight ){
						
						playArea[areaCursorPos[0]][areaCursorPos[1]]
						         .population[cursorPos] = mLatestTowerPopulation;
						
						playArea[areaCursorPos[0]][areaCursorPos[1]]
						         .rating[cursorPos] = mLatestTowerRating;
						
						updateTileValues();
						
					}
					
					// Only the four corner slots 0, 2, 6 and 8 are checked, and a value of 0 marks
					// an empty slot.
					mAllTileSlotsFilled = true;
					
					if( playArea[areaCursorPos[0]][areaCursorPos[1]].slots[0] == 0 ||
						playArea[areaCursorPos[0]][areaCursorPos[1]].slots[2] == 0 ||
						playArea[areaCursorPos[0]][areaCursorPos[1]].slots[6] == 0 ||
						playArea[areaCursorPos[0]][areaCursorPos[1]].slots[8] == 0 ) {
					
						mAllTileSlotsFilled = false;
					}
					
					objectState = 2;
				
					
					break;
				case 21:
					

					mAnimEffects[0].logicUpdate( elapsedTime );
					
					// The demolish slots stop drawing from frame 2 on, but the block itself is
					// removed only after the whole effect has played.
					if( mAnimEffects[0].getCurrentFrameIndex() == 2 )
						mDrawBlockDemolishSlots = false;
					
					if( mAnimEffects[0].isFinishedAnimation() ) {
						
						deleteBlock();
						
						objectState = 2;
					}
					break;
				
				case 22:
				case 23:
				
					mAnimEffects[0].logicUpdate( elapsedTime );
					
					// Using >= together with the mDeleteSlot flag deletes the slot once per set of
					// the flag, even if a long frame skips past frame 2.
					if( mAnimEffects[0].getCurrentFrameIndex() >= 2 && mDeleteSlot ) {
						mDeleteSlot = false;
						deleteSlot();
						
						setShowBlueRatio();
					}
					if( mAnimEffects[0].isFinishedAnimation() ) {
						
						objectState = 2;
					}
					
					break;
				
				case 24:
					
					mDebriefingTimer += elapsedTime;
					
					// Every whole step that fits in the elapsed time is run, and the remainder is
					// kept, so a slow frame still advances the right number of steps. For example,
					// step 100, timer 30 and elapsed 250 give 280, which runs two steps and leaves
					// 80. mDebriefingStepTime must be above zero or this loop never ends.
					while( mDebriefingTimer >= mDebriefingStepTime ) {
						
						mDebriefingTimer -= mDebriefingStepTime;
						updateDistrictValuesStep();
					
						// The state finishes as soon as a step leaves both score and population
						// change at zero. The break leaves only the while loop, and any unused
						// time stays in the timer.
						if( mScoreChange == 0 && mPopulationChange == 0 ) {
							
							objectState = 2;
							
							break;
						}
					}
					break;
				case 26:
					updateRatioPositionOffset( true, elapsedTime );
					
					// The state finishes only when the clock equals mRatioPositionOffsetSpeed
					// exactly.
					if( mRatioPositionOffsetClock == mRatioPositionOffsetSpeed ) {
						
						objectState = 2;
					}
					
					break;
				case 27:
				case 28:
					updateRatioMeterFillOffset( elapsedTime );
					
					if( mRatioMeterFillValue == mRatioMeterFillMax ) {
			
						mShowPreviousRatio = false;
						
						if( mShowOldRatio ) 
							setOldRatioValues();
						
						
						objectState = 2;
					}
					break;
				case 29:
					if( mShowBlueRatio ) {
						mAnimBuildIconBlue.logicUpdate( elapsedTime );
						if( mAnimBuildIconBlue.isFinishedAnimation() )
							objectState = 2;
					
					} else if( mShowRedRatio ) {
						mAnimBuildIconRed.logicUpdate( elapsedTime );
						if( mAnimBuildIconRed.isFinishedAnimation() )
							objectState = 2;
					
					} else if( mShowGreenRatio ) {
						mAnimBuildIconGreen.logicUpdate( elapsedTime );
						if( mAnimBuildIconGreen.isFinishedAnimation() )
							objectState = 2;
					}
					
					break;
				case 31:
					updateRatioPositionOffset( false, elapsedTime );
					
					// The reverse slide waits for the clock to reach exactly 0.
					if( mRatioPositionOffsetClock == 0 ) {
						objectState = 2;
					}
					break;
				case 37:
					
					if( mPipelineState == 2 ) {
						
						mPipelineClock += elapsedTime;
						updatePipelineOffset();
						
						if( mPipelineClock > mPipelineSpeed ) {

							objectState = 2;
						}
						
					} else {
						// mPipelineState 2 is a timed scroll. Any other value indexes
						// mAnimPipelineEffects and waits for that animation to end.
						mAnimPipelineEffects[mPipelineState].logicUpdate( elapsedTime );
						
						if( mAnimPipelineEffects[mPipelineState].isFinishedAnimation() ) {
							
							// In state 3 the pipeline values are updated after the animation,
							// unless the old ratio is being shown.
							if( mPipelineState == 3 && !mShowOldRatio)
								updatePipelineValues( false );
							
							objectState = 2;
						}
					}
					
					break;
				case 38:
					
					// During the tutorial, only steps 0 to 3 let HUD elements time out.
					if( mMapTutorialStep == 0 ||
							mMapTutorialStep == 1 ||
							mMapTutorialStep == 2 ||
							mMapTutorialStep == 3 )
						updateHudElementShowTime( elapsedTime );

					break;
					
				case 40:
					updateHudElementShowTime( elapsedTime );
					break;
			}
			
			return objectState;
		}
	
	
	/**
	 * Handles a tap for the current game state. Returns true when the tap hit the central building
	 * area in state 7 or the slider button in states 14 and 15. Returns false otherwise, including
	 * for every tap in states 13 and 16.
	 */
	public boolean pointerEvent( int xPos, int yPos ) {
	
		boolean sliderButtonClicked = false;
		
		int state = mGameEngineInstance.getGameState();
		
		int bufferWidth = Toolkit.getScreenWidth();
		int bufferHeight = Toolkit.getScreenHeight();
		
		switch( state ) {
			case 7:
				
				boolean buildingAreaClicked = false;
				
				int screenMidPointX = xPos - ( bufferWidth >> 1 );
				int screenMidPointY = yPos - ( bufferHeight >> 1 );
				
				CollisionBox tileColBoxA = mAnimBaseTiles[0].getCollisionBox( 0 );
				CollisionBox tileColBoxB = mAnimBaseTiles[0].getCollisionBox( 1 );
				
				// The test below is a circle around the screen centre, with a squared radius of
				// half of epsilonX² + epsilonY². For example, 40 and 20 give 1000, about 32
				// pixels. Outside it the tap steers the grid cursor, and inside it counts as a
				// building area click.
				int epsilonX = ( tileColBoxA.getWidth() >> 1 ) + 
				( tileColBoxB.getWidth() >> 1 );
				
				int epsilonY = ( tileColBoxA.getHeight() >> 1 ) + 
				( tileColBoxB.getHeight() >> 1 );
			
				// Check if click is outside the inner elliptic area			
				if( ( ( ( screenMidPointX*screenMidPointX ) + 
						( screenMidPointY*screenMidPointY ) ) > 
						( epsilonX*epsilonX + epsilonY*epsilonY ) / 2 ) ) {
					
					int vectorAngle = FP.toInt( Utils.getAngle( FP.toFP( screenMidPointX ), 
								FP.toFP(screenMidPointY), true, true ) );
					
					// There are four 64-unit sectors starting at 19, and the final else also
					// covers angles below 19.
					if( vectorAngle >= 19 && vectorAngle < 83 ) {
						setGridCursorDirection( 4 );
							
					} else if ( vectorAngle >= 83 && vectorAngle < 147 ) {
						setGridCursorDirection( 1 );
							
					} else if ( vectorAngle >= 147 && vectorAngle < 211 ) {
						setGridCursorDirection( 3 );
					
					} else {
						setGridCursorDirection( 2 );
					}
				} else 
					buildingAreaClicked = true;
				
				return buildingAreaClicked;
		
				
			case 13:
			case 16:
				
				buildingAreaClicked = false;
				int buildPosX = xPos;
				int buildPosY = yPos;
				
				screenMidPointX = bufferWidth >> 1;
				screenMidPointY = bufferHeight >> 1;
				
				int diffx = buildPosX - screenMidPointX;
				int diffy =  buildPosY - screenMidPointY;
				
				int distanceSquared = diffx*diffx + diffy*diffy;
				
				tileColBoxA = mAnimBaseTiles[0].getCollisionBox( 0 );
				tileColBoxB = mAnimBaseTiles[0].getCollisionBox( 1 );
				
				epsilonX = ( tileColBoxA.getWidth() >> 1 ) + 
				( tileColBoxB.getWidth() >> 1 );
				
				epsilonY = ( tileColBoxA.getHeight() >> 1 ) + 
				( tileColBoxB.getHeight() >> 1 );
			
				boolean[] neightbourSlotFree = checkSlotPositions();
				
				int oldCursorPosRow = slotCursorPos[0];
				int oldCursorPosColumn = slotCursorPos[1];
				
				// If the click is inside the ellipse, move the cursor to the free slot in that direction
				if( distanceSquared < ( ( epsilonX*epsilonX + epsilonY*epsilonY ) / 2 ) ) {
					
					int vectorAngle = FP.toInt( Utils.getAngle( FP.toFP( diffx ), 
							FP.toFP( diffy ), true, true ) );
					
					// Here taps inside the circle pick a corner slot by angle, with sectors
					// starting at 56. A slot is chosen only if it is free. Taps outside the circle
					// only reset the direction.
					if( vectorAngle >= 56 && vectorAngle < 120 ) {
						
						if( neightbourSlotFree[1] ) {
							slotCursorPos[0] = 1;
							slotCursorPos[1] = 0;
						}
							
					} else if ( vectorAngle >= 120 && vectorAngle < 184 ) {
						
						if( neightbourSlotFree[0] ) {
							slotCursorPos[0] = 0;
							slotCursorPos[1] = 0;
						}
							
					} else if ( vectorAngle >= 184 && vectorAngle < 248 ) {
						if( neightbourSlotFree[2] ) {
							slotCursorPos[0] = 0;
							slotCursorPos[1] = 1;
						}
					
					} else {
						if( neightbourSlotFree[3] ) {
							slotCursorPos[0] = 1;
							slotCursorPos[1] = 1;
						}
					}
					
				} 
				
				if( oldCursorPosRow != slotCursorPos[0] ||
						oldCursorPosColumn != slotCursorPos[1] ) {
					
					initTowerInfoHud();
				}
				
				setSlotCursorDirection( 0 );
				updateSoftKeys();
			
				return buildingAreaClicked;
					
			case 14:
				sliderButtonClicked = false;
				
				// The tap band sits above the soft keys, the slider button, one small font line
				// and a 50-pixel margin. For example, height 320, soft keys 40, button 60 and font
				// 10 accept taps with y greater than 160. Left of the centred button slides one
				// way, right of it the other, and on the button returns true.
				if( yPos > bufferHeight - Toolkit.getSoftKeyAreaHeight() - mSliderButtonHeight 
						- smHudSmallImageFont.getHeight() - 50 ) {
					
					if( xPos < ( bufferWidth >> 1 ) - ( mSliderButtonWidth >> 1 ) ) {
						
						setNewTileSliderDirection( 3 );
					
					} else if( xPos > ( bufferWidth >> 1 ) + (  mSliderButtonWidth >> 1 ) ) {
						
						setNewTileSliderDirection( 4 );
					
					} else {
						
						sliderButtonClicked = true;
					}
				}
				
				return sliderButtonClicked;
				
			case 15:
	
				sliderButtonClicked = false;
				
				if( yPos > bufferHeight - Toolkit.getSoftKeyAreaHeight() - mSliderButtonHeight 
						- smHudSmallImageFont.getHeight() - 50 ) {
					
					if( xPos < ( bufferWidth >> 1 ) - ( mSliderButtonWidth >> 1 ) ) {
						
						setOldTileSliderDirection( 3 );
					
					} else if( xPos > ( bufferWidth >> 1 ) + (  mSliderButtonWidth >> 1 ) ) {
						
						setOldTileSliderDirection( 4 );
					
					} else {
						sliderButtonClicked = true;
					}
				}
				
				return sliderButtonClicked;
		}
		
		return false;
	}
	
	
	/**
	 * Rewinds all green tower animations when mSliderButton is 6 and all orange ones when it is 7.
	 * Other values change nothing, and null entries are skipped.
	 */
	public void resetColoredBuildings() {
		
		if ( mSliderButton == 6 ) {
			
			for( int i = 0; i < mAnimTowersSlumGreen.length; i++ ) {
				
				if( mAnimTowersSlumGreen[i] != null )
					mAnimTowersSlumGreen[i].setAnimation( 0, -1, false );
			}	
			
			for( int i = 0; i < mAnimTowersMiddleClassGreen.length; i++ ) {
				
				if( mAnimTowersMiddleClassGreen[i] != null )
					mAnimTowersMiddleClassGreen[i].setAnimation( 0, -1, false );
			}	
			
			for( int i = 0; i < mAnimTowersWealthyGreen.length; i++ ) {
				
				if( mAnimTowersWealthyGreen[i] != null )
					mAnimTowersWealthyGreen[i].setAnimation( 0, -1, false );
			}	
			
		} else if ( mSliderButton == 7 ) {
			
			for( int i = 0; i < mAnimTowersSlumOrange.length; i++ ) {
				if( mAnimTowersSlumOrange[i] != null )
					mAnimTowersSlumOrange[i].setAnimation( 0, -1, false );
			}	
			
			for( int i = 0; i < mAnimTowersMiddleClassOrange.length; i++ ) {
				if( mAnimTowersMiddleClassOrange[i] != null )
					mAnimTowersMiddleClassOrange[i].setAnimation( 0, -1, false );
			}	
			
			for( int i = 0; i < mAnimTowersWealthyOrange.length; i++ ) {
				
				if( mAnimTowersWealthyOrange[i] != null )
					mAnimTowersWealthyOrange[i].setAnimation( 0, -1, false );
			}	
		}
	}
}
