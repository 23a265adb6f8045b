package com.talriro.androiddistrictzeus;

import javax.microedition.lcdui.Graphics;

public class MapScreen {

    // Start of tutorial texts---------------------------------------
    private int mMapTutorialStep;
    /**
     * Ordered list of map tutorial step ids, indexed by mMapTutorialStep; ids 0 to 3 select ratio,
     * score, population and pipeline text.
     */
    private int[] mMapTutorialSteps;
    private String mMapTutorialRatioText;
    private String mMapTutorialScoreText;
    private String mMapTutorialPopulationText;
    private String mMapTutorialPipelineText;
    private String mMapTutorialGrassText;
    private String mMapTutorialDirtText;
    private String mMapTutorialMetroText;

    //---------
    private String mBuildTutorialRating;
    private String mBuildTutorialHeight;
    private String mBuildTutorialLives;
    private String mBuildTutorialPopulation;

    private int mBuildTutorialStep;
    /**
     * Ordered list of build tutorial step ids, indexed by mBuildTutorialStep; ids 0 to 3 select
     * rating, height, lives and population text.
     */
    private int[] mBuildTutorialSteps;
    //-------------------------------------------------------------

    // -------------- Icons text -------------------------------------
    private String mIconBuildText;
    private String mIconUpgradeText;
    private String mIconRebuildText;
    private String mIconBackText;
    private String mIconDemolishAreaText;

    //-------------------------------------------------------------

    private String mDistrictScoreText;
    private String mDistrictPopulationText;

    private String[] mTextParameters;

    private String[] mPopulationMilestoneText;
    private String[] mValueMilestoneText;

    private int mOldRatio;
    private int mOldRatioMax;

    private int mRatioIconDebriefingOffsetX;
    private int mRatioIconDebriefingOffsetY;
    private int mRatioIconDebriefingMarginX;
    private int mRatioIconDebriefingMarginY;

    private int mRatioMeterDebriefingOffsetX;
    private int mRatioMeterDebriefingOffsetY;
    private int mRatioMeterDebriefingMarginX;
    private int mRatioMeterDebriefingMarginY;

    private int mRatioDebriefingCenterX;
    private int mRatioDebriefingCenterY;

    private int mPipelineState;

    private int mBlueRatio;
    private int mBlueRatioGoal;
    private int mBlueRatioMax;
    private int mRedRatio;
    private int mRedRatioMax;
    private int mGreenRatio;
    private int mGreenRatioMax;

    private SpriteObject mAnimBuildIconBase;
    private SpriteObject mAnimBuildIconBlue;
    private SpriteObject mAnimBuildIconRed;
    private SpriteObject mAnimBuildIconGreen;

    private int mRatioMeterMarginWidth;
    private int mRatioMeterFillMaxWidth;
    /**
     * Fill width in pixels used instead of a ratio when the meter is drawn for ratio 27 or 28.
     */
    private int mRatioMeterFillValue;
    private int mRatioMeterBaseHeight;

    /**
     * When set, the meter shows mOldRatio out of mOldRatioMax instead of the live colour ratio,
     * unless the ratio code selects the flash case.
     */
    public boolean mShowOldRatio;
    private boolean mShowPreviousRatio;
    private boolean mShowBlueRatio;
    private boolean mShowRedRatio;
    private boolean mShowGreenRatio;
    /**
     * When set, the blue meter is scaled against mBlueRatioGoal rather than mBlueRatioMax.
     */
    private boolean mSlotsRatioDrawing;

    private int mBuildIconHeight;

    private StringBuffer mStringBuffer;

    private int[] s;
    private int g[];

    private SpriteObject[] mAnimBaseTiles;
    private SpriteObject[] mAnimRoadRailings;
    private SpriteObject[] mAnimTileAnimation;

    private SpriteObject[] mAnimRoads;

    private SpriteObject[] mAnimRedRoads;

    private SpriteObject[] mAnimSlumRoads;

    private SpriteObject[] mAnimDirtBorders;

    private SpriteObject[] mAnimTowersSlum;
    private SpriteObject[] mAnimTowersMiddleClass;
    private SpriteObject[] mAnimTowersWealthy;

    private SpriteObject[] mAnimDistrictSlots;
    private SpriteObject[] mAnimSlotDecosSlum;
    private SpriteObject[] mAnimSlotDecosMiddleClass;
    private SpriteObject[] mAnimSlotDecosWealthy;

    private int[][] mPlayAreaMap;

    private SpriteObject mAnimRatioMeterBase;

    private SpriteObject mAnimRatioMeterFill;
    private SpriteObject mAnimRatioMeterFillFlash;
    private SpriteObject mAnimRatioDebriefingPos;

    private SpriteObject[] mAnimPipelineRoads;
    private SpriteObject mAnimPipelineSlotActive;
    private SpriteObject mAnimPipelineSlotDark;
    private SpriteObject[] mAnimPipelineEffects;

    private int mCursorDirection;

    private int[] mTempSlots;
    private int[] mPipelineRoadTypesPool;
    private int[] mPipelineSlotX;

    private SpriteObject[] mAnimSliderButtons;

    //HUD object
    private SpriteObject mAnimHudGradient;
    private SpriteObject mAnimHudScoreBase;
    private SpriteObject mAnimHudPopulationBase;

    private SpriteObject mAnimTowerInfoStarsBright[];
    private SpriteObject mAnimTowerInfoStarBright;
    private SpriteObject mAnimTowerInfoStarDark;
    private SpriteObject mAnimTowerInfoPopulation;
    private SpriteObject mAnimTowerInfoPos;

    private boolean mBlinkTowerInfoStars;
    private int mBlinkingTowerInfoStar;

    //weather
    private SpriteObject[] mAnimWeatherEffect;

    //effects
    private SpriteObject[] mAnimEffects;

    //multipliers
    private SpriteObject mAnimMultiplierNumbers;

    private int[] mActivePipelineRoadShapes;

    GameEngine mGameEngineInstance;

    /**
     * Draws the base, the clipped fill and the colour icon. Here g is the Graphics parameter,
     * which hides the int array field of the same name.
     */
    public void drawRatioMeter(Graphics g, int ratio) {
        //debriefing draw variables
        boolean makeDebriefingCenter = false;
        boolean makeDebriefingOffset = false;

        //pick the meter placement: centered, offset or top left corner
        if (mGameEngineInstance.smMapDebriefing
                && ratio == 27
                || ratio == 28
                || ratio == 29
                || ratio == 30) {
            // Reached for ratio 28, 29 or 30 in any mode, but for 27 only during map debriefing,
            // because && binds tighter than || in the test above.
            makeDebriefingCenter = true;
        } else if (ratio == 26 || ratio == 31) {
            makeDebriefingOffset = true;
        }

        //draw the metter in the correct position
        int ratio_x = 0;
        int ratio_y = 0;

        // Local copies of the old ratio pair, shared by all three colour branches.
        int OldRatio = mOldRatio;
        int OldRatioMax = mOldRatioMax;

        if (makeDebriefingCenter) {
            ratio_x = mRatioDebriefingCenterX + mRatioMeterDebriefingMarginX;
            ratio_y = mRatioDebriefingCenterY + mRatioMeterDebriefingMarginY;
            mAnimRatioMeterBase.draw(g, ratio_x, ratio_y);
        } else if (makeDebriefingOffset) {
            ratio_x = mRatioMeterDebriefingOffsetX;
            ratio_y = mRatioMeterDebriefingOffsetY;
            mAnimRatioMeterBase.draw(g, ratio_x, ratio_y);
        } else {
            // Outside the debriefing layouts the meter sits at the top left corner, and the icon
            // below is then drawn at the same 0,0 point.
            mAnimRatioMeterBase.draw(g, ratio_x, ratio_y);
        }

        // Only one colour is drawn per call; blue wins over red and red over green when several
        // flags are set.
        if (mShowBlueRatio) {
            //calculate clip and build debriefing metter shape
            int clip_x = ratio_x;
            int clip_y = ratio_y;
            int clip_w = mRatioMeterMarginWidth;
            int clip_h = mRatioMeterBaseHeight;
            int tmpBlueRatio = mBlueRatio;
            // Shows the value one step behind the current one, floored at zero so an empty meter
            // never gets a negative width.
            if (mShowPreviousRatio) {
                if (tmpBlueRatio > 0) {
                    tmpBlueRatio--;
                }
            }

            // Ratio 27 is the animated blue case: its width comes from mRatioMeterFillValue
            // instead of the ratio, and it uses the flash sprite.
            if (ratio == 27) {
                clip_w += mRatioMeterFillValue;
            } else if (mShowOldRatio) {
                // Multiplying before dividing keeps the integer result exact enough, e.g. max
                // width 100 with old ratio 2 of 3 gives 200 / 3 = 66 pixels rather than 100 * (2 /
                // 3) = 0. OldRatioMax must not be zero or this throws ArithmeticException.
                clip_w += mRatioMeterFillMaxWidth * OldRatio / OldRatioMax;
            } else {
                if (mSlotsRatioDrawing) { //show ratio which is based on built slots
                    // Fill width is scaled against the goal instead of the maximum, e.g. ratio 3,
                    // goal 4, max width 80 gives 3 * 80 / 4 = 60 pixels added to the margin.
                    // mBlueRatioGoal must be nonzero here.
                    clip_w += tmpBlueRatio * mRatioMeterFillMaxWidth / mBlueRatioGoal;
                } else {//show actual ratio
                    // Same scaling against the true maximum, e.g. ratio 3 of max 6 with max width
                    // 80 adds 40 pixels. mBlueRatioMax must be nonzero here.
                    clip_w += tmpBlueRatio * mRatioMeterFillMaxWidth / mBlueRatioMax;
                }
            }

            // The fill sprite is always drawn at full length; this clip is what cuts it to the
            // current ratio, so clip_w must already hold margin plus fill.
            g.setClip(clip_x, clip_y, clip_w, clip_h);

            //draw the ratio
            if (ratio == 27) {
                mAnimRatioMeterFillFlash.draw(g, ratio_x, ratio_y);
            } else {
                mAnimRatioMeterFill.draw(g, ratio_x, ratio_y);
            }
            // The clip is reset to the whole screen so the icon below and anything drawn after
            // this method are not cut to the meter's shape.
            g.setClip(0, 0, Toolkit.getScreenWidth(), Toolkit.getScreenHeight());

            // The icon has its own debriefing margins or offsets; ratio_x and ratio_y are reused
            // for it once the meter is done.
            if (makeDebriefingCenter) {
                ratio_x = mRatioDebriefingCenterX + mRatioIconDebriefingMarginX;
                ratio_y = mRatioDebriefingCenterY + mRatioIconDebriefingMarginY;
            } else if (makeDebriefingOffset) {
                ratio_x = mRatioIconDebriefingOffsetX;
                ratio_y = mRatioIconDebriefingOffsetY;
            }

            //finaly draw the small icon
            mAnimBuildIconBlue.draw(g, ratio_x, ratio_y);
        } else if (mShowRedRatio) {
            //calculate clip and build debriefing metter shape
            int clip_x = ratio_x;
            int clip_y = ratio_y;
            int clip_w = mRatioMeterMarginWidth;
            int clip_h = mRatioMeterBaseHeight;
            int tmpRedRatio = mRedRatio;
            if (mShowPreviousRatio) {
                if (tmpRedRatio > 0) {
                    tmpRedRatio--;
                }
            }
            // Ratio 28 is the animated case for red, using mRatioMeterFillValue and the flash
            // sprite. mRedRatioMax must be nonzero for the plain branch.
            if (ratio == 28) {
                clip_w += mRatioMeterFillValue;
            } else if (mShowOldRatio) {
                clip_w += mRatioMeterFillMaxWidth * OldRatio / OldRatioMax;
            } else {
                clip_w += tmpRedRatio * mRatioMeterFillMaxWidth / mRedRatioMax;
            }

            g.setClip(clip_x, clip_y, clip_w, clip_h);

            //draw the ratio
            if (ratio == 28) {
                mAnimRatioMeterFillFlash.draw(g, ratio_x, ratio_y);
            } else {
                mAnimRatioMeterFill.draw(g, ratio_x, ratio_y);
            }

            g.setClip(0, 0, Toolkit.getScreenWidth(), Toolkit.getScreenHeight());

            if (makeDebriefingCenter) {
                ratio_x = mRatioDebriefingCenterX + mRatioIconDebriefingMarginX;
                ratio_y = mRatioDebriefingCenterY + mRatioIconDebriefingMarginY;
            } else if (makeDebriefingOffset) {
                ratio_x = mRatioIconDebriefingOffsetX;
                ratio_y = mRatioIconDebriefingOffsetY;
            }

            //finaly draw the small icon
            mAnimBuildIconRed.draw(g, ratio_x, ratio_y);
        } else if (mShowGreenRatio) {
            //calculate clip and build debriefing metter shape
            int clip_x = ratio_x;
            int clip_y = ratio_y;
            int clip_w = mRatioMeterMarginWidth;
            int clip_h = mRatioMeterBaseHeight;
            int tmpGreenRatio = mGreenRatio;
            if (mShowPreviousRatio) {
                if (tmpGreenRatio > 0) {
                    tmpGreenRatio--;
                }
            }
            if (ratio == 28) {
                clip_w += mRatioMeterFillValue;
            } else if (mShowOldRatio) {
                clip_w += mRatioMeterFillMaxWidth * OldRatio / OldRatioMax;
            } else {
                // mGreenRatioMax must be nonzero for this branch.
                clip_w += tmpGreenRatio * mRatioMeterFillMaxWidth / mGreenRatioMax;
            }

            g.setClip(clip_x, clip_y, clip_w, clip_h);

            // draw the ratio
            if (ratio == 28) {
                mAnimRatioMeterFillFlash.draw(g, ratio_x, ratio_y);
            } else {
                mAnimRatioMeterFill.draw(g, ratio_x, ratio_y);
            }

            g.setClip(0, 0, Toolkit.getScreenWidth(), Toolkit.getScreenHeight());

            if (makeDebriefingCenter) {
                ratio_x = mRatioDebriefingCenterX + mRatioIconDebriefingMarginX;
                ratio_y = mRatioDebriefingCenterY + mRatioIconDebriefingMarginY;
            } else if (makeDebriefingOffset) {
                ratio_x = mRatioIconDebriefingOffsetX;
                ratio_y = mRatioIconDebriefingOffsetY;
            }

            //finaly draw the small icon
            mAnimBuildIconGreen.draw(g, ratio_x, ratio_y);
        }
    }

    /**
     * Blinking starts at star index 1, not 0.
     */
    public void enableTowerInfoStarsBlink() {
        mBlinkingTowerInfoStar = 1;
        mBlinkTowerInfoStars = true;
    }

    /**
     * Drops only the four build tutorial strings; the step list and current step stay, so
     * getBuildTutorialText returns null afterwards.
     */
    public void freeBuildText() {
        mBuildTutorialRating = null;
        mBuildTutorialHeight = null;
        mBuildTutorialLives = null;
        mBuildTutorialPopulation = null;
    }

    /**
     * Releases everything the screen holds. The build tutorial strings and both tutorial step
     * arrays are not touched here. Each array and the buffer is null-checked first, so a second
     * call does not throw in these loops.
     */
    public void freeResources() {

        // The buffer is emptied before the reference is dropped.
        if (mStringBuffer != null) {
            mStringBuffer.delete(0, mStringBuffer.length());
            mStringBuffer = null;
        }

        mTextParameters = null;
        mIconBuildText = null;
        mIconUpgradeText = null;
        mIconRebuildText = null;
        mIconDemolishAreaText = null;
        mIconBackText = null;

        //--------------------------------------------------
        mMapTutorialRatioText = null;
        mMapTutorialScoreText = null;
        mMapTutorialPopulationText = null;
        mMapTutorialPipelineText = null;
        mMapTutorialMetroText = null;
        mMapTutorialDirtText = null;
        mMapTutorialGrassText = null;
        //--------------------------------------------------

        mDistrictScoreText = null;
        mDistrictPopulationText = null;
        //--------------------------------------------------

        if (mPopulationMilestoneText != null) {
            for (int i = 0; i < mPopulationMilestoneText.length; i++) {
                mPopulationMilestoneText[i] = null;
            }
            mPopulationMilestoneText = null;
        }

        if (mValueMilestoneText != null) {
            for (int i = 0; i < mValueMilestoneText.length; i++) {
                mValueMilestoneText[i] = null;
            }
            mValueMilestoneText = null;
        }

        mTempSlots = null;
        mPipelineRoadTypesPool = null;
        mActivePipelineRoadShapes = null;

        // These run while mPlayAreaMap is still set; it is cleared only afterwards.
        freeNonPlayableArea();
        freePlayArea();

        mPlayAreaMap = null;

        s = null;
        g = null;

        //destroy all animations
        if (mAnimBaseTiles != null) {
            for (int i = 0; i < mAnimBaseTiles.length; i++) {
                if (mAnimBaseTiles[i] != null) {
                    mAnimBaseTiles[i] = null;
                }
            }
            mAnimBaseTiles = null;
        }

        if (mAnimRoads != null) {
            for (int i = 0; i < mAnimRoads.length; i++) {
                if (mAnimRoads[i] != null) {
                    mAnimRoads[i] = null;
                }
            }
            mAnimRoads = null;
        }

        if (mAnimSlumRoads != null) {
            for (int i = 0; i < mAnimSlumRoads.length; i++) {
                if (mAnimSlumRoads[i] != null) {
                    mAnimSlumRoads[i] = null;
                }
            }
            mAnimSlumRoads = null;
        }

        if (mAnimRedRoads != null) {
            for (int i = 0; i < mAnimRedRoads.length; i++) {
                if (mAnimRedRoads[i] != null) {
                    mAnimRedRoads[i] = null;
                }
            }
            mAnimRedRoads = null;
        }

        if (mAnimRoadRailings != null) {
            for (int i = 0; i < mAnimRoadRailings.length; i++) {
                if (mAnimRoadRailings[i] != null) {
                    mAnimRoadRailings[i] = null;
                }
            }
            mAnimRoadRailings = null;
        }

        if (mAnimTileAnimation != null) {
            for (int i = 0; i < mAnimTileAnimation.length; i++) {
                if (mAnimTileAnimation[i] != null) {
                    mAnimTileAnimation[i] = null;
                }
            }
            mAnimTileAnimation = null;
        }

        if (mAnimDirtBorders != null) {
            for (int i = 0; i < mAnimDirtBorders.length; i++) {
                if (mAnimDirtBorders[i] != null) {
                    mAnimDirtBorders[i] = null;
                }
            }
            mAnimDirtBorders = null;
        }

        if (mAnimTowersSlum != null) {
            for (int i = 0; i < mAnimTowersSlum.length; i++) {
                if (mAnimTowersSlum[i] != null) {
                    mAnimTowersSlum[i] = null;
                }
            }
            mAnimTowersSlum = null;
        }

        if (mAnimTowersMiddleClass != null) {
            for (int i = 0; i < mAnimTowersMiddleClass.length; i++) {
                if (mAnimTowersMiddleClass[i] != null) {
                    mAnimTowersMiddleClass[i] = null;
                }
            }
            mAnimTowersMiddleClass = null;
        }

        if (mAnimTowersWealthy != null) {
            for (int i = 0; i < mAnimTowersWealthy.length; i++) {
                if (mAnimTowersWealthy[i] != null) {
                    mAnimTowersWealthy[i] = null;
                }
            }
            mAnimTowersWealthy = null;
        }

        if (mAnimDistrictSlots != null) {
            for (int i = 0; i < mAnimDistrictSlots.length; i++) {
                if (mAnimDistrictSlots[i] != null) {
                    mAnimDistrictSlots[i] = null;
                }
            }
            mAnimDistrictSlots = null;
        }

        if (mAnimSlotDecosSlum != null) {
            for (int i = 0; i < mAnimSlotDecosSlum.length; i++) {
                if (mAnimSlotDecosSlum[i] != null) {
                    mAnimSlotDecosSlum[i] = null;
                }
            }
            mAnimSlotDecosSlum = null;
        }

        if (mAnimSlotDecosMiddleClass != null) {
            for (int i = 0; i < mAnimSlotDecosMiddleClass.length; i++) {
                if (mAnimSlotDecosMiddleClass[i] != null) {
                    mAnimSlotDecosMiddleClass[i] = null;
                }
            }
            mAnimSlotDecosMiddleClass = null;
        }

        if (mAnimSlotDecosWealthy != null) {
            for (int i = 0; i < mAnimSlotDecosWealthy.length; i++) {
                if (mAnimSlotDecosWealthy[i] != null) {
                    mAnimSlotDecosWealthy[i] = null;
                }
            }
            mAnimSlotDecosWealthy = null;
        }

        if (mAnimHudGradient != null) {
            mAnimHudGradient = null;
        }

        if (mAnimHudScoreBase != null) {
            mAnimHudScoreBase = null;
        }

        if (mAnimHudPopulationBase != null) {
            mAnimHudPopulationBase = null;
        }

        if (mAnimBuildIconBase != null) {
            mAnimBuildIconBase = null;
        }

        if (mAnimBuildIconBlue != null) {
            mAnimBuildIconBlue = null;
        }

        if (mAnimBuildIconRed != null) {
            mAnimBuildIconRed = null;
        }

        if (mAnimBuildIconGreen != null) {
            mAnimBuildIconGreen = null;
        }

        if (mAnimRatioMeterBase != null) {
            mAnimRatioMeterBase = null;
        }

        if (mAnimRatioMeterFill != null) {
            mAnimRatioMeterFill = null;
        }

        if (mAnimRatioMeterFillFlash != null) {
            mAnimRatioMeterFillFlash = null;
        }

        if (mAnimRatioDebriefingPos != null) {
            mAnimRatioDebriefingPos = null;
        }

        if (mAnimPipelineRoads != null) {
            for (int i = 0; i < mAnimPipelineRoads.length; i++) {
                if (mAnimPipelineRoads[i] != null) {
                    mAnimPipelineRoads[i] = null;
                }
            }
            mAnimPipelineRoads = null;
        }

        if (mAnimPipelineSlotDark != null) {
            mAnimPipelineSlotDark = null;
        }

        if (mAnimPipelineSlotActive != null) {
            mAnimPipelineSlotActive = null;
        }

        if (mAnimPipelineEffects != null) {
            for (int i = 0; i < mAnimPipelineEffects.length; i++) {
                if (mAnimPipelineEffects[i] != null) {
                    mAnimPipelineEffects[i] = null;
                }
            }
            mAnimPipelineEffects = null;
        }

        if (mAnimSliderButtons != null) {
            for (int i = 0; i < mAnimSliderButtons.length; i++) {
                if (mAnimSliderButtons[i] != null) {
                    mAnimSliderButtons[i] = null;
                }
            }
            mAnimSliderButtons = null;
        }

        //tower info stars
        if (mAnimTowerInfoStarsBright != null) {
            for (int i = 0; i < mAnimTowerInfoStarsBright.length; i++) {
                if (mAnimTowerInfoStarsBright[i] != null) {
                    mAnimTowerInfoStarsBright[i].freeResources();
                    mAnimTowerInfoStarsBright[i] = null;
                }
            }
            mAnimTowerInfoStarsBright = null;
        }

        if (mAnimTowerInfoStarBright != null) {
            mAnimTowerInfoStarBright = null;
        }

        if (mAnimTowerInfoStarDark != null) {
            mAnimTowerInfoStarDark = null;
        }

        if (mAnimTowerInfoPopulation != null) {
            mAnimTowerInfoPopulation = null;
        }

        if (mAnimTowerInfoPos != null) {
            mAnimTowerInfoPos = null;
        }

        if (mAnimWeatherEffect != null) {
            for (int i = 0; i < mAnimWeatherEffect.length; i++) {
                if (mAnimWeatherEffect[i] != null) {
                    mAnimWeatherEffect[i] = null;
                }
            }
            mAnimWeatherEffect = null;
        }

        if (mAnimEffects != null) {
            for (int i = 0; i < mAnimEffects.length; i++) {
                if (mAnimEffects[i] != null) {
                    mAnimEffects[i] = null;
                }
            }
            mAnimEffects = null;
        }

        if (mAnimMultiplierNumbers != null) {
            mAnimMultiplierNumbers = null;
        }
    }

    public int getBlueRatioMax() {
        return mBlueRatioMax;
    }

    public int getBuildIconHeight() {
        return mBuildIconHeight;
    }

    public int getBuildTutorialStep() {
        return mBuildTutorialStep;
    }

    /**
     * Maps the current build tutorial step id to its text. An id outside 0 to 3 gives null, as
     * does any id after freeBuildText has run. A step position beyond the array throws
     * ArrayIndexOutOfBoundsException.
     */
    public String getBuildTutorialText() {
        String ret = null;
        switch (mBuildTutorialSteps[mBuildTutorialStep]) {
            case 0: { // rating
                ret = mBuildTutorialRating;
            }
            break;
            case 1: { // height
                ret = mBuildTutorialHeight;
            }
            break;
            case 2: { // lives
                ret = mBuildTutorialLives;
            }
            break;
            case 3: { // population
                ret = mBuildTutorialPopulation;
            }
        }
        return ret;
    }

    public int getCursorDirection() {
        return mCursorDirection;
    }

    /**
     * Collision box 1 of the debriefing position sprite marks the icon; this throws if
     * freeResources has already dropped that sprite.
     */
    public int getDebriefingBuildIconOffsetY() {
        return this.mAnimRatioDebriefingPos.getCollisionBox(1).getY();
    }

    /**
     * Collision box 0 of the same sprite marks the meter.
     */
    public int getDebriefingRatioMeterOffsetY() {
        return this.mAnimRatioDebriefingPos.getCollisionBox(0).getY();
    }

    public int getGreenRatio() {
        return mGreenRatio;
    }

    /**
     * Fixed count of loading stages.
     */
    public int getLoadingCount() {
        // number of loading stages
        return 31;
    }

    /**
     * Returns the step id taken from mMapTutorialSteps, not the position, unlike
     * getBuildTutorialStep, which returns the raw position.
     */
    public int getMapTutorialStep() {
        return mMapTutorialSteps[mMapTutorialStep];
    }

    /**
     * Only ids 0 to 3 have a text here, so the grass, dirt and metro texts are never returned by
     * this method and any other id gives null.
     */
    public String getMapTutorialText() {
        String ret = null;
        switch (mMapTutorialSteps[mMapTutorialStep]) {
            case 0: { // ratio
                ret = mMapTutorialRatioText;
            }
            break;
            case 1: { // score
                ret = mMapTutorialScoreText;
            }
            break;
            case 2: { // population
                ret = mMapTutorialPopulationText;
            }
            break;
            case 3: { // pipeline
                ret = mMapTutorialPipelineText;
            }
        }
        return ret;
    }

    /**
     * Right edge of the first pipeline slot, e.g. slot x 10 with a slot 24 wide gives 34.
     */
    public int getPipelineMargin() {
        return mPipelineSlotX[0] + mAnimPipelineSlotActive.getWidth();
    }

    public int getPipelineState() {
        return mPipelineState;
    }
}
