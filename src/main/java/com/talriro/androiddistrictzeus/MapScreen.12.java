package com.talriro.androiddistrictzeus;

/**
 * Holds the play area grid, the cursor, the score and the map sprites. Sprites are loaded in
 * groups, one group per loading step.
 */
public class MapScreen {
	private static final int SLANTED_GRID_HOR_BORDER = 147;
	private static final int SLANTED_GRID_VER_BORDER = 122;

	private static final int[] ANIM_WEATHER_EFFECTS = {
		131290, 131291, 131297, 131296
	};

	private static final int[] ANIM_TILE_ANIMATION = {
		131242, 131238, 131241, 131244, 131239, 131245, 131243, 131240,
		131249, 131246, 131247, 131248, 131250, 131251, 65648
	};

	private static final int[] ANIM_DIRT_BORDRES = {
		131216, 131213, 131205, 131217, 131215, 131211, 131209, 131210,
		131208, 131206, 131212, 131214
	};

	private static final int[] ANIM_PIPELINE_ROADS = {
		65618, 65617, 65616, 65619, 65603, 65591, 65602, 65594, 65604,
		65588, 65593, 65609, 65600, 65587, 65599, 131266, 131275, 131271, 131270, 131268, 131272, 131280, 131279,
		131267, 131277, 131274, 131276, 131278, 131269, 131273
	};

	private static final int[] ANIM_BASE_TILES = {
		65627, 65620, 196705, 131078, 65650, 131207
	};

	private static final int[] ANIM_ROADS = {
		65596, 65598, 65597, 65607, 65612, 65615, 65614, 65595, 65605, 65611,
		65590, 65613, 65592, 65589, 65608, 196727
	};

	private static final int[] ANIM_SLUM_ROADS = {
		131169, 131167, 131185, 131173, 131171, 131183, 131179, 131181,
		131184, 131168, 131170, 131172, 131176, 131175, 131178, -1
	};

	private static final int[] ANIM_RED_ROADS = {
		131197, 131199, 131196, 131186, 131193, 131198, 131189, 131190, 131188,
		131195, 131191, 131187, 131194, 131192, 131201, -1
	};

	private static final int[] ANIM_ROAD_RAILINGS = {
		131174, 131177, 131182, 131180
	};

	private static final int[] ANIM_DISTRICTS = {
		65610, 65632, -1, -1, 131074, 131077, 65640, 65644, 65633, 65645,
		131072, 65651
	};

	private static final int[] ANIM_TOWERS_SLUM = {
		131223, 131226, -1, 131228, 131225, -1, 131224, 131227, -1
	};

	private static final int[] ANIM_TOWERS_MIDDLE_CLASS = {
		65638, 65626, 65629, 65631, 65624, 65643, 65647, 65649,
		65634
	};

	private static final int[] ANIM_TOWERS_WEALTHY = {
		131236, 131230, 131231, 131235, 131229, 131234, 131237, 131233,
		131232
	};

	private static final int[] ANIM_SLOT_DECOS_SLUM = {
		-1, -1, 131074, -1, -1, -1, -1
	};

	private static final int[] ANIM_SLOT_DECOS_MIDDLE_CLASS = {
		-1, -1, 131077, -1, -1, -1, -1
	};

	private static final int[] ANIM_SLOT_DECOS_WEALTHY = {
		-1, -1, 65640, -1, -1, -1, -1
	};

	private static final int[] ANIM_EFFECTS = {
		131200
	};

	private static final int[] ANIM_PIPELINE_EFFECTS = {
		131284, -1, -1, 131298, 131300
	};

	private static final int[] ANIM_SLIDER_BUTTONS = {
		131260, 131130, 131258, 131256, 131264, 131262, 131265, 131259,
		131261, 131253, 131252, 131263, 131131, 131129, 131164, 131165
	};

	private int a;
	private int b;
	private int[] g;
	private int gg;

	private int[] mActivePipelineRoadShapes;
	private District[][] playArea;

	private boolean mSliderInit;
	private boolean mTowerMaxHeight;
	private boolean mEastSideConnection;
	private boolean mSouthSideConnection;
	private boolean mWestSideConnection;
	private boolean mNorthSideConnection;
	private int mValueMilestoneIndex;

	private int mDistrictScore;
	private int mDistrictBonusScore;

	private boolean mShowTowerInfo;

	private int[] areaCursorPos;

	private SpriteObject[] mAnimRoadRailings;
	private SpriteObject[] mAnimRedRoads;

	private SpriteObject[] mAnimPipelineRoads;
	private SpriteObject[] mAnimPipelineEffects;

	GameEngine mGameEngineInstance;

	private SpriteObject mAnimHudPopulationBase;
	private SpriteObject mAnimHudScoreBase;
	private SpriteObject mAnimHudGradient;
	private SpriteObject mAnimRatioDebriefingPos;
	private SpriteObject mAnimRatioMeterFillFlash;
	private SpriteObject mAnimRatioMeterFill;
	private SpriteObject mAnimRatioMeterBase;

	private SpriteObject mAnimBuildIconRed;
	private SpriteObject mAnimBuildIconGreen;
	private SpriteObject mAnimBuildIconBlue;
	private SpriteObject mAnimBuildIconBase;
	private SpriteObject mAnimPipelineSlotDark;
	private SpriteObject mAnimPipelineSlotActive;

	private SpriteObject[] mAnimDistrictSlots;

	private SpriteObject mAnimMultiplierNumbers;

	private SpriteObject[] mAnimBaseTiles;
	private SpriteObject[] mAnimEffects;

	private SpriteObject[] mAnimDirtBorders;

	public boolean isShowTowerInfo() {
		return mShowTowerInfo;
	}

	/**
	 * True only when all four sides are connected.
	 */
	public boolean isSidesConnected() {
		return mNorthSideConnection && mSouthSideConnection && mWestSideConnection && mEastSideConnection;
	}

	public boolean isSliderInit() {
		return mSliderInit;
	}

	public boolean isTowerMaxHeight() {
		return mTowerMaxHeight;
	}

	// Slot types 12 to 20 are towers.
	public boolean isTowerSelected() {
		int selectedSlotType = getSelectedSlotType();
		return selectedSlotType >= 12 && selectedSlotType <= 20;
	}

	/**
	 * Checks all 9 slots of the district under the cursor. areaCursorPos[0] is the column index
	 * and areaCursorPos[1] is the row index into playArea.
	 */
	public boolean isTowerSlots() {
		for (int slot = 0; slot < 9; slot++) {
			int slotType = playArea[areaCursorPos[0]][areaCursorPos[1]].slots[slot];
			if (slotType >= 12 && slotType <= 20) {
				return true;
			}
		}
		return false;
	}

	// Slum towers (12-14) upgrade when the red ratio shows, middle class towers (15-17) when the green one does.
	public boolean isUpgradableSlot() {
		// The selected slot position must be a valid slot index of the district under the cursor.
		int slotType = playArea[areaCursorPos[0]][areaCursorPos[1]].slots[getSelectedSlotPos()];
		if (slotType >= 12 && slotType <= 14 && isShowRedRatio()) {
			return true;
		}
		if (slotType >= 15 && slotType <= 17 && isShowGreenRatio()) {
			return true;
		}
		return false;
	}

	// Reaching a value milestone also marks every lower milestone as reached.
	public boolean isValueMilestone() {
		int value = mDistrictScore + mDistrictBonusScore;
		boolean reached;
		if (value >= 15000 && mGameEngineInstance.getStatistic(22) == 0) {
			mValueMilestoneIndex = 3;
			mGameEngineInstance.addStatistic(22);
			if (mGameEngineInstance.getStatistic(21) == 0) {
				mGameEngineInstance.addStatistic(21);
			}
			if (mGameEngineInstance.getStatistic(20) == 0) {
				mGameEngineInstance.addStatistic(20);
			}
			if (mGameEngineInstance.getStatistic(19) == 0) {
				mGameEngineInstance.addStatistic(19);
			}
			reached = true;
		} else if (value >= 8000 && mGameEngineInstance.getStatistic(21) == 0) {
			mValueMilestoneIndex = 2;
			mGameEngineInstance.addStatistic(21);
			if (mGameEngineInstance.getStatistic(20) == 0) {
				mGameEngineInstance.addStatistic(20);
			}
			if (mGameEngineInstance.getStatistic(19) == 0) {
				mGameEngineInstance.addStatistic(19);
			}
			reached = true;
		} else if (value >= 4000 && mGameEngineInstance.getStatistic(20) == 0) {
			mValueMilestoneIndex = 1;
			mGameEngineInstance.addStatistic(20);
			if (mGameEngineInstance.getStatistic(19) == 0) {
				mGameEngineInstance.addStatistic(19);
			}
			reached = true;
		} else if (value >= 1500 && mGameEngineInstance.getStatistic(19) == 0) {
			mValueMilestoneIndex = 0;
			mGameEngineInstance.addStatistic(19);
			reached = true;
		} else {
			reached = false;
		}
		return reached;
	}

	// Loads one group of map resources for each loading step, counted from firstStep.
	public void load(int firstStep, int step) {
		switch (step - firstStep) {
		case 0:
			mAnimBaseTiles = new SpriteObject[ANIM_BASE_TILES.length];
			for (int index = 0; index < ANIM_BASE_TILES.length; index++) {
				mAnimBaseTiles[index] = ResourceManager.getAnimation(2, ANIM_BASE_TILES[index]);
			}
			// This is the only base tile whose animation is set at load. Step 30 later reads its
			// height to place the grid.
			mAnimBaseTiles[0].setAnimation(0, 1, false);
			break;
		case 1:
			mAnimRoads = new SpriteObject[ANIM_ROADS.length];
			for (int index = 0; index < ANIM_ROADS.length; index++) {
				mAnimRoads[index] = ResourceManager.getAnimation(2, ANIM_ROADS[index]);
			}
			break;
		case 2:
			mAnimSlumRoads = new SpriteObject[ANIM_SLUM_ROADS.length];
			for (int index = 0; index < ANIM_SLUM_ROADS.length; index++) {
				mAnimSlumRoads[index] = ResourceManager.getAnimation(2, ANIM_SLUM_ROADS[index]);
			}
			break;
		case 3:
			mAnimRedRoads = new SpriteObject[ANIM_RED_ROADS.length];
			for (int index = 0; index < ANIM_RED_ROADS.length; index++) {
				mAnimRedRoads[index] = ResourceManager.getAnimation(2, ANIM_RED_ROADS[index]);
			}
			break;
		case 7:
			mAnimRoadRailings = new SpriteObject[ANIM_ROAD_RAILINGS.length];
			for (int index = 0; index < ANIM_ROAD_RAILINGS.length; index++) {
				mAnimRoadRailings[index] = ResourceManager.getAnimation(2, ANIM_ROAD_RAILINGS[index]);
			}
			break;
		case 8: {
			// The crane animation is loaded only to read its length and is freed at once. Each
			// type 5 tile with an animation then starts at a random time within that length.
			SpriteObject crane = new SpriteObject(DavinciUtilities.loadAnimation(-1, true));
			mCraneDecoLengthMax = crane.getAnimationLength();
			crane.freeResources();
			mAnimTileAnimation = new SpriteObject[ANIM_TILE_ANIMATION.length];
			for (int index = 0; index < ANIM_TILE_ANIMATION.length; index++) {
				mAnimTileAnimation[index] = ResourceManager.getAnimation(2, ANIM_TILE_ANIMATION[index]);
				if (mAnimTileAnimation[index] != null) {
					mAnimTileAnimation[index].setAnimation(0, -1, false);
				}
			}
			// Only type 4 tiles without an animation get a random one. Saved types and times are
			// restored as they are.
			for (int col = 0; col < playArea.length; col++) {
				for (int row = 0; row < playArea[col].length; row++) {
					District district = playArea[col][row];
					if (district.type == 4) {
						if (district.tileAnimationType == -1) {
							// Half of the tiles without an animation get a random one.
							if (Utils.rand(1, 1000) > 500) {
								district.tileAnimationType = Utils.rand(8, 13);
								district.tileAnimationTime = 0;
								// An existing animation is freed before it is replaced here. The
								// other branches below assign a new one without doing so.
								if (district.tileAnimation != null) {
									district.tileAnimation.freeResources();
									district.tileAnimation = null;
								}
								district.tileAnimation = new SpriteObject();
								// The tile animation type indexes mAnimTileAnimation directly, so
								// every stored type must be a valid index into
								// ANIM_TILE_ANIMATION.
								mAnimTileAnimation[district.tileAnimationType].copyTo(district.tileAnimation);
								district.tileAnimation.setElapsedTime(district.tileAnimationTime);
							}
						} else {
							district.tileAnimation = new SpriteObject();
							mAnimTileAnimation[district.tileAnimationType].copyTo(district.tileAnimation);
							district.tileAnimation.setElapsedTime(district.tileAnimationTime);
						}
					} else if (district.type == 5 && district.tileAnimationType != -1) {
						// Cranes get a new random start time on every load. Their saved time is
						// not used.
						district.tileAnimationTime = Utils.rand(0, mCraneDecoLengthMax);
						district.tileAnimation = new SpriteObject();
						mAnimTileAnimation[district.tileAnimationType].copyTo(district.tileAnimation);
						district.tileAnimation.setElapsedTime(district.tileAnimationTime);
					} else if (district.tileAnimationType == 14) {
						district.tileAnimation = new SpriteObject();
						mAnimTileAnimation[district.tileAnimationType].copyTo(district.tileAnimation);
						district.tileAnimation.setAnimation(0, -1, false);
					}
				}
			}
			break;
		}
		case 9:
			mAnimDirtBorders = new SpriteObject[ANIM_DIRT_BORDRES.length];
			for (int index = 0; index < ANIM_DIRT_BORDRES.length; index++) {
				mAnimDirtBorders[index] = ResourceManager.getAnimation(2, ANIM_DIRT_BORDRES[index]);
			}
			break;
		case 10:
			mAnimTowersSlum = new SpriteObject[ANIM_TOWERS_SLUM.length];
			for (int index = 0; index < ANIM_TOWERS_SLUM.length; index++) {
				mAnimTowersSlum[index] = ResourceManager.getAnimation(2, ANIM_TOWERS_SLUM[index]);
			}
			break;
		case 11:
			mAnimTowersMiddleClass = new SpriteObject[ANIM_TOWERS_MIDDLE_CLASS.length];
			for (int index = 0; index < ANIM_TOWERS_MIDDLE_CLASS.length; index++) {
				mAnimTowersMiddleClass[index] = ResourceManager.getAnimation(2, ANIM_TOWERS_MIDDLE_CLASS[index]);
			}
			break;
		case 12:
			mAnimTowersWealthy = new SpriteObject[ANIM_TOWERS_WEALTHY.length];
			for (int index = 0; index < ANIM_TOWERS_WEALTHY.length; index++) {
				mAnimTowersWealthy[index] = ResourceManager.getAnimation(2, ANIM_TOWERS_WEALTHY[index]);
			}
			break;
		case 14:
			mAnimDistrictSlots = new SpriteObject[ANIM_DISTRICTS.length];
			for (int index = 0; index < ANIM_DISTRICTS.length; index++) {
				mAnimDistrictSlots[index] = ResourceManager.getAnimation(2, ANIM_DISTRICTS[index]);
			}
			break;
		case 15:
			mAnimSlotDecosSlum = new SpriteObject[ANIM_SLOT_DECOS_SLUM.length];
			for (int index = 0; index < ANIM_SLOT_DECOS_SLUM.length; index++) {
				mAnimSlotDecosSlum[index] = ResourceManager.getAnimation(2, ANIM_SLOT_DECOS_SLUM[index]);
			}
			break;
		case 16:
			mAnimSlotDecosMiddleClass = new SpriteObject[ANIM_SLOT_DECOS_MIDDLE_CLASS.length];
			for (int index = 0; index < ANIM_SLOT_DECOS_MIDDLE_CLASS.length; index++) {
				mAnimSlotDecosMiddleClass[index] = ResourceManager.getAnimation(2, ANIM_SLOT_DECOS_MIDDLE_CLASS[index]);
			}
			break;
		case 17:
			mAnimSlotDecosWealthy = new SpriteObject[ANIM_SLOT_DECOS_WEALTHY.length];
			for (int index = 0; index < ANIM_SLOT_DECOS_WEALTHY.length; index++) {
				mAnimSlotDecosWealthy[index] = ResourceManager.getAnimation(2, ANIM_SLOT_DECOS_WEALTHY[index]);
			}
			break;
		case 21:
			mAnimHudGradient = ResourceManager.getAnimation(2, -1);
			mAnimHudScoreBase = ResourceManager.getAnimation(2, 131218);
			mAnimHudPopulationBase = ResourceManager.getAnimation(2, 131219);
			if (mAnimHudGradient != null) {
				mHudGradientWidth = mAnimHudGradient.getWidth();
			}
			break;
		case 22:
			mAnimBuildIconBase = ResourceManager.getAnimation(2, 131161);
			mAnimBuildIconBlue = ResourceManager.getAnimation(2, 196711);
			mAnimBuildIconRed = ResourceManager.getAnimation(2, 196713);
			mAnimBuildIconGreen = ResourceManager.getAnimation(2, 196715);
			mAnimRatioMeterBase = ResourceManager.getAnimation(2, 131163);
			mAnimRatioMeterFill = ResourceManager.getAnimation(2, 131162);
			mAnimRatioMeterFillFlash = ResourceManager.getAnimation(2, 196712);
			mAnimRatioDebriefingPos = ResourceManager.getAnimation(2, 196714);
			// These sizes are read without a null check, so every sprite requested in this step
			// must exist. Step 21, by contrast, allows the HUD gradient to be missing.
			mBuildIconHeight = mAnimBuildIconBlue.getHeight();
			mRatioMeterFillMaxWidth = mAnimRatioMeterFill.getWidth();
			mRatioMeterBaseHeight = mAnimRatioMeterBase.getHeight();
			mRatioMeterMarginWidth = mAnimRatioMeterFill.getCollisionBox(0).getWidth();
			break;
		case 23:
			mAnimPipelineRoads = new SpriteObject[ANIM_PIPELINE_ROADS.length];
			for (int index = 0; index < ANIM_PIPELINE_ROADS.length; index++) {
				mAnimPipelineRoads[index] = ResourceManager.getAnimation(2, ANIM_PIPELINE_ROADS[index]);
			}
			mAnimPipelineSlotDark = ResourceManager.getAnimation(2, 65606);
			mAnimPipelineSlotActive = ResourceManager.getAnimation(2, 131220);
			mAnimPipelineEffects = new SpriteObject[ANIM_PIPELINE_EFFECTS.length];
			for (int index = 0; index < ANIM_PIPELINE_EFFECTS.length; index++) {
				mAnimPipelineEffects[index] = ResourceManager.getAnimation(2, ANIM_PIPELINE_EFFECTS[index]);
			}
			// The slot positions are worked out only on the first load and kept on later loads.
			// The build icon base must already be loaded by step 22.
			if (mPipelineSlotX == null && mPipelineSlotY == null) {
				mPipelineSlotX = new int[3];
				mPipelineSlotY = new int[3];
				// Pipeline slot positions come from the build icon's collision boxes, in reverse order.
				CollisionBox[] collisionBoxes = mAnimBuildIconBase.getCollisionBoxes();
				for (int index = 0; index < 3; index++) {
					// Slot 0 takes box 2, slot 1 takes box 1 and slot 2 takes box 0.
					mPipelineSlotX[index] = collisionBoxes[2 - index].getX();
					mPipelineSlotY[index] = collisionBoxes[2 - index].getY();
				}
				// The maximum offset is the vertical distance from box 1 to box 0. For example,
				// boxes at y 40 and y 10 give 30.
				mPipelineOffsetMax = collisionBoxes[0].getY() - collisionBoxes[1].getY();
				for (int index = 0; index < collisionBoxes.length; index++) {
					collisionBoxes[index] = null;
				}
			}
			break;
		case 24:
			if (mSliderButtons == null) {
				mSliderButtons = new int[5];
			}
			mAnimSliderButtons = new SpriteObject[ANIM_SLIDER_BUTTONS.length];
			for (int index = 0; index < ANIM_SLIDER_BUTTONS.length; index++) {
				mAnimSliderButtons[index] = ResourceManager.getAnimation(2, ANIM_SLIDER_BUTTONS[index]);
			}
			// The slider button size is taken from entry 6 alone, so every slider button is
			// treated as having that size.
			mSliderButtonWidth = mAnimSliderButtons[6].getWidth();
			mSliderButtonHeight = mAnimSliderButtons[6].getHeight();
			break;
		case 25:
			mAnimTowerInfoStarBright = ResourceManager.getAnimation(2, 196615);
			mAnimTowerInfoStarDark = ResourceManager.getAnimation(2, 196628);
			mAnimTowerInfoPopulation = ResourceManager.getAnimation(2, 196665);
			mAnimTowerInfoPos = ResourceManager.getAnimation(2, 196700);
			// Bright stars are set here and flagged as initialised.
			mAnimTowerInfoStarBright.setAnimation(0, 1, false);
			mInitBrightStars = true;
			break;
		case 26:
			mAnimEffects = new SpriteObject[ANIM_EFFECTS.length];
			for (int index = 0; index < ANIM_EFFECTS.length; index++) {
				mAnimEffects[index] = ResourceManager.getAnimation(2, ANIM_EFFECTS[index]);
			}
			mAnimMultiplierNumbers = ResourceManager.getAnimation(2, 131128);
			break;
		case 27:
			mAnimWeatherEffect = new SpriteObject[ANIM_WEATHER_EFFECTS.length];
			for (int index = 0; index < ANIM_WEATHER_EFFECTS.length; index++) {
				mAnimWeatherEffect[index] = ResourceManager.getAnimation(2, ANIM_WEATHER_EFFECTS[index]);
			}
			mInitWeatherAnimation = true;
			break;
		case 30:
			// The view and slider state is reset only while mInitVariables is set. Reloading after
			// that keeps the current position.
			if (mInitVariables) {
				mInitVariables = false;
				// The grid is centred vertically, then moved down by a quarter of a base tile's
				// height. For example, a 480-pixel screen and an 80-pixel tile give 240 + 20 =
				// 260.
				mPlayAreaDrawPositionY = (Toolkit.getScreenHeight() >> 1) + (mAnimBaseTiles[0].getHeight() >> 2) + 0;
				mSlantedGridWidth = SLANTED_GRID_HOR_BORDER;
				mSlantedGridHeight = SLANTED_GRID_VER_BORDER;
				initRatioMeterDebriefingMargins();
				mSliderInit = true;
				a = 0;
				b = 0;
				x = 0;
				y = 0;
				ss = 0;
				gg = 0;
			}
			// Buffers are created only if they do not exist yet, so a repeated load reuses them.
			if (mStringBuffer == null) {
				mStringBuffer = new StringBuffer(6);
			}
			if (mTempSlots == null) {
				mTempSlots = new int[4];
			}
			if (mActivePipelineRoadShapes == null) {
				mActivePipelineRoadShapes = new int[5];
			}
			if (mPipelineRoadTypesPool == null) {
				mPipelineRoadTypesPool = new int[15];
			}
			if (mPlayAreaMap == null) {
				mPlayAreaMap = new int[27][27];
			}
			// 729 is 27 * 27, one entry per cell of mPlayAreaMap.
			if (s == null) {
				s = new int[729];
			}
			if (g == null) {
				g = new int[729];
			}
			break;
		default:
			break;
		}
	}

}
