package com.talriro.androiddistrictzeus;

public class MapScreen {
    public static ImageFont smHudSmallImageFont;
    public static ImageFont smMenusImageFont;

    public class District {
        int type = 4;
        int roadType = -1;
        int tileRating = 0;
        int tilePopulation = 0;
        int trafficPlan = 0;
        int trafficVehicle = -1;
        int trafficTimer = 0;
        boolean connected = false;
        boolean connectedOld = false;
        int[] slots = new int[9];
        int[] population = new int[9];
        int[] rating = new int[9];
        int tileAnimationType, tileAnimationTime;
        SpriteObject tileAnimation;

        public District() {
            for (int i = 0; i < slots.length; i++) {
                slots[i] = -1;
            }
            for (int j = 0; j < population.length; j++) {
                population[j] = 0;
            }
            for (int k = 0; k < rating.length; k++) {
                rating[k] = 0;
            }
            tileAnimationType = -1;
            tileAnimationTime = 0;
            if (tileAnimation != null) {
                tileAnimation.freeResources();
            }
            tileAnimation = null;
        }
    }

    private int mHudGradientWidth;
    private int mRedRatio;		// Ratio value that affects red ratio
    private int mGreenRatio;	// Ratio value that affects green ratio
    private int mOldRatio;
    private int mOldRatioMax;
    private boolean mShowPreviousRatio;
    private int mPopulationMilestoneIndex;
    private int mValueMilestoneIndex;
    private int mScoreChange;
    private int mPopulationChange;
    private final int SLOT_0 = 0;
    private final int SLOT_2 = 1;
    private final int SLOT_6 = 2;
    private final int SLOT_8 = 3;
    private int mDebriefingStepTime = 8;
    private final int MULTIPLIER_FULL_TIME = 1500;
    private final int MULTIPLIER_ZOOM_TIME = 500;
    private int mTempSlots[];

    private boolean mShowFlashingPath;
    private int mMapOffset;
    private int mScoreMultiplier;
    private boolean mMoveCursor;
    private boolean mIntroPause;
    private boolean mInitVariables;                // Has map initialization been done
    private boolean mFullCaching;                // Should the images be cached in memory
    private int mMapGridClock;
    private int mMapGridSpeed = 250;
    private int mMapGridAngleX = 62;
    private int mMapGridAngleY = 37;
    private int mMapGridAngleOffset;
    private int mSlantedGridWidth;
    private int mSlantedGridHeight;
    private int mSpotlightState;

    private boolean mWestSideConnection, mNorthSideConnection, mSouthSideConnection, mEastSideConnection;
    private StringBuffer mStringBuffer;

    // Contains possible road shapes
    // 0 = dead end, 1 = straight, 2 = L, 3 = T, 4 = crossroad
    private final int ROAD_SHAPE_DEADEND = 0;
    private final int ROAD_SHAPE_STRAIGHT = 1;
    private final int ROAD_SHAPE_L = 2;
    private final int ROAD_SHAPE_T = 3;
    private final int ROAD_SHAPE_CROSSROAD = 4;
    private final int ROAD_SHAPE_MAX = 5;
    // Values for a string map (values on grid)
    private final int PLAY_AREA_MAP_WALL = 0;
    private final int PLAY_AREA_MAP_PATH = 1;
    private final int PLAY_AREA_MAP_START = 2;
    private final int PLAY_AREA_MAP_END = 3;
    private int x, y;        // Map width and total cell count for the connectivity search
    // PIPELINE DRAWING VARIABLES
    private int mPipelineClock;        // Delay between pipeline pieces appearing
    private int mPipelineState = -1;
    private int mPipelineSpeed = 500;
    private int mPipelineOffset;        // Animation offset for out of sight pieces
    private int mPipelineOffsetMax;        // Maximum offset for out of sight pieces
    private int mPipelineSteps;
    private boolean mUpdatePipeline;
    private int mPipelineRoadTypes[];        // Road types of the pieces in the pipeline
    private int mPipelineRoadTypesPool[];    // Pool of possible pieces
    private int mPipelineSlotX[];            // Contains X offsets
    private int mPipelineSlotY[];            // Contains Y offsets
    // SLIDER CONSTANTS/VARIABLES
    private boolean mSliderInit;
    private boolean mSliderSkip;            // Are the sliders being skipped
    private int mSliderButton;            // Currently selected slider button
    private int mSliderSpeed = 210;            // Animation speed
    private int mSliderOffset;            // Slide offset for slider buttons
    private int mSliderDirection;            // Direction of animations
    private int mSliderButtonMargin = 5;    // Distance between buttons
    private boolean mSliderRightArrowClicked;    // Arrow button check and animation
    private boolean mSliderLeftArrowClicked;    // Arrow button check and animation
    private int mSliderClock;
    private int mSliderButtonWidth;        // Actual button width omitting padding
    private int mSliderButtonHeight;        // Actual button height omitting padding
    private int[] mSliderButtons;    // Stores what images are used on sliders
    private boolean mInitBrightStars;
    private boolean mInitWeatherAnimation;
    private boolean mNewWeather;
    private int mWeatherState;
    // RATIO CONSTANTS/VARIABLES
    // Blue ratio
    private int mBlueRatioMax = 3;        // Blue ratio max value
    // Red ratio
    private int mRedRatioMax = 2;        // Red ratio max value
    // Green ratio
    private int mGreenRatioMax = 1;        // Green ratio max value
    // Ratio position offset
    private int mRatioPositionOffsetSpeed = 650;
    private int mRatioPositionOffsetClock;
    // Ratio debriefing layout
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
    // Ratio meter
    private boolean mRatioMeterFillDescending;    // Indicating if the ratio is filling up or down
    private int mRatioMeterBaseHeight;            // Base height of ratio meter
    private int mRatioMeterMarginWidth;            // Ratio meter image margin
    private int mRatioMeterFillValue;            // Current value of ratio meter
    private int mRatioMeterFillMax;                // Max fill spaces
    private int mRatioMeterFillOffsetTimer;        // Gfx effect timer
    private int mRatioMeterFillMaxWidth;        // Max fill meter status
    private String mIconUpgradeText;
    private String mIconRebuildText;
    private String mIconBackText;
    private String mIconBuildText;
    private String mIconDemolishAreaText;
    private String mTowerInfoPopulationText;
    private boolean mShowTowerInfo;
    private int mIntroTimer;
    private int mIntroPhase;
    private int mIntroPhaseTimer;
    private int mIntroPauseTimer;
    private final int HORIZONTAL_GRIDS = 5;
    private final int VERTICAL_GRIDS = 5;
    private int mTowerInfoX, mTowerInfoY;

    private District[][] playArea;
    private boolean[][] playAreaAvailability;
    private District[][] nonPlayableAreaN;
    private District[][] nonPlayableAreaE;
    private District[][] nonPlayableAreaS;
    private District[][] nonPlayableAreaW;
    private int mPlayAreaDrawPositionY;
    private int mSelectedCheat;
    private int mLatestTowerType, mLatestTowerPopulation, mLatestTowerRating;
    private int mLatestBuildTower;
    private boolean mShowBlueRatio;
    public boolean mShowOldRatio;
    private int mPlayAreaMap[][]; // Contains areamap seek
    private int mLatestStringMapStartX;
    private int mLatestStringMapStartY;
    // Connectivity search: s is the queue of indexes to visit, g the step
    // directions, a the current index, b the queue tail, ss the start index
    // and gg the end index
    private int[] s;
    private int[] g;
    private int a;
    private int b;
    private int ss;
    private int gg;
    private int[] slotCursorPos;
    private int[] areaCursorPos;

    private String[] mPopulationMilestoneText;
    private String[] mValueMilestoneText;
    private boolean mSlotsRatioDrawing;

    private int[][] mTrafficPlansNew;
    private int[][] mTrafficVehiclesNew;

    //--------------------------------------------------
    // Tutorial related
    //--------------------------------------------------
    private int mMapTutorialStep;
    private String mMapTutorialGrassText;
    private String mMapTutorialRatioText;
    private String mMapTutorialPopulationText;
    private String mMapTutorialMetroText;
    private String mMapTutorialPipelineText;
    private String mMapTutorialDirtText;
    private String mMapTutorialScoreText;
    private String[] mTextParameters;
    private int[] mMapTutorialSteps;
    private boolean mShowTutorialHudElement;
    private int mTutorialHudElementTime;
    private boolean mShowRedRatio;
    private boolean mShowGreenRatio;
    private int mScoreMultiplierTimer;
    private int mTurnScore;
    private int mTurnPopulation;
    private boolean mScoreMultiplierChanged;

    // Flashing connected roads
    private int mFlashTime;
    // Flashing connected roads
    private int mFlashTimeMax;

    private boolean mFlashConnectedRoads;

    private boolean mFlashConnectedSlumRoads;

    private boolean mFlashDisconnectedRoads;

    private boolean mFlashDisconnectedSlumRoads;

    private boolean mFlashPathRoads;

    private boolean mFlashPathSlumRoads;

    private boolean mFlashNeighbourEast;

    private boolean mFlashNeighbourSouth;

    private boolean mFlashNeighbourWest;

    private boolean mFlashNeighbourNorth;

    // Flashing connected roads
    private int mFlashConnectedRoadTypes[];

    // Flashing disconnected roads
    private int mFlashDisconnectedRoadTypes[];

    // Flashing path roads
    private int mFlashPathRoadTypes[];
    private int mFlashPathSlumRoadTypes[];
    // Flashing connected slum roads
    private int mFlashConnectedSlumRoadTypes[];

    // Flashing disconnected slum roads
    private int mFlashDisconnectedSlumRoadTypes[];

    // Flashing Path roads
    private int mFlashPathTilesX[];
    private int mFlashPathTilesY[];

    private boolean mTowerMaxHeight;

    GameEngine mGameEngineInstance;
    private String mEmptyString;

    public MapScreen(GameEngine mGameEngineInstance, ImageFont smMenusImageFont, ImageFont smHudSmallImageFont) {
        this.mGameEngineInstance = mGameEngineInstance;
        MapScreen.smMenusImageFont = smMenusImageFont;
        MapScreen.smHudSmallImageFont = smHudSmallImageFont;
        mEmptyString = " ";
    }

    /**
     * Adds an index to the queue provided the index is valid.
     *
     * @param index     Index to be added
     * @param direction Direction from which index is added from
     */
    private void add(int index, int direction) {
        // If the index is valid
        if ((index + direction >= 0) && (index + direction < s.length)) {
            // If there is no step next to this location
            if (s[index + direction] == -1) {
                // Set the this index to the end of the queue
                s[b] = index + direction;
                b = index + direction;
                g[index + direction] = -direction;
            }
        }
    }

    /***
     * Returns which of the slots 0, 2, 6 and 8 of the tile under the cursor
     * are available, in that order.
     */
    private boolean[] checkSlotPositions() {
        boolean[] slotAvailable = new boolean[8];
        int gameState = mGameEngineInstance.getGameState();
        if ((gameState == 13) && (mSliderButton == 5)) {
            if (playArea[areaCursorPos[0]][areaCursorPos[1]].slots[0] == 0) {
                slotAvailable[SLOT_0] = true;
            }
            if (playArea[areaCursorPos[0]][areaCursorPos[1]].slots[2] == 0) {
                slotAvailable[SLOT_2] = true;
            }
            if (playArea[areaCursorPos[0]][areaCursorPos[1]].slots[6] == 0) {
                slotAvailable[SLOT_6] = true;
            }
            if (playArea[areaCursorPos[0]][areaCursorPos[1]].slots[8] == 0) {
                slotAvailable[SLOT_8] = true;
            }
        } else if ((gameState == 13) && (mSliderButton == 7)) {
            if ((playArea[areaCursorPos[0]][areaCursorPos[1]].slots[0] >= 12) && playArea[areaCursorPos[0]][areaCursorPos[1]].slots[0] <= 20) {
                slotAvailable[SLOT_0] = true;
            }
            if ((playArea[areaCursorPos[0]][areaCursorPos[1]].slots[2] >= 12) && playArea[areaCursorPos[0]][areaCursorPos[1]].slots[2] <= 20) {
                slotAvailable[SLOT_2] = true;
            }
            if ((playArea[areaCursorPos[0]][areaCursorPos[1]].slots[6] >= 12) && playArea[areaCursorPos[0]][areaCursorPos[1]].slots[6] <= 20) {
                slotAvailable[SLOT_6] = true;
            }
            if ((playArea[areaCursorPos[0]][areaCursorPos[1]].slots[8] >= 12) && playArea[areaCursorPos[0]][areaCursorPos[1]].slots[8] <= 20) {
                slotAvailable[SLOT_8] = true;
            }
        } else if ((gameState == 16) && (mSliderButton == 6)) {
            if (isShowRedRatio()) {
                if ((playArea[areaCursorPos[0]][areaCursorPos[1]].slots[0] == 0)
                        || (((playArea[areaCursorPos[0]][areaCursorPos[1]].slots[0] >= 12)
                        && (playArea[areaCursorPos[0]][areaCursorPos[1]].slots[0] <= 14)))) {
                    slotAvailable[SLOT_0] = true;
                }
                if ((playArea[areaCursorPos[0]][areaCursorPos[1]].slots[2] == 0)
                        || (((playArea[areaCursorPos[0]][areaCursorPos[1]].slots[2] >= 12)
                        && (playArea[areaCursorPos[0]][areaCursorPos[1]].slots[2] <= 14)))) {
                    slotAvailable[SLOT_2] = true;
                }
                if ((playArea[areaCursorPos[0]][areaCursorPos[1]].slots[6] == 0)
                        || (((playArea[areaCursorPos[0]][areaCursorPos[1]].slots[6] >= 12)
                        && (playArea[areaCursorPos[0]][areaCursorPos[1]].slots[6] <= 14)))) {
                    slotAvailable[SLOT_6] = true;
                }
                if ((playArea[areaCursorPos[0]][areaCursorPos[1]].slots[8] == 0)
                        || (((playArea[areaCursorPos[0]][areaCursorPos[1]].slots[8] >= 12)
                        && (playArea[areaCursorPos[0]][areaCursorPos[1]].slots[8] <= 14)))) {
                    slotAvailable[SLOT_8] = true;
                }
            } else if (isShowGreenRatio()) {
                if ((playArea[areaCursorPos[0]][areaCursorPos[1]].slots[0] == 0)
                        || (((playArea[areaCursorPos[0]][areaCursorPos[1]].slots[0] >= 15)
                        && (playArea[areaCursorPos[0]][areaCursorPos[1]].slots[0] <= 17)))) {
                    slotAvailable[SLOT_0] = true;
                }
                if ((playArea[areaCursorPos[0]][areaCursorPos[1]].slots[2] == 0)
                        || (((playArea[areaCursorPos[0]][areaCursorPos[1]].slots[2] >= 15)
                        && (playArea[areaCursorPos[0]][areaCursorPos[1]].slots[2] <= 17)))) {
                    slotAvailable[SLOT_2] = true;
                }
                if ((playArea[areaCursorPos[0]][areaCursorPos[1]].slots[6] == 0)
                        || (((playArea[areaCursorPos[0]][areaCursorPos[1]].slots[6] >= 15)
                        && (playArea[areaCursorPos[0]][areaCursorPos[1]].slots[6] <= 17)))) {
                    slotAvailable[SLOT_6] = true;
                }
                if ((playArea[areaCursorPos[0]][areaCursorPos[1]].slots[8] == 0)
                        || (((playArea[areaCursorPos[0]][areaCursorPos[1]].slots[8] >= 15)
                        && (playArea[areaCursorPos[0]][areaCursorPos[1]].slots[8] <= 17)))) {
                    slotAvailable[SLOT_8] = true;
                }
            }
        } else {

            // SLOT_0
            if (playArea[areaCursorPos[0]][areaCursorPos[1]].slots[0] == 0) {
                slotAvailable[SLOT_0] = true;
            } else if ((playArea[areaCursorPos[0]][areaCursorPos[1]].slots[0] >= 12)
                    && (playArea[areaCursorPos[0]][areaCursorPos[1]].slots[0] <= 20)) {
                slotAvailable[SLOT_0] = true;
            }
            // SLOT_2
            if (playArea[areaCursorPos[0]][areaCursorPos[1]].slots[2] == 0) {
                slotAvailable[SLOT_2] = true;
            } else if ((playArea[areaCursorPos[0]][areaCursorPos[1]].slots[2] >= 12)
                    && (playArea[areaCursorPos[0]][areaCursorPos[1]].slots[2] <= 20)) {
                slotAvailable[SLOT_2] = true;
            }
            // SLOT_6
            if (playArea[areaCursorPos[0]][areaCursorPos[1]].slots[6] == 0) {
                slotAvailable[SLOT_6] = true;
            } else if ((playArea[areaCursorPos[0]][areaCursorPos[1]].slots[6] >= 12)
                    && (playArea[areaCursorPos[0]][areaCursorPos[1]].slots[6] <= 20)) {
                slotAvailable[SLOT_6] = true;
            }
            // SLOT_8
            if (playArea[areaCursorPos[0]][areaCursorPos[1]].slots[8] == 0) {
                slotAvailable[SLOT_8] = true;
            } else if ((playArea[areaCursorPos[0]][areaCursorPos[1]].slots[8] >= 12)
                    && (playArea[areaCursorPos[0]][areaCursorPos[1]].slots[8] <= 20)) {
                slotAvailable[SLOT_8] = true;
            }
        }
        return slotAvailable;
    }

    /**
     * Checks if a start and an end index are connected on a seek map.
     * <p>
     * "a" and "b" are used to keep track of the current index and the
     * tail of a queue which in fact is an array of index values that are
     * used as new indexes to check. The search runs from the end block
     * towards the start block.
     * <p>
     * "ss" keeps the index of the start block
     * "gg" keeps the index of the end block
     *
     * @return True if start and end are connected otherwise false
     */
    private boolean checkStringMapConnected(boolean connectedOnly) {
        x = mPlayAreaMap[0].length;
        y = mPlayAreaMap.length * x;
        for (int i = 0; i < y; i++) {
            // Initialize the queue and the directions to be unknown
            s[i] = -1;
            g[i] = -1;
            int cell = mPlayAreaMap[(i / x)][i % x];
            if (cell == PLAY_AREA_MAP_WALL) {
                s[i] = -2;
            } else if (cell == PLAY_AREA_MAP_START) {
                ss = i;
            } else if (cell == PLAY_AREA_MAP_END) {
                gg = i;
            }
        }
        // Set the current index to the end index
        a = gg;
        // Set the tail of the queue to also be the end index
        b = gg;
        // Start the queue based seek
        int length = s.length;
        int mFallbackCheckSum = 0;
        while (a != ss) {
            add(a, 1);        // Right
            add(a, -1);        // Left
            add(a, x);        // Down
            add(a, -x);        // Up
            // Move to the next index
            if ((a >= 0) && (a < s.length)) {
                a = s[a];
            }
            mFallbackCheckSum++;
            if (mFallbackCheckSum == length) {
                return false;
            }
        }
        return true;
    }

    private void createBlock() {
        mUpdatePipeline = true;
        // Place the first pipeline piece on the tile under the cursor
        playArea[areaCursorPos[0]][areaCursorPos[1]].type = 0;
        playArea[areaCursorPos[0]][areaCursorPos[1]].roadType = mPipelineRoadTypes[0];
        playArea[areaCursorPos[0]][areaCursorPos[1]].tilePopulation = 0;
        playArea[areaCursorPos[0]][areaCursorPos[1]].tileRating = 0;
        // Reset animation
        playArea[areaCursorPos[0]][areaCursorPos[1]].tileAnimationTime = 0;
        playArea[areaCursorPos[0]][areaCursorPos[1]].tileAnimationType = -1;
        if (playArea[areaCursorPos[0]][areaCursorPos[1]].tileAnimation != null) {
            playArea[areaCursorPos[0]][areaCursorPos[1]].tileAnimation.freeResources();
            playArea[areaCursorPos[0]][areaCursorPos[1]].tileAnimation = null;
        }
        updateRoadConnections();
        updateBonusMultiplier();

        updateCraneField();

        for (int j = 0; j < 9; j++) {
            playArea[areaCursorPos[0]][areaCursorPos[1]].slots[j] = -1;
        }
        mTempSlots[0] = 0;
        mTempSlots[1] = 0;
        mTempSlots[2] = 0;
        mTempSlots[3] = 0;

        int shape = 0;
        switch (playArea[areaCursorPos[0]][areaCursorPos[1]].roadType) {
            case 0:
            case 1:
            case 2:
            case 3:
                shape = ROAD_SHAPE_CROSSROAD;
                break;
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
                shape = ROAD_SHAPE_T;
                break;
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
                shape = ROAD_SHAPE_L;
                break;
        }

        switch (shape) {
            case ROAD_SHAPE_DEADEND:
                break;
            case ROAD_SHAPE_STRAIGHT:
                break;
            case ROAD_SHAPE_L: {
                int temp = Utils.rand(0, 3);
                mTempSlots[temp] = Utils.rand(0, 2) + 21;
                // Pick a second, different corner slot
                do {
                    int temp2 = Utils.rand(0, 3);
                    if (temp2 != temp) {
                        mTempSlots[temp2] = Utils.rand(0, 2) + 21;
                        break;
                    }
                } while (true);
                break;
            }
            case ROAD_SHAPE_T: {
                int temp = Utils.rand(0, 3);
                mTempSlots[temp] = Utils.rand(0, 2) + 21;
                break;
            }
            case ROAD_SHAPE_CROSSROAD:
                break;
            case ROAD_SHAPE_MAX:
                break;
        }
        // Corner slots
        playArea[areaCursorPos[0]][areaCursorPos[1]].slots[0] = mTempSlots[0];
        playArea[areaCursorPos[0]][areaCursorPos[1]].slots[2] = mTempSlots[1];
        playArea[areaCursorPos[0]][areaCursorPos[1]].slots[6] = mTempSlots[2];
        playArea[areaCursorPos[0]][areaCursorPos[1]].slots[8] = mTempSlots[3];

        // Edge slots
        mTempSlots[0] = Utils.rand(0, 1) + 26;
        mTempSlots[3] = Utils.rand(0, 1) + 26;
        mTempSlots[1] = Utils.rand(0, 1) + 24;
        mTempSlots[2] = Utils.rand(0, 1) + 24;

        if (Utils.rand(1, 3) != 1) {    // Leave some slots empty at random
            if (!isNorthRoadType(mPipelineRoadTypes[0])) {
                playArea[areaCursorPos[0]][areaCursorPos[1]].slots[1] = mTempSlots[0];
            }    // slot_1
        }
        if (Utils.rand(1, 3) != 1) {    // Leave some slots empty at random
            if (!isSouthRoadType(mPipelineRoadTypes[0])) {
                playArea[areaCursorPos[0]][areaCursorPos[1]].slots[7] = mTempSlots[3];
            }    // slot_7
        }
        if (Utils.rand(1, 3) != 1) {    // Leave some slots empty at random
            if (!isWestRoadType(mPipelineRoadTypes[0])) {
                playArea[areaCursorPos[0]][areaCursorPos[1]].slots[3] = mTempSlots[1];
            }    // slot_3
        }
        if (Utils.rand(1, 3) != 1) {    // Leave some slots empty at random
            if (!isEastRoadType(mPipelineRoadTypes[0])) {
                playArea[areaCursorPos[0]][areaCursorPos[1]].slots[5] = mTempSlots[2];
            }    // slot_5
        }
    }

    private void createCranes(int x, int y) {
        // create cranes for the surrounding 8 blocks
        generateCraneField(x - 1, y - 1);
        generateCraneField(x, y - 1);
        generateCraneField(x + 1, y - 1);

        generateCraneField(x - 1, y);
        generateCraneField(x + 1, y);

        generateCraneField(x - 1, y + 1);
        generateCraneField(x, y + 1);
        generateCraneField(x + 1, y + 1);
    }

    private void createNewTrafficPlans() {
        for (int i = 0; i < playArea.length; i++) {
            if (playArea[i] == null) {
                continue;
            }
            for (int j = 0; j < playArea[i].length; j++) {
                if (playArea[i][j] == null) {
                    continue;
                }
                if (playArea[i][j].type == 0) {
                    if (playArea[i][j].connected) {
                        // Get plans for traffic plan
                        mTrafficPlansNew[i][j] = createTrafficPlanFromSurrounding(i, j);
                    } else {
                        mTrafficPlansNew[i][j] = 0;
                        mTrafficVehiclesNew[i][j] = -1;
                    }
                }
            }
        }
    }

}
