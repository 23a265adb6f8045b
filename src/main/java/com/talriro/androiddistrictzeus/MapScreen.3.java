package com.talriro.androiddistrictzeus;

public class MapScreen {

    /**
     * One map tile: a road type, flags, and nine slots, each with its own population and rating.
     */
    public class District {
        int             type = 4;
        int             roadType = -1;
        int             tileRating = 0;
        int             tilePopulation = 0;
        int             trafficPlan = 0;
        int             trafficVehicle = -1;
        int             trafficTimer = 0;
        boolean         connected = false;
        boolean         connectedOld = false;
        /**
         * -1 marks an empty slot. The constructor sets every slot to -1.
         */
        int[]           slots = new int[9];
        int[]           population = new int[9];
        int[]           rating = new int[9];
        SpriteObject    tileAnimation; // animation layer drawn on top of the slots
        int             tileAnimationType;
        int             tileAnimationTime;

        /**
         * Leaves all nine slots empty and per-slot population and rating at zero, with no
         * animation.
         */
        public District() {
            // init slots to -1
            for (int i = 0; i < slots.length; i++) {
                slots[i] = -1;
            }
            for (int i = 0; i < population.length; i++) {
                population[i] = 0;
            }
            for (int i = 0; i < rating.length; i++) {
                rating[i] = 0;
            }

            tileAnimationType = -1;
            tileAnimationTime = 0;
            if (tileAnimation != null) {
                tileAnimation.freeResources();
            }
            tileAnimation = null;
        }
    };

    /**
     * Border districts around the playable map, one grid per side, built by createNonPlayableArea.
     */
    private District[][]    nonPlayableAreaN;
    private District[][]    nonPlayableAreaS;
    private District[][]    nonPlayableAreaW;
    private District[][]    nonPlayableAreaE;

    /** temp var to hold picked slots for setting up non-pla area */
    private int[]           mTempSlots;

    /**
     * Expects mTempSlots to be allocated beforehand with at least four entries, because indices 0
     * to 3 are both written through Utils.rand(0, 3) and copied into the district. If it is null,
     * this throws.
     */
    private void createNonPlayableArea() {
        // North and south are 19 columns by 5 rows. West and east are 5 columns by 9 rows. 19 = 5
        // + 9 + 5, so the top and bottom strips also cover the corners beside the side strips.
        nonPlayableAreaN = new District[19][5];
        nonPlayableAreaS = new District[19][5];
        nonPlayableAreaW = new District[5][9];
        nonPlayableAreaE = new District[5][9];
        int indexTempSlots = 0;

        // North and south share dimensions, so one loop fills both at the same cell.
        for (int noX = 0; noX < nonPlayableAreaN.length; noX++) {
            for (int noY = 0; noY < nonPlayableAreaN[0].length; noY++) {
                /** north area */
                nonPlayableAreaN[noX][noY] = new District();
                // Every border tile gets type 0 and tileRating 3 regardless of position.
                nonPlayableAreaN[noX][noY].type = 0;
                nonPlayableAreaN[noX][noY].tileRating = 3;
                // set road
                if (noY == 4) { // set huge road that will touch street from playable area
                    // Columns 5 to 13 are the nine between the two 5-wide side strips. Only these
                    // get the edge road type (13 here, 11 in the south). Column 9 is their middle
                    // and keeps 14.
                    if (noX > 4 && noX < 14) {
                        if (noX == 9) {
                            nonPlayableAreaN[noX][noY].roadType = 14;
                        } else {
                            nonPlayableAreaN[noX][noY].roadType = 13;
                        }
                    } else {
                        nonPlayableAreaN[noX][noY].roadType = 14;
                    }
                } else {
                    nonPlayableAreaN[noX][noY].roadType = 14;
                }
                nonPlayableAreaN[noX][noY].connected = true; // to have roads on the edges

                // set tiles in non-playable area
                for (int i = 0; i < nonPlayableAreaN[0][0].slots.length; i++) {
                    nonPlayableAreaN[noX][noY].slots[i] = -1;
                }
                // Wild values are 4 + Utils.rand(0, wildMax), so they never fall in the 21-22
                // range used for the road-side picks.
                int wildMax = 7; // 4-11 all slots wild
                // The centre tile of the row touching the playable area gets 21-22 in all four
                // filled slots and no wild value. Its roadType stays 14, like the tiles away from
                // the edge.
                if (noY == 4 && noX == 9) {
                    nonPlayableAreaN[noX][noY].slots[0] = 21 + Utils.rand(0, 1);
                    nonPlayableAreaN[noX][noY].slots[2] = 21 + Utils.rand(0, 1);
                    nonPlayableAreaN[noX][noY].slots[6] = 21 + Utils.rand(0, 1);
                    nonPlayableAreaN[noX][noY].slots[8] = 21 + Utils.rand(0, 1);
                } else {
                    // init
                    for (indexTempSlots = 0; indexTempSlots < mTempSlots.length; indexTempSlots++) {
                        mTempSlots[indexTempSlots] = 0;
                    }
                    // randomize: two distinct picks of 21-22, a third distinct pick wild
                    indexTempSlots = Utils.rand(0, 3);
                    mTempSlots[indexTempSlots] = 21 + Utils.rand(0, 1);
                    int secondIndex;
                    // Loops until the pick differs from the first, so Utils.rand(0, 3) must be
                    // able to return at least two values, and three for the next loop, or these
                    // never end.
                    do {
                        secondIndex = Utils.rand(0, 3);
                    } while (secondIndex == indexTempSlots);
                    mTempSlots[secondIndex] = 21 + Utils.rand(0, 1);
                    int thirdIndex;
                    do {
                        thirdIndex = Utils.rand(0, 3);
                    } while (thirdIndex == indexTempSlots || thirdIndex == secondIndex);
                    // The third pick is wild, just as the fill loop makes the last entry. Every
                    // ordinary tile therefore ends with exactly two 21-22 values and two wild
                    // ones.
                    mTempSlots[thirdIndex] = 4 + Utils.rand(0, wildMax);
                    for (indexTempSlots = 0; indexTempSlots < mTempSlots.length; indexTempSlots++) {
                        // Zero marks an entry no pick has filled. This works only because every
                        // value stored above is nonzero (21 or more for roads, 4 or more for wild
                        // tiles).
                        if (mTempSlots[indexTempSlots] == 0) {
                            mTempSlots[indexTempSlots] = 4 + Utils.rand(0, wildMax);
                        }
                    }
                    // mTempSlots entries 0 to 3 go to slots 0, 2, 6 and 8; the other five slots
                    // stay -1. For example, picks at index 2 (value 22) and index 0 (value 21),
                    // with 9 and 5 as the wild values, give slots[0]=21, slots[2]=5, slots[6]=22,
                    // slots[8]=9.
                    nonPlayableAreaN[noX][noY].slots[0] = mTempSlots[0];
                    nonPlayableAreaN[noX][noY].slots[2] = mTempSlots[1];
                    nonPlayableAreaN[noX][noY].slots[6] = mTempSlots[2];
                    nonPlayableAreaN[noX][noY].slots[8] = mTempSlots[3];
                }


                /** south area */
                nonPlayableAreaS[noX][noY] = new District();
                nonPlayableAreaS[noX][noY].type = 0;
                nonPlayableAreaS[noX][noY].tileRating = 3;
                // set road
                if (noY == 0) { // set huge road that will touch street from playable area
                    if (noX > 4 && noX < 14) {
                        if (noX == 9) {
                            nonPlayableAreaS[noX][noY].roadType = 14;
                        } else {
                            nonPlayableAreaS[noX][noY].roadType = 11;
                        }
                    } else {
                        nonPlayableAreaS[noX][noY].roadType = 14;
                    }
                } else {
                    nonPlayableAreaS[noX][noY].roadType = 14;
                }
                nonPlayableAreaS[noX][noY].connected = true; // to have roads on the edges

                // set tiles in non-playable area
                for (int i = 0; i < nonPlayableAreaS[0][0].slots.length; i++) {
                    nonPlayableAreaS[noX][noY].slots[i] = -1;
                }
                wildMax = 7; // 4-11 all slots wild
                if (noY == 0 && noX == 9) {
                    nonPlayableAreaS[noX][noY].slots[0] = 21 + Utils.rand(0, 1);
                    nonPlayableAreaS[noX][noY].slots[2] = 21 + Utils.rand(0, 1);
                    nonPlayableAreaS[noX][noY].slots[6] = 21 + Utils.rand(0, 1);
                    nonPlayableAreaS[noX][noY].slots[8] = 21 + Utils.rand(0, 1);
                } else {
                    // init
                    for (indexTempSlots = 0; indexTempSlots < mTempSlots.length; indexTempSlots++) {
                        mTempSlots[indexTempSlots] = 0;
                    }
                    // randomize: two distinct picks of 21-22, a third distinct pick wild
                    indexTempSlots = Utils.rand(0, 3);
                    mTempSlots[indexTempSlots] = 21 + Utils.rand(0, 1);
                    int secondIndex;
                    do {
                        secondIndex = Utils.rand(0, 3);
                    } while (secondIndex == indexTempSlots);
                    mTempSlots[secondIndex] = 21 + Utils.rand(0, 1);
                    int thirdIndex;
                    do {
                        thirdIndex = Utils.rand(0, 3);
                    } while (thirdIndex == indexTempSlots || thirdIndex == secondIndex);
                    mTempSlots[thirdIndex] = 4 + Utils.rand(0, wildMax);
                    for (indexTempSlots = 0; indexTempSlots < mTempSlots.length; indexTempSlots++) {
                        if (mTempSlots[indexTempSlots] == 0) {
                            mTempSlots[indexTempSlots] = 4 + Utils.rand(0, wildMax);
                        }
                    }
                    nonPlayableAreaS[noX][noY].slots[0] = mTempSlots[0];
                    nonPlayableAreaS[noX][noY].slots[2] = mTempSlots[1];
                    nonPlayableAreaS[noX][noY].slots[6] = mTempSlots[2];
                    nonPlayableAreaS[noX][noY].slots[8] = mTempSlots[3];
                }
            }
        }
        // West and east share dimensions and are filled together, as north and south are above.
        for (int noX = 0; noX < nonPlayableAreaW.length; noX++) {
            for (int noY = 0; noY < nonPlayableAreaW[0].length; noY++) {
                /** west area */
                nonPlayableAreaW[noX][noY] = new District();
                nonPlayableAreaW[noX][noY].type = 0;
                nonPlayableAreaW[noX][noY].tileRating = 3;
                // set road
                if (noX == 4) {
                    if (noY == 4) {
                        nonPlayableAreaW[noX][noY].roadType = 14;
                    } else {
                        nonPlayableAreaW[noX][noY].roadType = 12;
                    }
                } else {
                    nonPlayableAreaW[noX][noY].roadType = 14;
                }
                nonPlayableAreaW[noX][noY].connected = true; // to have roads on the edges

                // set tiles in non-playable area
                for (int i = 0; i < nonPlayableAreaW[0][0].slots.length; i++) {
                    nonPlayableAreaW[noX][noY].slots[i] = -1;
                }
                int wildMax = 7; // 4-11 all slots wild
                if (noX == 4 && noY == 4) {
                    nonPlayableAreaW[noX][noY].slots[0] = 21 + Utils.rand(0, 1);
                    nonPlayableAreaW[noX][noY].slots[2] = 21 + Utils.rand(0, 1);
                    nonPlayableAreaW[noX][noY].slots[6] = 21 + Utils.rand(0, 1);
                    nonPlayableAreaW[noX][noY].slots[8] = 21 + Utils.rand(0, 1);
                } else {
                    // init
                    for (indexTempSlots = 0; indexTempSlots < mTempSlots.length; indexTempSlots++) {
                        mTempSlots[indexTempSlots] = 0;
                    }
                    // randomize: two distinct picks of 21-22, a third distinct pick wild
                    indexTempSlots = Utils.rand(0, 3);
                    mTempSlots[indexTempSlots] = 21 + Utils.rand(0, 1);
                    int secondIndex;
                    do {
                        secondIndex = Utils.rand(0, 3);
                    } while (secondIndex == indexTempSlots);
                    mTempSlots[secondIndex] = 21 + Utils.rand(0, 1);
                    int thirdIndex;
                    do {
                        thirdIndex = Utils.rand(0, 3);
                    } while (thirdIndex == indexTempSlots || thirdIndex == secondIndex);
                    mTempSlots[thirdIndex] = 4 + Utils.rand(0, wildMax);
                    for (indexTempSlots = 0; indexTempSlots < mTempSlots.length; indexTempSlots++) {
                        if (mTempSlots[indexTempSlots] == 0) {
                            mTempSlots[indexTempSlots] = 4 + Utils.rand(0, wildMax);
                        }
                    }
                    nonPlayableAreaW[noX][noY].slots[0] = mTempSlots[0];
                    nonPlayableAreaW[noX][noY].slots[2] = mTempSlots[1];
                    nonPlayableAreaW[noX][noY].slots[6] = mTempSlots[2];
                    nonPlayableAreaW[noX][noY].slots[8] = mTempSlots[3];
                }

                /** east area */
                nonPlayableAreaE[noX][noY] = new District();
                nonPlayableAreaE[noX][noY].type = 0;
                nonPlayableAreaE[noX][noY].tileRating = 3;
                // set road
                if (noX == 0) {
                    if (noY == 4) {
                        nonPlayableAreaE[noX][noY].roadType = 14;
                    } else {
                        nonPlayableAreaE[noX][noY].roadType = 10;
                    }
                } else {
                    nonPlayableAreaE[noX][noY].roadType = 14;
                }
                nonPlayableAreaE[noX][noY].connected = true; // to have roads on the edges

                // set tiles in non-playable area
                for (int i = 0; i < nonPlayableAreaE[0][0].slots.length; i++) {
                    nonPlayableAreaE[noX][noY].slots[i] = -1;
                }
                wildMax = 7; // 4-11 all slots wild
                if (noX == 0 && noY == 4) {
                    nonPlayableAreaE[noX][noY].slots[0] = 21 + Utils.rand(0, 1);
                    nonPlayableAreaE[noX][noY].slots[2] = 21 + Utils.rand(0, 1);
                    nonPlayableAreaE[noX][noY].slots[6] = 21 + Utils.rand(0, 1);
                    nonPlayableAreaE[noX][noY].slots[8] = 21 + Utils.rand(0, 1);
                } else {
                    // init
                    for (indexTempSlots = 0; indexTempSlots < mTempSlots.length; indexTempSlots++) {
                        mTempSlots[indexTempSlots] = 0;
                    }
                    // randomize: two distinct picks of 21-22, a third distinct pick wild
                    indexTempSlots = Utils.rand(0, 3);
                    mTempSlots[indexTempSlots] = 21 + Utils.rand(0, 1);
                    int secondIndex;
                    do {
                        secondIndex = Utils.rand(0, 3);
                    } while (secondIndex == indexTempSlots);
                    mTempSlots[secondIndex] = 21 + Utils.rand(0, 1);
                    int thirdIndex;
                    do {
                        thirdIndex = Utils.rand(0, 3);
                    } while (thirdIndex == indexTempSlots || thirdIndex == secondIndex);
                    mTempSlots[thirdIndex] = 4 + Utils.rand(0, wildMax);
                    for (indexTempSlots = 0; indexTempSlots < mTempSlots.length; indexTempSlots++) {
                        if (mTempSlots[indexTempSlots] == 0) {
                            mTempSlots[indexTempSlots] = 4 + Utils.rand(0, wildMax);
                        }
                    }
                    nonPlayableAreaE[noX][noY].slots[0] = mTempSlots[0];
                    nonPlayableAreaE[noX][noY].slots[2] = mTempSlots[1];
                    nonPlayableAreaE[noX][noY].slots[6] = mTempSlots[2];
                    nonPlayableAreaE[noX][noY].slots[8] = mTempSlots[3];
                }
            }
        }
    }

}
