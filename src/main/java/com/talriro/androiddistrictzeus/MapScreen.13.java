package com.talriro.androiddistrictzeus;

import java.io.EOFException;

/**
 * Map screen state. loadGame reads the saved map state from a byte array, including
 * the cursor, the ratio and score values, the connection flags, and the play and
 * non-playable district grids.
 */
public class MapScreen {
    /**
     * One map tile: its type, road, rating, population, traffic and the contents of its slots.
     */
    public class District {

        /**
         * A new district starts with all nine slots at -1 and nine zero population and rating
         * entries. Its fields start with type 4, and road type and traffic vehicle at -1.
         */
        public District() {
            slots = new int[9];
            population = new int[9];
            rating = new int[9];
            for (int i = 0;i<slots.length;i++) {
                slots[i] = -1;
            }
            for (int i = 0;i<population.length;i++) {
                population[i] = 0;
            }
            for (int i = 0;i<rating.length;i++) {
                rating[i] = 0;
            }
            tileAnimationType = -1;
            tileAnimationTime = 0;
            if (this.tileAnimation != null) {
                this.tileAnimation.freeResources();
            }
            this.tileAnimation = null;
        }

        int type = 4;
        int roadType = -1;
        int tileRating = 0;
        int tilePopulation = 0;
        int trafficPlan = 0;
        int trafficVehicle = -1;
        int trafficTimer = 0;
        boolean connected = false;
        boolean connectedOld = false;
        int slots[];
        int population[];
        int rating[];
        SpriteObject tileAnimation = null;
        int tileAnimationType = -1;
        int tileAnimationTime = 0;
    }
    private int[] areaCursorPos;

    // Cursor Values
    private int[] slotCursorPos;
    private int mCursorDirection;
    private boolean mMoveCursor;
    private boolean cursorTileConnected;

    private int mBlueRatioMax;
    private int mRedRatioMax;
    private int mGreenRatioMax;

    private int mBlueRatio;
    private int mRedRatio;
    private int mGreenRatio;

    private boolean mShowBlueRatio;
    private boolean mShowRedRatio;
    private boolean mShowGreenRatio;

    private boolean mShowPreviousRatio;
    public boolean mShowOldRatio;
    private int mBlueRatioGoal;

    private boolean mSlotsRatioDrawing;

    private int mDistrictScore;
    private int mDistrictBonusScore;
    private int mDistrictPopulation;

    private boolean mNorthSideConnection;
    private boolean mSouthSideConnection;
    private boolean mWestSideConnection;
    private boolean mEastSideConnection;

    private int mSpotlightState;
    private int mWeatherState;
    private int mScoreMultiplier;
    private boolean mUpdatePipeline;

    private int mPipelineState;
    private int[] mPipelineRoadTypes;

    private District[][] playArea;
    private boolean[][] playAreaAvailability;
    private District[][] nonPlayableAreaN;
    private District[][] nonPlayableAreaS;
    private District[][] nonPlayableAreaW;
    private District[][] nonPlayableAreaE;


    /**
     * Reads must follow exactly the order the data was written, which differs from the field
     * declaration order. Running out of data throws EOFException, and the fields read up to that
     * point stay changed. The same buffer is returned so the caller can keep reading after the map
     * state.
     */
    public DChocByteArray loadGame(DChocByteArray loadData) throws EOFException {

        // Start to load the game
        // Area cursor
        int areaCursorPos_length = loadData.readInt();
        // The stored length is only used when the array is still null. An array that already
        // exists keeps its own length, and that length decides how many values are read. It must
        // match the saved count or every later read lands on the wrong value.
        if (areaCursorPos == null) {
            areaCursorPos = new int[areaCursorPos_length];
        }
        for (int i = 0;i<areaCursorPos.length;i++) {
            areaCursorPos[i] = loadData.readInt();
        }


        // Slot cursor
        int slotCursorPos_length = loadData.readInt();
        if (slotCursorPos == null) {
            slotCursorPos = new int[slotCursorPos_length];
        }
        for (int i = 0;i<slotCursorPos.length;i++) {
            slotCursorPos[i] = loadData.readInt();
        }

        mCursorDirection = loadData.readInt();
        mMoveCursor = loadData.readBoolean();
        cursorTileConnected = loadData.readBoolean();

        mBlueRatioMax = loadData.readInt();
        mRedRatioMax = loadData.readInt();
        mGreenRatioMax = loadData.readInt();


        mBlueRatio = loadData.readInt();
        mRedRatio = loadData.readInt();
        mGreenRatio = loadData.readInt();

        mShowBlueRatio = loadData.readBoolean();
        mShowRedRatio = loadData.readBoolean();
        mShowGreenRatio = loadData.readBoolean();

        mShowPreviousRatio = loadData.readBoolean();
        mShowOldRatio = loadData.readBoolean();
        mBlueRatioGoal = loadData.readInt();

        mSlotsRatioDrawing = loadData.readBoolean();

        mDistrictScore = loadData.readInt();
        mDistrictBonusScore = loadData.readInt();
        mDistrictPopulation = loadData.readInt();

        mNorthSideConnection = loadData.readBoolean();
        mSouthSideConnection = loadData.readBoolean();
        mWestSideConnection = loadData.readBoolean();
        mEastSideConnection = loadData.readBoolean();

        mSpotlightState = loadData.readInt();
        mWeatherState = loadData.readInt();
        mScoreMultiplier = loadData.readInt();
        mUpdatePipeline = loadData.readBoolean();

        // mPipeline Road Types
        int mPipelineRoadTypes_length = loadData.readInt();
        if (mPipelineRoadTypes == null) {
            mPipelineRoadTypes = new int[mPipelineRoadTypes_length];
        }
        for (int i = 0;i<mPipelineRoadTypes.length;i++) {
            mPipelineRoadTypes[i] = loadData.readInt();
        }

        // The pipeline state follows the road types in the data, not the other way round as in the
        // field order.
        mPipelineState = loadData.readInt();

        // Play Area Availability
        int playAreaAvailability_length = loadData.readInt();
        if (playAreaAvailability == null) {
            playAreaAvailability = new boolean[playAreaAvailability_length][];
        }
        for (int a = 0;a<playAreaAvailability.length;a++) {
            int playAreaAvailability_length_two = loadData.readInt();
            // The same rule applies per row: an existing row keeps its length and ignores the
            // stored one.
            if (playAreaAvailability[a] == null) {
                playAreaAvailability[a] = new boolean[playAreaAvailability_length_two];
            }
            for (int b = 0;b<playAreaAvailability[a].length;b++) {
                playAreaAvailability[a][b] = loadData.readBoolean();
            }
        }


        // Play Area
        int playArea_length = loadData.readInt();
        if (playArea == null) {
            playArea = new District[playArea_length][];
        }

        for (int a = 0;a<playArea.length;a++) {
            int playArea_length_two = loadData.readInt();
            if (playArea[a] == null) {
                playArea[a] = new District[playArea_length_two];
            }
            for (int b = 0;b<playArea[a].length;b++) {
                // Flag telling whether a district was saved here
                boolean newDistrict = loadData.readBoolean();
                // When the flag is false nothing more is read for this cell, and the cell keeps
                // whatever it held before, including an earlier district or null.
                if (newDistrict) {
                    // create new district
                    if (playArea[a][b] == null) {
                        // District is an inner class, so each one created here is tied to this map
                        // screen.
                        playArea[a][b] = new District();
                    }

                    // Load district data
                    playArea[a][b].type = loadData.readInt();
                    playArea[a][b].roadType = loadData.readInt();
                    playArea[a][b].tileRating = loadData.readInt();
                    playArea[a][b].tilePopulation = loadData.readInt();
                    playArea[a][b].trafficPlan = loadData.readInt();
                    playArea[a][b].trafficVehicle = loadData.readInt();
                    playArea[a][b].connected = loadData.readBoolean();
                    playArea[a][b].connectedOld = loadData.readBoolean();

                    // slots, population, rating
                    // Slots
                    int slots_length = loadData.readInt();
                    // A district built by the constructor already has nine slots, so this branch
                    // does not run for it. The stored length is consumed and exactly nine values
                    // are read, so the save must supply nine.
                    if (playArea[a][b].slots == null) {
                        playArea[a][b].slots = new int[slots_length];
                    }
                    for (int c = 0;c<playArea[a][b].slots.length;c++) {
                        playArea[a][b].slots[c] = loadData.readInt();
                    }

                    // Population
                    int population_length = loadData.readInt();
                    if (playArea[a][b].population == null) {
                        playArea[a][b].population = new int[population_length];
                    }
                    for (int c = 0;c<playArea[a][b].population.length;c++) {
                        playArea[a][b].population[c] = loadData.readInt();
                    }

                    // Rating
                    int rating_length = loadData.readInt();
                    if (playArea[a][b].rating == null) {
                        playArea[a][b].rating = new int[rating_length];
                    }
                    for (int c = 0;c<playArea[a][b].rating.length;c++) {
                        playArea[a][b].rating[c] = loadData.readInt();
                    }

                    // Only the animation type is restored. The animation object and its time stay
                    // as they were, and the traffic timer is never read.
                    playArea[a][b].tileAnimationType = loadData.readInt();
                }

            }
        }

        // nonPlayableAreaN
        int nonPlayableAreaN_length = loadData.readInt();
        if (nonPlayableAreaN == null) {
            nonPlayableAreaN = new District[nonPlayableAreaN_length][];
        }

        for (int a = 0;a<nonPlayableAreaN.length;a++) {
            int nonPlayableAreaN_length_two = loadData.readInt();
            if (nonPlayableAreaN[a] == null) {
                nonPlayableAreaN[a] = new District[nonPlayableAreaN_length_two];
            }
            for (int b = 0;b<nonPlayableAreaN[a].length;b++) {
                // Flag telling whether a district was saved here
                boolean newDistrict = loadData.readBoolean();
                if (newDistrict) {
                    // create new district
                    if (nonPlayableAreaN[a][b] == null) {
                        nonPlayableAreaN[a][b] = new District();
                    }

                    // Load district data
                    nonPlayableAreaN[a][b].type = loadData.readInt();
                    nonPlayableAreaN[a][b].roadType = loadData.readInt();

                    // Slots
                    int slots_length = loadData.readInt();
                    if (nonPlayableAreaN[a][b].slots == null) {
                        nonPlayableAreaN[a][b].slots = new int[slots_length];
                    }
                    for (int c = 0;c<nonPlayableAreaN[a][b].slots.length;c++) {
                        nonPlayableAreaN[a][b].slots[c] = loadData.readInt();
                    }
                }

            }
        }

        // nonPlayableAreaS
        int nonPlayableAreaS_length = loadData.readInt();
        if (nonPlayableAreaS == null) {
            nonPlayableAreaS = new District[nonPlayableAreaS_length][];
        }

        for (int a = 0;a<nonPlayableAreaS.length;a++) {
            int nonPlayableAreaS_length_two = loadData.readInt();
            if (nonPlayableAreaS[a] == null) {
                nonPlayableAreaS[a] = new District[nonPlayableAreaS_length_two];
            }
            for (int b = 0;b<nonPlayableAreaS[a].length;b++) {
                // Flag telling whether a district was saved here
                boolean newDistrict = loadData.readBoolean();
                if (newDistrict) {
                    // create new district
                    if (nonPlayableAreaS[a][b] == null) {
                        nonPlayableAreaS[a][b] = new District();
                    }

                    // Load district data
                    nonPlayableAreaS[a][b].type = loadData.readInt();
                    nonPlayableAreaS[a][b].roadType = loadData.readInt();

                    // Slots
                    int slots_length = loadData.readInt();
                    if (nonPlayableAreaS[a][b].slots == null) {
                        nonPlayableAreaS[a][b].slots = new int[slots_length];
                    }
                    for (int c = 0;c<nonPlayableAreaS[a][b].slots.length;c++) {
                        nonPlayableAreaS[a][b].slots[c] = loadData.readInt();
                    }
                }

            }
        }

        //nonPlayableAreaW
        int nonPlayableAreaW_length = loadData.readInt();
        if (nonPlayableAreaW == null) {
            nonPlayableAreaW = new District[nonPlayableAreaW_length][];
        }

        for (int a = 0;a<nonPlayableAreaW.length;a++) {
            int nonPlayableAreaW_length_two = loadData.readInt();
            if (nonPlayableAreaW[a] == null) {
                nonPlayableAreaW[a] = new District[nonPlayableAreaW_length_two];
            }
            for (int b = 0;b<nonPlayableAreaW[a].length;b++) {
                // Flag telling whether a district was saved here
                boolean newDistrict = loadData.readBoolean();
                if (newDistrict) {
                    // create new district
                    if (nonPlayableAreaW[a][b] == null) {
                        nonPlayableAreaW[a][b] = new District();
                    }

                    // Load district data
                    nonPlayableAreaW[a][b].type = loadData.readInt();
                    nonPlayableAreaW[a][b].roadType = loadData.readInt();

                    // Slots
                    int slots_length = loadData.readInt();
                    if (nonPlayableAreaW[a][b].slots == null) {
                        nonPlayableAreaW[a][b].slots = new int[slots_length];
                    }
                    for (int c = 0;c<nonPlayableAreaW[a][b].slots.length;c++) {
                        nonPlayableAreaW[a][b].slots[c] = loadData.readInt();
                    }
                }

            }
        }

        // nonPlayableAreaE
        int nonPlayableAreaE_length = loadData.readInt();
        if (nonPlayableAreaE == null) {
            nonPlayableAreaE = new District[nonPlayableAreaE_length][];
        }
        for (int a = 0;a<nonPlayableAreaE.length;a++) {
            int nonPlayableAreaE_length_two = loadData.readInt();
            if (nonPlayableAreaE[a] == null) {
                nonPlayableAreaE[a] = new District[nonPlayableAreaE_length_two];
            }
            for (int b = 0;b<nonPlayableAreaE[a].length;b++) {
                // Flag telling whether a district was saved here
                boolean newDistrict = loadData.readBoolean();
                if (newDistrict) {
                    // create new district
                    if (nonPlayableAreaE[a][b] == null) {
                        nonPlayableAreaE[a][b] = new District();
                    }

                    // Load district data
                    nonPlayableAreaE[a][b].type = loadData.readInt();
                    nonPlayableAreaE[a][b].roadType = loadData.readInt();

                    // Slots
                    int slots_length = loadData.readInt();
                    if (nonPlayableAreaE[a][b].slots == null) {
                        nonPlayableAreaE[a][b].slots = new int[slots_length];
                    }
                    for (int c = 0;c<nonPlayableAreaE[a][b].slots.length;c++) {
                        nonPlayableAreaE[a][b].slots[c] = loadData.readInt();
                    }
                }

            }
        }

        return loadData;
    }
}
