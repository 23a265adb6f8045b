/*
 * Tracks the checkpoints of one level: it keeps which height in Tuner.CHECK_POINTS for that level
 * comes next, advances as the tower grows, and draws a marker at that height. The marker has a
 * back sprite drawn before the tower and a front sprite drawn after it. The class also keeps the
 * lives, population, wave, tower bottom, offset and block table passed to saveSituation, for the
 * getters to return.
 */
package com.talriro.androiddistrictzeus;

import javax.microedition.lcdui.Graphics;

public class TowerCheckPoint {

    private int mType;
    /**
     * Index of the next checkpoint, or -1 once every checkpoint has been passed; it starts at 0,
     * and reset sets it back to 0.
     */
    private int mCurrentCheckPoint;
    private SpriteObject mCheckpointFrontSprite;
    private SpriteObject mCheckpointBackSprite;
    //
    private int mLives;
    private int mPopulation;
    private int mTowerWave;
    private int mTowerBottom;
    private int mTowerOffset;
    private int[] mBlockTable;

    public TowerCheckPoint(int towerLevelToLoad) {
        mType = towerLevelToLoad;
        mCheckpointBackSprite = ResourceManager.getAnimation(3, 131118);
        mCheckpointFrontSprite = ResourceManager.getAnimation(3, 131119);
        loadTexts();
    }

    public boolean checkPointReached(int towerX, int a_towerHeight) {
        boolean returnVal = false;
        // Every threshold the height already meets is passed in one call: with thresholds 10, 20
        // and 30 and height 25, the index moves from 0 to 2 and the method returns true.
        while (mCurrentCheckPoint != -1 && a_towerHeight >= Tuner.CHECK_POINTS[mType][mCurrentCheckPoint]) {
            returnVal = true;
            mCurrentCheckPoint++;
            if (mCurrentCheckPoint == Tuner.CHECK_POINTS[mType].length) {
                mCurrentCheckPoint = -1;
            }
        }
        return returnVal;
    }

    public void drawAfterTower(Graphics g, int towerCenterX, int towerBottomY, int cameraX, int cameraY, int towerMinX, int towerMaxX, int cameraFocusY) {
        if (mCurrentCheckPoint != -1) {
            int diff = -cameraY;
            // The marker is raised from the camera-shifted tower bottom by cameraFocusY and by the
            // checkpoint height times TowerLogic.mBlockHeight, then lowered by half a block;
            // drawBeforeTower uses the same formula, so both sprites line up.
            int towerY = towerBottomY - (diff * 25 >> 8) - cameraFocusY
                    + TowerLogic.mBlockHeight / 2 - Tuner.CHECK_POINTS[mType][mCurrentCheckPoint] * TowerLogic.mBlockHeight;

            diff = -cameraX;
            int towerX = towerCenterX + (diff * 25 >> 8);

            mCheckpointFrontSprite.draw(g, towerX, towerY);
        }
    }

    public void drawBeforeTower(Graphics g, int towerCenterX, int towerBottomY, int cameraX, int cameraY, int towerMinX, int towerMaxX, int cameraFocusY) {
        if (mCurrentCheckPoint != -1) {
            int diff = -cameraY;
            int towerY = towerBottomY - (diff * 25 >> 8) - cameraFocusY
                    + TowerLogic.mBlockHeight / 2 - Tuner.CHECK_POINTS[mType][mCurrentCheckPoint] * TowerLogic.mBlockHeight;

            diff = -cameraX;
            int towerX = towerCenterX + (diff * 25 >> 8);

            mCheckpointBackSprite.draw(g, towerX, towerY);
        }
    }

    public int[] getBlockTable() {
        return mBlockTable;
    }

    public int getCurrentCheckPoint() {
        return mCurrentCheckPoint;
    }

    public int getLives() {
        return mLives;
    }

    public int getPopulation() {
        return mPopulation;
    }

    public int getTowerBottom() {
        return mTowerBottom;
    }

    public int getTowerOffset() {
        return mTowerOffset;
    }

    public int getTowerWave() {
        return mTowerWave;
    }

    public void loadTexts() {
    }

    public void logicUpdate(int a_time) {
        mCheckpointBackSprite.logicUpdate(a_time);
        mCheckpointFrontSprite.logicUpdate(a_time);
    }

    public void reset() {
        mCurrentCheckPoint = 0;
    }

    public void saveSituation(int a_lives, int a_population, int a_TowerWave, int a_TowerBottom, int a_TowerOffset, int a_BlockTable[]) {
        mLives = a_lives;
        mPopulation = a_population;
        mTowerWave = a_TowerWave;
        mTowerBottom = a_TowerBottom;
        mTowerOffset = a_TowerOffset;
        // The array reference itself is stored, so later changes the caller makes to that array
        // show through getBlockTable.
        mBlockTable = a_BlockTable;
    }
}
