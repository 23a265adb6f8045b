package com.talriro.androiddistrictzeus;

public class MapScreen {

    // cursor
    private int mCursorDirection;
    /**
     * These hold {row, column} into playArea. resetGame sets them to {4, 4}, the centre of the 9 ×
     * 9 grid.
     */
    private int[] areaCursorPos;
    private int[] slotCursorPos;
    private boolean mMoveCursor;

    // cursor area connection
    private boolean cursorTileConnected;
    public boolean mShowOldRatio;
    /**
     * A District is one map tile holding up to 9 building slots. slots, population and rating are
     * parallel arrays indexed by slot. Slots start at -1, while population and rating start at 0.
     */
    public class District {

        /**
         * Every new District starts as type 4 with roadType -1 and no connection. resetGame
         * changes only the centre tile.
         */
        int type = 4;
        int roadType = -1;
        int tileRating = 0;
        int tilePopulation = 0;
        int trafficPlan = 0;
        int trafficVehicle = -1;
        int trafficTimer = 0;
        boolean connected = false;
        boolean connectedOld = false;
        /**
         * saveGame writes these arrays with their own lengths, so the 9 here is also the count
         * that appears in the save.
         */
        int[] slots = new int[9];
        int[] population = new int[9];
        int[] rating = new int[9];
        int tileAnimationType;
        int tileAnimationTime;
        SpriteObject tileAnimation;

        // constructor
        public District() {

            // initialize the buildings
            for (int i = 0; i < slots.length; i++) {
                slots[i] = -1;
            }

            // initialize the slots population
            for (int i = 0; i < population.length; i++) {
                population[i] = 0;
            }

            // initialize the slots rating
            for (int i = 0; i < rating.length; i++) {
                rating[i] = 0;
            }

            // initialize tile animation
            tileAnimationType = -1;
            tileAnimationTime = 0;

            // free initial animation
            if (tileAnimation != null) {
                tileAnimation.freeResources();
            }
            tileAnimation = null;
        }
    }

    // flash roads
    private boolean mFlashPathRoads;
    private boolean mFlashPathSlumRoads;
    private boolean mFlashConnectedRoads;
    private boolean mFlashConnectedSlumRoads;
    private boolean mFlashDisconnectedRoads;
    private boolean mFlashDisconnectedSlumRoads;
    private boolean mFlashNeighbourNorth;
    private boolean mFlashNeighbourSouth;
    private boolean mFlashNeighbourWest;
    private boolean mFlashNeighbourEast;
    /**
     * In each type array, an entry of 1 marks a road to flash. Index i lines up with index i of
     * the matching animation array.
     */
    private int[] mFlashConnectedRoadTypes;
    private int[] mFlashConnectedSlumRoadTypes;
    private int[] mFlashDisconnectedRoadTypes;
    private int[] mFlashDisconnectedSlumRoadTypes;

    // path flash
    private int[] mFlashPathRoadTypes;
    private int[] mFlashPathSlumRoadTypes;

    // animations
    private SpriteObject[] mAnimFlashConnectedRoads;
    private SpriteObject[] mAnimFlashConnectedSlumRoads;
    private SpriteObject[] mAnimRedFlashConnectedRoads;
    private SpriteObject[] mAnimRedFlashConnectedSlumRoads;
    private SpriteObject[] mAnimFlashDisconnectedRoads;
    private SpriteObject[] mAnimFlashDisconnectedSlumRoads;

    // slots ratio
    private boolean mSlotsRatioDrawing;
    private boolean mShowBlueRatio;
    private boolean mShowRedRatio;
    private boolean mShowGreenRatio;

    // north, south, west, east sides connection
    private boolean mNorthSideConnection;
    private boolean mSouthSideConnection;
    private boolean mWestSideConnection;
    private boolean mEastSideConnection;

    // pipeline road types
    private int[] mPipelineRoadTypes;
    private int mPipelineState;

    // player area
    private District[][] playArea;
    private int[] mTempSlots;
    private boolean mUpdatePipeline;

    // non-playable district areas
    private District[][] nonPlayableAreaN;
    private District[][] nonPlayableAreaS;
    private District[][] nonPlayableAreaW;
    private District[][] nonPlayableAreaE;

    // slots ratios
    private int mBlueRatio;
    private int mRedRatio;
    private int mGreenRatio;
    private int mBlueRatioGoal;

    // max values for ratios
    private int mBlueRatioMax;
    private int mRedRatioMax;
    private int mGreenRatioMax;

    // score
    private int mScoreChange;
    private int mPopulationChange;
    private int mDistrictScore;
    private int mDistrictBonusScore;
    private int mDistrictPopulation;
    private int mTurnScore;
    private int mTurnPopulation;

    // latest tower rating (cheats)
    private int mLatestTowerType;
    private int mLatestTowerRating;
    private int mLatestTowerPopulation;

    // other stats
    private int mScoreMultiplier;

    // spotlight
    private int mSpotlightState;

    // weather
    private int mWeatherState;
    private boolean mTowerMaxHeight;

    // ratios positions and offset when hovering a ratio icon
    private int mRatioDebriefingCenterX;
    private int mRatioDebriefingCenterY;
    private int mRatioPositionOffsetClock;
    private int mRatioIconDebriefingOffsetX;
    private int mRatioIconDebriefingOffsetY;
    private int mRatioMeterDebriefingOffsetX;
    private int mRatioMeterDebriefingOffsetY;
    private int mRatioIconDebriefingMarginX;
    private int mRatioIconDebriefingMarginY;
    private int mRatioMeterDebriefingMarginX;
    private int mRatioMeterDebriefingMarginY;
    private int mRatioPositionOffsetSpeed;
    /**
     * This grid has the same 9 × 9 shape as playArea and is saved alongside it.
     */
    private boolean[][] playAreaAvailability;
    private int mScoreMultiplierTimer;

    // other
    private boolean mShowPreviousRatio;
    private boolean mShowTutorialHudElement;
    private int mTutorialHudElementTime;
    private int mSliderDirection;

    // build tutorial texts
    private String mBuildTutorialRating;
    private String mBuildTutorialHeight;
    private String mBuildTutorialLives;
    private String mBuildTutorialPopulation;
    
    // flash animation timing
    private int mFlashTimeMax;
    /**
     * This is shared by both the connected and disconnected flashes. 0 means the flash has just
     * restarted.
     */
    private int mFlashTime;

    // game engine
    GameEngine mGameEngineInstance;
    
    // flash roads
    public void resetFlashConnectedRoads() {

        // reset the flash flags
        mFlashPathRoads = false;
        mFlashPathSlumRoads = false;
        mFlashConnectedRoads = false;
        mFlashConnectedSlumRoads = false;

        // neighbour connection
        if (mFlashNeighbourNorth || mFlashNeighbourSouth || mFlashNeighbourWest || mFlashNeighbourEast) {

            // road flag
            mFlashPathRoads = true;

            // center road type
            mFlashPathRoadTypes[14] = 1;

            // Neighbour flags map onto fixed path indices: 14 is the centre, 13 north, 11 south,
            // 12 west and 10 east. mFlashPathRoadTypes must hold at least 15 entries. This method
            // only ever sets entries to 1 and never clears them, so a 1 left by an earlier call
            // keeps that road flashing.
            if (mFlashNeighbourNorth) {
                mFlashPathRoadTypes[13] = 1;
            }

            if (mFlashNeighbourSouth) {
                mFlashPathRoadTypes[11] = 1;
            }

            if (mFlashNeighbourWest) {
                mFlashPathRoadTypes[12] = 1;
            }

            if (mFlashNeighbourEast) {
                mFlashPathRoadTypes[10] = 1;
            }
        }

        // concrete roads
        if (!mFlashPathRoads) {
            // This scan is skipped when a neighbour flag is set, because that branch always marks
            // index 14 and already set the flag.
            for (int i = 0; i < mFlashPathRoadTypes.length; i++) {
                if (mFlashPathRoadTypes[i] == 1) {
                    mFlashPathRoads = true;
                    break;
                }
            }
        }

        // slum roads
        for (int i = 0; i < mFlashPathSlumRoadTypes.length; i++) {
            if (mFlashPathSlumRoadTypes[i] == 1) {
                mFlashPathSlumRoads = true;
                break;
            }
        }

        // concrete roads
        for (int i = 0; i < mFlashConnectedRoadTypes.length; i++) {
            if (mFlashConnectedRoadTypes[i] == 1) {
                mFlashConnectedRoads = true;
                break;
            }
        }

        // slum roads
        for (int i = 0; i < mFlashConnectedSlumRoadTypes.length; i++) {
            if (mFlashConnectedSlumRoadTypes[i] == 1) {
                mFlashConnectedSlumRoads = true;
                break;
            }
        }

        // reset path roads
        if (mFlashPathRoads) {
            // Path roads restart the plain mAnimFlashConnectedRoads sprites, while connected roads
            // further down restart the red set. Each animation array is indexed by the same i as
            // its type array, so it must be at least as long.
            for (int i = 0; i < mFlashPathRoadTypes.length; i++) {
                if (mFlashPathRoadTypes[i] == 1) {

                    // reset animation time
                    if (mAnimFlashConnectedRoads[i] != null) {
                        mAnimFlashConnectedRoads[i].setAnimation(0, 1, false);
                    }
                }
            }
        }

        // reset path slum roads
        if (mFlashPathSlumRoads) {
            for (int i = 0; i < mFlashPathSlumRoadTypes.length; i++) {
                if (mFlashPathSlumRoadTypes[i] == 1) {

                    // reset animation time
                    if (mAnimFlashConnectedSlumRoads[i] != null) {
                        mAnimFlashConnectedSlumRoads[i].setAnimation(0, 1, false);
                    }
                }
            }
        }

        // reset red connected roads
        if (mFlashConnectedRoads) {
            for (int i = 0; i < mFlashConnectedRoadTypes.length; i++) {
                if (mFlashConnectedRoadTypes[i] == 1) {

                    // reset animation time
                    if (mAnimRedFlashConnectedRoads[i] != null) {
                        mAnimRedFlashConnectedRoads[i].setAnimation(0, 1, false);
                    }
                }
            }
        }

        // reset red connected slum roads
        if (mFlashConnectedSlumRoads) {
            for (int i = 0; i < mFlashConnectedSlumRoadTypes.length; i++) {
                if (mFlashConnectedSlumRoadTypes[i] == 1) {

                    // reset animation time
                    if (mAnimRedFlashConnectedSlumRoads[i] != null) {
                        mAnimRedFlashConnectedSlumRoads[i].setAnimation(0, 1, false);
                    }
                }
            }
        }

        // animation start
        if (mFlashPathRoads || mFlashPathSlumRoads || mFlashConnectedRoads || mFlashConnectedSlumRoads) {
            // Zero restarts the shared flash timer. When nothing is marked, the timer jumps
            // straight to mFlashTimeMax.
            mFlashTime = 0;
        } else {
            mFlashTime = mFlashTimeMax;
        }
    }
    
    /**
     * This works like resetFlashConnectedRoads but for the disconnected arrays. Both methods write
     * the shared mFlashTime. If the connected reset starts a flash (time 0) and this one then
     * finds nothing to flash, mFlashTime ends at mFlashTimeMax. The call order between the two
     * therefore decides the final timer.
     */
    public void resetFlashDisconnectedRoads() {
        
        mFlashDisconnectedRoads = false;
        mFlashDisconnectedSlumRoads = false;

        // concrete roads
        for (int i = 0; i < mFlashDisconnectedRoadTypes.length; i++) {
            if (mFlashDisconnectedRoadTypes[i] == 1) {
                mFlashDisconnectedRoads = true;
                break;
            }
        }

        // slum roads
        for (int i = 0; i < mFlashDisconnectedSlumRoadTypes.length; i++) {
            if (mFlashDisconnectedSlumRoadTypes[i] == 1) {
                mFlashDisconnectedSlumRoads = true;
                break;
            }
        }

        // reset concrete disconnected roads
        if (mFlashDisconnectedRoads) {

            // restart flash time
            mFlashTime = 0;

            for (int i = 0; i < mFlashDisconnectedRoadTypes.length; i++) {
                if (mFlashDisconnectedRoadTypes[i] == 1) {

                    // reset animation time
                    if (mAnimFlashDisconnectedRoads[i] != null) {
                        mAnimFlashDisconnectedRoads[i].setAnimation(0, 1, false);
                    }
                }
            }
        }

        // reset slum disconnected roads
        if (mFlashDisconnectedSlumRoads) {

            // restart flash time
            mFlashTime = 0;

            for (int i = 0; i < mFlashDisconnectedSlumRoadTypes.length; i++) {
                if (mFlashDisconnectedSlumRoadTypes[i] == 1) {

                    // reset animation time
                    if (mAnimFlashDisconnectedSlumRoads[i] != null) {
                        mAnimFlashDisconnectedSlumRoads[i].setAnimation(0, 1, false);
                    }
                }
            }
        }

        // animation start
        if (mFlashDisconnectedRoads || mFlashDisconnectedSlumRoads) {
            mFlashTime = 0;
        } else {
            mFlashTime = mFlashTimeMax;
        }
    }
    
    /**
     * The cursor has to be placed at (4, 4) before the grid is built, because the starting road
     * tile is put at the cursor position. Arrays that already exist (pipeline types, availability,
     * cursors) are reused. The pipeline and availability arrays keep their old contents, while the
     * cursors are overwritten.
     */
    public void resetGame() {
        
        // temporary slots
        mTempSlots = new int[4];

        // initialize update pipeline flag
        mUpdatePipeline = false;

        // pipeline road types
        if (mPipelineRoadTypes == null) {
            // This array is allocated only on first use. A later reset keeps whatever values it
            // already holds.
            mPipelineRoadTypes = new int[3];
        }

        // player game area availability (initialize)
        if (playAreaAvailability == null) {
            // The availability grid is 9 × 9 to match playArea and is allocated once. Its old
            // cells are not cleared here.
            playAreaAvailability = new boolean[9][9];
        }

        // cursor area position
        if (areaCursorPos == null) {
            areaCursorPos = new int[2];
        }
        areaCursorPos[0] = 4;
        areaCursorPos[1] = 4;

        // cursor slot position
        if (slotCursorPos == null) {
            slotCursorPos = new int[2];
        }
        // The slot cursor starts at {0, 0} on every reset.
        slotCursorPos[0] = slotCursorPos[1] = 0;

        // free animation frames
        if (playArea != null) {
            // Tile sprites are freed before their District references are dropped, so their
            // resources are released explicitly instead of being left for the garbage collector.
            for (int i = 0; i < playArea.length; i++) {
                for (int j = 0; j < playArea[i].length; j++) {
                    if (playArea[i][j] != null) {
                        if (playArea[i][j].tileAnimation != null) {
                            playArea[i][j].tileAnimation.freeResources();
                            playArea[i][j].tileAnimation = null;
                        }
                        playArea[i][j] = null;
                    }
                }
                playArea[i] = null;
            }
        }
        playArea = null;

        // district area
        playArea = new District[9][9];

        // initialize district area
        for (int i = 0; i < 9; i++) {
            for (int j = 0; j < 9; j++) {
                // After this loop every cell holds a District, so a freshly reset grid never has
                // null cells. saveGame still writes a presence flag for each one.
                playArea[i][j] = new District();
            }
        }
        
        // starting connected road tile at the cursor position
        playArea[areaCursorPos[0]][areaCursorPos[1]].type = 6;
        playArea[areaCursorPos[0]][areaCursorPos[1]].roadType = 15;
        playArea[areaCursorPos[0]][areaCursorPos[1]].tileAnimationType = 14;
        playArea[areaCursorPos[0]][areaCursorPos[1]].connected = true;

        // generate all other non-playable terrain
        createNonPlayableArea();

        // let's start with zero score
        mDistrictScore = 0;
        mDistrictBonusScore = 0;
        mDistrictPopulation = 0;
        mTurnScore = 0;
        mTurnPopulation = 0;
        mScoreChange = 0;
        mPopulationChange = 0;

        // reset pipeline state
        mPipelineState = -1;
        mSliderDirection = 0;

        // reset ratios
        mBlueRatio = 0;
        mRedRatio = 0;
        mGreenRatio = 0;

        // reset show ratios
        mShowPreviousRatio = false;
        mShowOldRatio = false;

        // The ratio caps are reset to 3, 2 and 1 for each new game and are stored in the save
        // right after the cursor flags.
        mBlueRatioMax = 3;
        mRedRatioMax = 2;
        mGreenRatioMax = 1;

        // not connected
        cursorTileConnected = false;
        mNorthSideConnection = false;
        mSouthSideConnection = false;
        mWestSideConnection = false;
        mEastSideConnection = false;

        // no spotlight or weather
        mSpotlightState = 0;
        // Spotlight state starts at 0, but weather starts at -1.
        mWeatherState = -1;

        // score multiplier
        mScoreMultiplier = 1;

        // no max height
        mTowerMaxHeight = false;

        // reset slots ratio drawing
        mShowBlueRatio = true;
        mShowRedRatio = false;
        mShowGreenRatio = false;
        mShowPreviousRatio = false;
        mShowOldRatio = false;
    }

    /**
     * With reset true, the clock and all offsets go to 0. Otherwise each offset starts at centre
     * plus margin and the clock at mRatioPositionOffsetSpeed. For example, mRatioDebriefingCenterX
     * 120 and mRatioIconDebriefingMarginX -40 give an icon X offset of 80.
     */
    public void resetRatioPositionOffset(boolean reset) {
        if (reset) {

            // this will make the slot ratios go to default position
            mRatioPositionOffsetClock = 0;

            // reset offsets
            mRatioIconDebriefingOffsetX = 0;
            mRatioIconDebriefingOffsetY = 0;
            mRatioMeterDebriefingOffsetX = 0;
            mRatioMeterDebriefingOffsetY = 0;

        } else {

            // this will make the slot ratios animate
            mRatioPositionOffsetClock = mRatioPositionOffsetSpeed;

            // reset offsets
            mRatioIconDebriefingOffsetX = mRatioDebriefingCenterX + mRatioIconDebriefingMarginX;
            mRatioIconDebriefingOffsetY = mRatioDebriefingCenterY + mRatioIconDebriefingMarginY;
            mRatioMeterDebriefingOffsetX = mRatioDebriefingCenterX + mRatioMeterDebriefingMarginX;
            mRatioMeterDebriefingOffsetY = mRatioDebriefingCenterY + mRatioMeterDebriefingMarginY;
        }
    }

    public void resetScoreMultiplierTimer() {

        // no multiplier timer
        mScoreMultiplierTimer = 0;
    }

    /**
     * This starts a 400-tick display for the next tutorial HUD element.
     */
    public void resetShowTutorialHudElement() {

        // next turn show something new
        mShowTutorialHudElement = true;
        mTutorialHudElementTime = 400;
    }

    /*
     *  save all current status
     */
    public DChocByteArray saveGame(DChocByteArray byteArray) {

        // 01 [int] -------------------------------------- areaCursorPos length
        byteArray.writeInt(areaCursorPos.length);

        // 02 [int] -------------------------------------- areaCursorPos array
        for (int i = 0; i < areaCursorPos.length; i++) {
            // The save format is this exact sequence of writes, with no tags or version marker, so
            // any reader must consume the fields in the same order and with the same types.
            // Inserting, removing or reordering a write shifts every field after it. Arrays are
            // written length first, and grid cells carry a presence flag before their record. All
            // arrays read here, including the four non-playable grids, must be non-null when this
            // runs.
            byteArray.writeInt(areaCursorPos[i]);
        }

        // 03 [int] -------------------------------------- slotCursorPos length
        byteArray.writeInt(slotCursorPos.length);

        // 04 [int] -------------------------------------- slotCursorPos array
        for (int i = 0; i < slotCursorPos.length; i++) {
            byteArray.writeInt(slotCursorPos[i]);
        }

        // 05 [int] -------------------------------------- cursor direction
        byteArray.writeInt(mCursorDirection);

        // 06 [boolean] -------------------------------------- move cursor
        byteArray.writeBoolean(mMoveCursor);

        // 07 [boolean] -------------------------------------- cursor area connected
        byteArray.writeBoolean(cursorTileConnected);

        // 07.1 [int] -------------------------------------- blue max ratio
        byteArray.writeInt(mBlueRatioMax);

        // 07.2 [int] -------------------------------------- red max ratio
        byteArray.writeInt(mRedRatioMax);

        // 07.3 [int] -------------------------------------- green max ratio
        byteArray.writeInt(mGreenRatioMax);

        // 08 [int] -------------------------------------- blue value
        byteArray.writeInt(mBlueRatio);

        // 09 [int] -------------------------------------- red value
        byteArray.writeInt(mRedRatio);

        // 10 [int] -------------------------------------- green value
        byteArray.writeInt(mGreenRatio);

        // 11 [boolean] -------------------------------------- blue ratio show
        byteArray.writeBoolean(mShowBlueRatio);

        // 12 [boolean] -------------------------------------- red ratio show
        byteArray.writeBoolean(mShowRedRatio);

        // 13 [boolean] -------------------------------------- green ratio show
        byteArray.writeBoolean(mShowGreenRatio);

        // 14 [boolean] -------------------------------------- show previous ratio
        byteArray.writeBoolean(mShowPreviousRatio);

        // 15 [boolean] -------------------------------------- show old ratio
        byteArray.writeBoolean(mShowOldRatio);

        // 16 [int] -------------------------------------- blue ratio goal
        byteArray.writeInt(mBlueRatioGoal);

        // 17 [boolean] -------------------------------------- slots ratio drawing
        byteArray.writeBoolean(mSlotsRatioDrawing);

        // 18 [int] -------------------------------------- districts score
        byteArray.writeInt(mDistrictScore);

        // 19 [int] -------------------------------------- districts bonus score
        byteArray.writeInt(mDistrictBonusScore);

        // 19 [int] -------------------------------------- districts population
        byteArray.writeInt(mDistrictPopulation);

        // 20 [boolean] -------------------------------------- north side connection
        byteArray.writeBoolean(mNorthSideConnection);

        // 21 [boolean] -------------------------------------- south side connection
        byteArray.writeBoolean(mSouthSideConnection);

        // 22 [boolean] -------------------------------------- west side connection
        byteArray.writeBoolean(mWestSideConnection);

        // 23 [boolean] -------------------------------------- east side connection
        byteArray.writeBoolean(mEastSideConnection);

        // 24 [int] -------------------------------------- current spotlight state
        byteArray.writeInt(mSpotlightState);

        // 25 [int] -------------------------------------- current weather state
        byteArray.writeInt(mWeatherState);

        // 26 [int] -------------------------------------- score multiplier
        byteArray.writeInt(mScoreMultiplier);

        // 27 [boolean] -------------------------------------- update pipeline flag
        byteArray.writeBoolean(mUpdatePipeline);

        // 28 [int] -------------------------------------- pipeline roads array length
        byteArray.writeInt(mPipelineRoadTypes.length);

        // 29 [int] -------------------------------------- pipeline roads array elements
        for (int i = 0; i < mPipelineRoadTypes.length; i++) {
            byteArray.writeInt(mPipelineRoadTypes[i]);
        }

        // 30 [int] -------------------------------------- pipeline roads current state
        byteArray.writeInt(mPipelineState);

        // 31 [int] -------------------------------------- map available areas array length
        byteArray.writeInt(playAreaAvailability.length);

        // 32 [boolean] -------------------------------------- map available areas elements
        for (int i = 0; i < playAreaAvailability.length; i++) {

            // 31.1 [int] -------------------------------------- map available areas length / row
            byteArray.writeInt(playAreaAvailability[i].length);

            for (int j = 0; j < playAreaAvailability[i].length; j++) {
                // The availability grid is saved row by row, each row prefixed with its length. A
                // 9 × 9 grid writes 1 + 9 × (1 + 9) values.
                byteArray.writeBoolean(playAreaAvailability[i][j]);
            }
        }

        // 33 [int] -------------------------------------- play area array length
        byteArray.writeInt(playArea.length);

        // 34 [int][boolean] -------------------------------------- play area array elements
        for (int i = 0; i < playArea.length; i++) {

            // 33.1 [int] -------------------------------------- play area array length / row
            byteArray.writeInt(playArea[i].length);

            for (int j = 0; j < playArea[i].length; j++) {

                // 33.2 [boolean] -------------------------------------- play area element not null flag
                if (playArea[i][j] == null) {
                    // The presence flag comes before each record so a reader knows whether one
                    // follows. A false flag is followed directly by the next cell.
                    byteArray.writeBoolean(false);
                } else {
                    byteArray.writeBoolean(true);
                }

                // 33.3 [int] -------------------------------------- play area element
                if (playArea[i][j] != null) {
                    // A play-area record holds type, roadType, tileRating, tilePopulation,
                    // trafficPlan, trafficVehicle, connected and connectedOld, then slots,
                    // population and rating (each prefixed by its length), then tileAnimationType.
                    // With 9-entry arrays that is 6 + 3 × (1 + 9) + 1 = 37 ints and 2 booleans,
                    // plus the presence flag. trafficTimer, tileAnimationTime and the
                    // tileAnimation sprite are not written, so whatever reads this back has to set
                    // them itself.
                    byteArray.writeInt(playArea[i][j].type);
                    byteArray.writeInt(playArea[i][j].roadType);
                    byteArray.writeInt(playArea[i][j].tileRating);
                    byteArray.writeInt(playArea[i][j].tilePopulation);
                    byteArray.writeInt(playArea[i][j].trafficPlan);
                    byteArray.writeInt(playArea[i][j].trafficVehicle);
                    byteArray.writeBoolean(playArea[i][j].connected);
                    byteArray.writeBoolean(playArea[i][j].connectedOld);
                    byteArray.writeInt(playArea[i][j].slots.length);
                    for (int k = 0; k < playArea[i][j].slots.length; k++) {
                        byteArray.writeInt(playArea[i][j].slots[k]);
                    }

                    byteArray.writeInt(playArea[i][j].population.length);
                    for (int k = 0; k < playArea[i][j].population.length; k++) {
                        byteArray.writeInt(playArea[i][j].population[k]);
                    }

                    byteArray.writeInt(playArea[i][j].rating.length);
                    for (int k = 0; k < playArea[i][j].rating.length; k++) {
                        byteArray.writeInt(playArea[i][j].rating[k]);
                    }
                    byteArray.writeInt(playArea[i][j].tileAnimationType);
                }
            }
        }

        // 34 [int] -------------------------------------- non playable area north array length
        byteArray.writeInt(nonPlayableAreaN.length);

        // 35 [int][boolean] -------------------------------------- non playable area north array elements
        for (int i = 0; i < nonPlayableAreaN.length; i++) {

            // 35.1 [int] -------------------------------------- non playable area north array length / row
            byteArray.writeInt(nonPlayableAreaN[i].length);

            for (int j = 0; j < nonPlayableAreaN[i].length; j++) {

                // 35.2 [boolean] -------------------------------------- non playable area north element not null flag
                if (nonPlayableAreaN[i][j] == null) {
                    byteArray.writeBoolean(false);
                } else {
                    byteArray.writeBoolean(true);
                }

                // 35.3 [int] -------------------------------------- non playable area north element
                if (nonPlayableAreaN[i][j] != null) {
                    // Non-playable records are shorter than play-area ones: only type, roadType
                    // and the length-prefixed slots. Population, rating, traffic and connection
                    // state for these tiles are not saved.
                    byteArray.writeInt(nonPlayableAreaN[i][j].type);
                    byteArray.writeInt(nonPlayableAreaN[i][j].roadType);
                    byteArray.writeInt(nonPlayableAreaN[i][j].slots.length);
                    for (int k = 0; k < nonPlayableAreaN[i][j].slots.length; k++) {
                        byteArray.writeInt(nonPlayableAreaN[i][j].slots[k]);
                    }
                }
            }
        }

        // 36 [int] -------------------------------------- non playable area south array length
        byteArray.writeInt(nonPlayableAreaS.length);

        // 37 [int][boolean] -------------------------------------- non playable area south array elements
        for (int i = 0; i < nonPlayableAreaS.length; i++) {

            // 37.1 [int] -------------------------------------- non playable area south array length / row
            byteArray.writeInt(nonPlayableAreaS[i].length);

            for (int j = 0; j < nonPlayableAreaS[i].length; j++) {

                // 37.2 [boolean] -------------------------------------- non playable area south element not null flag
                if (nonPlayableAreaS[i][j] == null) {
                    byteArray.writeBoolean(false);
                } else {
                    byteArray.writeBoolean(true);
                }

                // 37.3 [int] -------------------------------------- non playable area south element
                if (nonPlayableAreaS[i][j] != null) {
                    byteArray.writeInt(nonPlayableAreaS[i][j].type);
                    byteArray.writeInt(nonPlayableAreaS[i][j].roadType);
                    byteArray.writeInt(nonPlayableAreaS[i][j].slots.length);
                    for (int k = 0; k < nonPlayableAreaS[i][j].slots.length; k++) {
                        byteArray.writeInt(nonPlayableAreaS[i][j].slots[k]);
                    }
                }
            }
        }

        // 38 [int] -------------------------------------- non playable area west array length
        byteArray.writeInt(nonPlayableAreaW.length);

        // 39 [int][boolean] -------------------------------------- non playable area west array elements
        for (int i = 0; i < nonPlayableAreaW.length; i++) {

            // 39.1 [int] -------------------------------------- non playable area west array length / row
            byteArray.writeInt(nonPlayableAreaW[i].length);

            for (int j = 0; j < nonPlayableAreaW[i].length; j++) {

                // 39.2 [boolean] -------------------------------------- non playable area west element not null flag
                if (nonPlayableAreaW[i][j] == null) {
                    byteArray.writeBoolean(false);
                } else {
                    byteArray.writeBoolean(true);
                }

                // 39.3 [int] -------------------------------------- non playable area west element
                if (nonPlayableAreaW[i][j] != null) {
                    byteArray.writeInt(nonPlayableAreaW[i][j].type);
                    byteArray.writeInt(nonPlayableAreaW[i][j].roadType);
                    byteArray.writeInt(nonPlayableAreaW[i][j].slots.length);
                    for (int k = 0; k < nonPlayableAreaW[i][j].slots.length; k++) {
                        byteArray.writeInt(nonPlayableAreaW[i][j].slots[k]);
                    }
                }
            }
        }

        // 40 [int] -------------------------------------- non playable area east array length
        byteArray.writeInt(nonPlayableAreaE.length);

        // 41 [int][boolean] -------------------------------------- non playable area east array elements
        for (int i = 0; i < nonPlayableAreaE.length; i++) {

            // 41.1 [int] -------------------------------------- non playable area east array length / row
            byteArray.writeInt(nonPlayableAreaE[i].length);

            for (int j = 0; j < nonPlayableAreaE[i].length; j++) {

                // 41.2 [boolean] -------------------------------------- non playable area east element not null flag
                if (nonPlayableAreaE[i][j] == null) {
                    byteArray.writeBoolean(false);
                } else {
                    byteArray.writeBoolean(true);
                }

                // 41.3 [int] -------------------------------------- non playable area east element
                if (nonPlayableAreaE[i][j] != null) {
                    byteArray.writeInt(nonPlayableAreaE[i][j].type);
                    byteArray.writeInt(nonPlayableAreaE[i][j].roadType);
                    byteArray.writeInt(nonPlayableAreaE[i][j].slots.length);
                    for (int k = 0; k < nonPlayableAreaE[i][j].slots.length; k++) {
                        byteArray.writeInt(nonPlayableAreaE[i][j].slots[k]);
                    }
                }
            }
        }

        // The stream passed in is returned, so callers can keep writing to the same instance.
        return byteArray;
    }

    /**
     * The rating is stored even when it is not 1, 2 or 3. Population changes only for those three:
     * tower height times 2, 3 or 6. A height of 10 at rating 3 gives 60. mLatestTowerType must be
     * a valid index into Tuner.TOWER_HEIGHTS.
     */
    public void setAutoTowerCheat(int rating) {
        mLatestTowerRating = rating;

        // cheat population
        switch (rating) {
            case 1:
                mLatestTowerPopulation = Tuner.TOWER_HEIGHTS[mLatestTowerType] * 2;
                break;

            case 2:
                mLatestTowerPopulation = Tuner.TOWER_HEIGHTS[mLatestTowerType] * 3;
                break;

            case 3:
                mLatestTowerPopulation = Tuner.TOWER_HEIGHTS[mLatestTowerType] * 6;
                break;

            default:
                break;
        }
    }

    /**
     * When statistic 11 is not zero, the four tutorial strings keep their previous values. They
     * stay null if this has never loaded them.
     */
    public void setBuildTexts() {

        // tutorial texts, only set while statistic 11 is zero
        if (mGameEngineInstance.getStatistic(11) == 0) {
            mBuildTutorialRating = Toolkit.getText(98);
            mBuildTutorialHeight = Toolkit.getText(99);
            mBuildTutorialLives = Toolkit.getText(100);
            mBuildTutorialPopulation = Toolkit.getText(101);
        }
    }


}
