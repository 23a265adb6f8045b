package com.talriro.androiddistrictzeus;

import javax.microedition.lcdui.Graphics;

/**
 * Tracks one combo at a time. mTime > 0 means a combo is running. After it ends, mTime runs down
 * to about -COMBO_SCORE_FLASH_TIME and stops. mLastCounter keeps the last multiplier for the HUD.
 */
public class TowerCombo {

    // Constants.
    public static final int MAX_COMBO_TIME = 6000;
    public static final int ZOOM_TIME = 500;
    public static final int COMBO_NUMBERS_TIME_TO_STAY_AFTER_COMBO = 3000;
    private static final int COMBO_SCORE_FLASH_TIME = 2000;

    // Objects.
    private SpriteObject mSpriteMeter;
    private SpriteObject mSpriteMeterFill;
    private SpriteObject mSpriteStar;
    private SpriteObject mHudComboNumbers;

    // Combo variables.
    private int mHitTime;
    private int mTime;
    private int mCounter;
    private int mLastCounter;
    private int mComboHits;
    private int mLongestCombo;
    private int mPopulation;
    private int mBlockWhoStartedCombo;
    private int mAddComboPopulation;
    private final int COMBO_MAX_COUNT = 3;

    public TowerCombo() {
        mSpriteMeter = ResourceManager.getAnimation(3, 131115);
        mSpriteMeterFill = ResourceManager.getAnimation(3, 131292);
        mSpriteStar = ResourceManager.getAnimation(3, 131117);
        mHudComboNumbers = ResourceManager.getAnimation(3, 131128);
    }

    /* Adding a population to the combo. */
    public void addComboPopulation(int comboPopulation) {
        // Population arriving while no combo is running is ignored.
        if (mTime > 0) {
            mPopulation += comboPopulation;
        }
    }

    /* Adding a hit to the combo. */
    public void addHit() {
        if (mTime > 0) {
            mHitTime = 0;
            mComboHits++;
            mLongestCombo = Math.max(mLongestCombo, mComboHits);

            // The multiplier is capped at COMBO_MAX_COUNT (3). mComboHits and mLongestCombo keep
            // counting past the cap.
            if (mCounter < COMBO_MAX_COUNT) {
                mCounter++;
                mLastCounter++;
            }
        }
    }

    /* Draw combo related items. */
    public void drawComboHud(Graphics g) {
        int screenWidth = Toolkit.getScreenWidth();
        int screenWidthHalf = screenWidth >> 1;
        int screenHeight = Toolkit.getScreenHeight();

        if (mTime > 0) {
            int posX = screenWidthHalf + 20;
            int posY = 20;

            // Adjust for star position.
            switch (GameEngine.getGameType()) {
                case 1:
                case 2:
                    posY += mSpriteStar.getPivotY();
                    break;
                default:
                    break;
            }

            mSpriteMeter.draw(g, posX, posY);

            // Draw fill.
            int fillWidth = (mTime * mSpriteMeter.getWidth()) / MAX_COMBO_TIME;
            int sourceX = posX - (mSpriteMeter.getWidth() / 2);
            g.setClip(sourceX, 0, fillWidth, screenHeight);
            mSpriteMeterFill.draw(g, posX, posY);
            // Restore the full-screen clip so later drawing is not cut to the fill width.
            g.setClip(0, 0, screenWidth, screenHeight);

            // Draw star.
            mSpriteStar.draw(g, posX, posY);

            // Draw number.
            drawComboHudNumbers(g);

            
        }
    }

    /* Draws combo hud numbers. */
    public void drawComboHudNumbers(Graphics g) {
        // Draw hits count.
        if (mHitTime > 0) {
            int posX = (Toolkit.getScreenWidth() >> 1) + 20;
            int posY = 20 - mSpriteMeter.getPivotY() + mHudComboNumbers.getHeight() / 2;

            // Adjust for star position.
            switch (GameEngine.getGameType()) {
                case 1:
                case 2:
                    posY += mSpriteStar.getPivotY();
                    break;
                default:
                    break;
            }

            // This draws mLastCounter, not mCounter, because endCombo zeroes mCounter while the
            // numbers stay visible afterwards.
            Utils.drawNumber(g, mHudComboNumbers, mLastCounter, -1, 'x', false, posX, posY, 0, Graphics.HCENTER | Graphics.BOTTOM);
        }
    }

    /* Ends the current combo. */
    public void endCombo() {
        // Add it only if this hasn't been already added.
        if (mAddComboPopulation == 0) {
            // endCombo can run both from logicUpdate and from outside. While an amount is still
            // pending it is not overwritten. For example, population 40 times counter 3 gives 120.
            mAddComboPopulation = mPopulation * mCounter;
        }
        mCounter = 0;
        mTime = 0;
    }

    /* Returs combo population. */
    public int getComboPopulation() {
        return mPopulation;
    }

    /* Returns the highest combo of whole level! */
    public int getLongestCombo() {
        return mLongestCombo;
    }

    /* Returns population to add from combo calculation. */
    public int getPopulationToAdd() {
        // The value is read and cleared, so each combo's population is handed out only once.
        int pop = mAddComboPopulation;
        mAddComboPopulation = 0;
        return pop;
    }

    /* True combo is ongoing. */
    public boolean isCombo() {
        // This is also true at exactly 0, the value endCombo leaves until the next logicUpdate.
        return mTime >= 0;
    }

    /* Update. */
    public void logicUpdate(int ms) {
        if (mTime > 0) {
            mTime -= ms;
            // A higher multiplier drains time faster. At counter 3 with ms 30, mTime drops 30 + 10
            // = 40 per update. At counter 1 there is no extra drain.
            mTime -= (mCounter - 1) * ms / 6;
            mHitTime += ms;

            mSpriteStar.logicUpdate(ms);
            mSpriteMeterFill.logicUpdate(ms);

            if (mTime <= 0) {
                endCombo();
            }
        } else {
            // Roll time for for front end.
            if (mTime > -COMBO_SCORE_FLASH_TIME) {
                mTime -= ms;
            }

            // If combo hits are not cleared.
            if (mHitTime > 0) {
                mHitTime += ms;
                if (mHitTime > COMBO_NUMBERS_TIME_TO_STAY_AFTER_COMBO) {
                    mHitTime = 0;
                }
            }
        }
    }

    /* Resets variables. */
    public void reset() {
        // Start fully expired so nothing is drawn. mComboHits is cleared only by startCombo.
        mTime = -COMBO_SCORE_FLASH_TIME;
        mHitTime = 0;
        mCounter = 0;
        mLastCounter = 0;
        mPopulation = 0;
        mLongestCombo = 0;
        mAddComboPopulation = 0;
    }

    /* Starts new combo. */
    public boolean startCombo(int dropType, int gameType, int blockIndex) {

        // This drop type never starts a combo.
        if (dropType == 2) {
            return false;
        }

        // Always allow this (whomever position it is).
        if (mTime > 0) {
            mTime = MAX_COMBO_TIME;
            addHit();
            return false;
        }

        mHitTime = 0;
        mBlockWhoStartedCombo = blockIndex;
        mPopulation = 0;
        mComboHits = 0;
        // A new combo starts at multiplier 1. mLongestCombo is kept across combos.
        mCounter = 1;
        mLastCounter = 1;
        // Sprite animation.
        mSpriteStar.setAnimation(0, -1, true);

        // Game type 1 starts the combo without time.
        if (gameType != 1) {
            mTime = MAX_COMBO_TIME;
        }

        // We can start new combo.
        return true;
    }

    /* Index of block who started combo. */
    public int startingBlock() {
        return mBlockWhoStartedCombo;
    }
}
