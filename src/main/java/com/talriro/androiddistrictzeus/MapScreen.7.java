package com.talriro.androiddistrictzeus;

import javax.microedition.lcdui.Graphics;

public class MapScreen
{
    GameEngine mGameEngineInstance;

    //Cranes (animations)
    private int mCraneDecoLengthMax;

    private SpriteObject mAnimBaseTiles[];
    private SpriteObject mAnimTileAnimation[];
    private SpriteObject mAnimTraffic[];
    private SpriteObject mAnimTowerInfoPos;
    private SpriteObject mAnimTowerInfoPopulation;
    private SpriteObject mAnimRatioDebriefingPos;
    private SpriteObject[] mAnimTowerInfoStarsBright;
    private SpriteObject mAnimTowerInfoStarDark;

    // arrays representing the playable and nonplayable area tile types
    private District playArea[][];
    private District nonPlayableAreaN[][];
    private District nonPlayableAreaS[][];
    private District nonPlayableAreaW[][];
    private District nonPlayableAreaE[][];

    //Slider buttons
    private int mSliderButton;
    private int mSliderButtons[];

    // Map cursor position (0 - 8)
    private int[] areaCursorPos;

    //Position of the selector inside the tile
    private int[] slotCursorPos;

    //Tower info screen
    private boolean mShowTowerInfo;
    private boolean mBlinkTowerInfoStars;
    private int mBlinkingTowerInfoStar;
    private int mTowerInfoX;
    private int mTowerInfoY;
    public static ImageFont smHudSmallImageFont = null;
    private String mTowerInfoPopulationText;

    //Ratio meter
    private boolean mSlotsRatioDrawing;
    private int mBlueRatioMax;
    private int mRedRatioMax;
    private int mGreenRatioMax;
    private int mBlueRatio;
    private int mRedRatio;
    private int mGreenRatio;
    private boolean mShowPreviousRatio;
    private int mLatestBuildTower;
    private boolean mTowerMaxHeight;
    private int mRatioIconDebriefingMarginX;
    private int mRatioIconDebriefingMarginY;
    private int mRatioMeterDebriefingMarginX;
    private int mRatioMeterDebriefingMarginY;

    //Weather
    private int mWeatherState;
    private SpriteObject mAnimWeatherEffect[];

    //Pipeline
    private int[] mPipelineRoadTypes;

    //Play area related
    private int mPlayAreaDrawPositionY;

    private void drawTowerInfoHud(Graphics pGraphics, int pGameState)
    {
        int lStarsX, lStarsY;

        // The panel shows only in game states 13, 16 and 17, and in state 27 when the map is not
        // in debriefing.
        if(mShowTowerInfo &&
              (pGameState == 13 ||
               pGameState == 16 ||
               pGameState == 17 ||
               (pGameState == 27 && !mGameEngineInstance.smMapDebriefing)))
        {
            int mSelectedSlot = getSelectedSlotPos();
            lStarsX = mTowerInfoX;
            lStarsY = mTowerInfoY;

            //panel
            mAnimTowerInfoPos.draw(pGraphics, lStarsX, lStarsY);

            //populated stars
            SpriteObject starObj = null;
            // Rating of the slot under the cursor in the tile under the cursor; ratings above 3
            // still show three bright stars.
            int starsNr = playArea[areaCursorPos[0]][areaCursorPos[1]].rating[mSelectedSlot];

            for(int i=1; i<=3; i++)
            {
                // While blinking, only the first mBlinkingTowerInfoStar stars are drawn. Positions
                // after that are left empty, not drawn dark.
                if(!mBlinkTowerInfoStars || i<=mBlinkingTowerInfoStar)
                {
                    if(i == 1)
                    {
                        starObj = mAnimTowerInfoStarsBright[0];
                        // Collision boxes 2, 3 and 4 of the panel give the x of stars 1 to 3. All
                        // stars share the panel's own y.
                        lStarsX = mTowerInfoX + mAnimTowerInfoPos.getCollisionBox(2).getX();
                    }
                    else if(i == 2)
                    {
                        starObj = mAnimTowerInfoStarsBright[1];
                        lStarsX = mTowerInfoX + mAnimTowerInfoPos.getCollisionBox(3).getX();
                    }
                    else if(i == 3)
                    {
                        starObj = mAnimTowerInfoStarsBright[2];
                        lStarsX = mTowerInfoX + mAnimTowerInfoPos.getCollisionBox(4).getX();
                    }

                    if(i <=  starsNr)
                    {
                        starObj.draw(pGraphics, lStarsX, lStarsY);
                    }
                    else
                    {
                        mAnimTowerInfoStarDark.draw(pGraphics, lStarsX, lStarsY);
                    }
                }
            }

            //population icon
            int lIconX = mTowerInfoX + mAnimTowerInfoPos.getCollisionBox(0).getX();
            // The icon y is taken relative to star box 3, because the panel is drawn with its star
            // row at mTowerInfoY.
            int lIconY = mTowerInfoY + (mAnimTowerInfoPos.getCollisionBox(0).getY()-mAnimTowerInfoPos.getCollisionBox(3).getY());
            mAnimTowerInfoPopulation.draw(pGraphics, lIconX, lIconY);

            //population text
            int lX = mTowerInfoX + mAnimTowerInfoPos.getCollisionBox(1).getX();
            // Centres the text vertically in box 1. The height of smHudSmallImageFont is read in
            // both font branches, so it must be loaded even when the title bar font draws the
            // text.
            int lY = mTowerInfoY + (mAnimTowerInfoPos.getCollisionBox(1).getY()-mAnimTowerInfoPos.getCollisionBox(3).getY()) + (mAnimTowerInfoPos.getCollisionBox(1).getHeight()>>1) - (smHudSmallImageFont.getHeight()>>1);
            if(!DCDistrict.USE_GRAPHICAL_FONT)
            {
                DCDistrict.mTitleBarImageFont.drawString(pGraphics, mTowerInfoPopulationText, lX, lY, (Graphics.LEFT | Graphics.TOP));
            }
            else
            {
                smHudSmallImageFont.drawString(pGraphics, mTowerInfoPopulationText, lX, lY, (Graphics.LEFT | Graphics.TOP));
            }
        }
    }

    private void drawTraffic(int pRoadType,
            int pDir,
            int pAnimTimeElapsed,
            int pAnimTrafficType,
            int pX,
            int pY,
            int pOffsetX,
            int pOffsetY)
    {
        int trafficType = 0;
        // Splits the cycle into thirds: 0–666 ms gives 0, 667–1333 ms gives 1, 1334–1999 ms gives
        // 2. At 2000 ms or more the index is 3 and trafficType stays 0.
        int indexTrafficType = (pAnimTimeElapsed*3)/2000;

        if(indexTrafficType == 0)
        {
            if(pRoadType == 2 ||
                    pRoadType == 3 ||
                    pRoadType == 1 ||
                    pRoadType == 4)
               trafficType = 1;
            else if(pRoadType == 5 ||
                    pRoadType == 6 ||
                    pRoadType == 7 ||
                    pRoadType == 8)
               trafficType = 5;
            else if(pRoadType == 9 ||
                    pRoadType == 10 ||
                    pRoadType == 11 ||
                    pRoadType == 12)
               trafficType = 7;
            else if(pRoadType == 13 ||
                    pRoadType == 14 ||
                    pRoadType == 15 ||
                    pRoadType == 16)
               trafficType = 3;
        }
        else if(indexTrafficType == 1)
            trafficType = 4;
        else if(indexTrafficType == 2)
        {
            if(pRoadType == 5 ||
                    pRoadType == 9 ||
                    pRoadType == 13 ||
                    pRoadType == 4)
                trafficType = 1;
            else if(pRoadType == 1 ||
                    pRoadType == 10 ||
                    pRoadType == 14 ||
                    pRoadType == 8)
                trafficType = 5;
            else if(pRoadType == 2 ||
                    pRoadType == 6 ||
                    pRoadType == 15 ||
                    pRoadType == 12)
                trafficType = 7;
            else if(pRoadType == 3 ||
                    pRoadType == 7 ||
                    pRoadType == 11 ||
                    pRoadType == 16)
                trafficType = 3;
        }

        // Each call draws only the car whose type matches the current phase of this road type, so
        // callers can pass every traffic type and at most one is drawn.
        if(pAnimTrafficType != trafficType)
             return;

        CollisionBox lC0 = mAnimBaseTiles[0].getCollisionBox(0);
        CollisionBox lC1 = mAnimBaseTiles[0].getCollisionBox(1);
        // Centres the base tile horizontally; a 240 wide screen and a 200 wide tile give 20.
        int lOffsetX = ((Toolkit.getScreenWidth()-mAnimBaseTiles[0].getWidth())>>1);
        int lOffsetY = mPlayAreaDrawPositionY;

        // Grid-to-screen projection: each step in pX moves by box 0's width and height, each step
        // in pY by box 1's width to the left and its height down. With box 0 at 32x16, box 1 at
        // 32x16 and pX=2, pY=1, x is offset+32 and y is offset+48.
        int x = lOffsetX+((lC0.getWidth()*pX)-(lC1.getWidth()*pY));
        int y = lOffsetY+((lC0.getHeight()*pX)+(lC1.getHeight()*pY));

        x += pOffsetX;
        y += pOffsetY;

        x += lC0.getWidth()>>1;
        y += lC0.getHeight()>>1;

        x += lC1.getWidth()>>1;
        y -= lC1.getHeight()>>1;

        int lAnimCarType = 0;
        // Direction 1 picks sprites 4 to 7, direction 0 picks 0 to 3. For any other value, and for
        // road types outside 1 to 16, the base sprite and position are kept.
        if(pDir == 0)
           lAnimCarType = 0;
        else if(pDir == 1)
           lAnimCarType = 4;

        // The first second moves the car from a tile edge to the centre, the second second from
        // the centre out to another edge. With box 1 width 32: at 0 ms x is +16, at 1000 ms it is
        // 0; after 1000 ms the start shift is -16, reaching 0 at 1000 ms and +16 at 2000 ms.
        if(pAnimTimeElapsed < 1000)
        {
            if(pRoadType == 1 ||
                    pRoadType == 2 ||
                    pRoadType == 3 ||
                    pRoadType == 4)
            {
                if(pDir == 0)
                   lAnimCarType = 2;
                else if(pDir == 1)
                   lAnimCarType = 6;
                x += lC1.getWidth()>>1;
                y -= lC1.getHeight()>>1;

                //Movement
                x -= (lC1.getWidth()*pAnimTimeElapsed)/2000;
                y += (lC1.getHeight()*pAnimTimeElapsed)/2000;
            }
            else if(pRoadType == 5 ||
                    pRoadType == 6 ||
                    pRoadType == 7 ||
                    pRoadType == 8)
            {
                if(pDir == 0)
                   lAnimCarType = 3;
                else if(pDir == 1)
                   lAnimCarType = 7;
                x += lC0.getWidth()>>1;
                y += lC0.getHeight()>>1;

                //Movement
                x -= (lC0.getWidth()*pAnimTimeElapsed)/2000;
                y -= (lC0.getHeight()*pAnimTimeElapsed)/2000;
            }
            else if(pRoadType == 9 ||
                    pRoadType == 10 ||
                    pRoadType == 11 ||
                    pRoadType == 12)
            {
                if(pDir == 0)
                   lAnimCarType = 0;
                else if(pDir == 1)
                   lAnimCarType = 4;
                x -= lC1.getWidth()>>1;
                y += lC1.getHeight()>>1;

                //Movement
                x += (lC1.getWidth()*pAnimTimeElapsed)/2000;
                y -= (lC1.getHeight()*pAnimTimeElapsed)/2000;
            }
            else if(pRoadType == 13 ||
                    pRoadType == 14 ||
                    pRoadType == 15 ||
                    pRoadType == 16)
            {
                if(pDir == 0)
                   lAnimCarType = 1;
                else if(pDir == 1)
                   lAnimCarType = 5;
                x -= lC0.getWidth()>>1;
                y -= lC0.getHeight()>>1;

                //Movement
                x += (lC0.getWidth()*pAnimTimeElapsed)/2000;
                y += (lC0.getHeight()*pAnimTimeElapsed)/2000;
            }
        }
        else
        {
            // After the midpoint each road type leaves by a different edge than it entered, so the
            // groupings differ from the first half.
            if(pRoadType == 1 ||
                    pRoadType == 8 ||
                    pRoadType == 10 ||
                    pRoadType == 14)
            {
                if(pDir == 0)
                   lAnimCarType = 1;
                else if(pDir == 1)
                   lAnimCarType = 5;
                x -= lC0.getWidth()>>1;
                y -= lC0.getHeight()>>1;

                //Movement
                x += (lC0.getWidth()*pAnimTimeElapsed)/2000;
                y += (lC0.getHeight()*pAnimTimeElapsed)/2000;
            }
            else if(pRoadType == 2 ||
                    pRoadType == 6 ||
                    pRoadType == 12 ||
                    pRoadType == 15)
            {
                if(pDir == 0)
                   lAnimCarType = 2;
                else if(pDir == 1)
                   lAnimCarType = 6;
                x += lC1.getWidth()>>1;
                y -= lC1.getHeight()>>1;

                //Movement
                x -= (lC1.getWidth()*pAnimTimeElapsed)/2000;
                y += (lC1.getHeight()*pAnimTimeElapsed)/2000;
            }
            else if(pRoadType == 3 ||
                    pRoadType == 7 ||
                    pRoadType == 11 ||
                    pRoadType == 16)
            {
                if(pDir == 0)
                   lAnimCarType = 3;
                else if(pDir == 1)
                   lAnimCarType = 7;
                x += lC0.getWidth()>>1;
                y += lC0.getHeight()>>1;

                //Movement
                x -= (lC0.getWidth()*pAnimTimeElapsed)/2000;
                y -= (lC0.getHeight()*pAnimTimeElapsed)/2000;
            }
            else if(pRoadType == 4 ||
                    pRoadType == 5 ||
                    pRoadType == 9 ||
                    pRoadType == 13)
            {
                if(pDir == 0)
                   lAnimCarType = 0;
                else if(pDir == 1)
                   lAnimCarType = 4;
                x -= lC1.getWidth()>>1;
                y += lC1.getHeight()>>1;

                //Movement
                x += (lC1.getWidth()*pAnimTimeElapsed)/2000;
                y -= (lC1.getHeight()*pAnimTimeElapsed)/2000;
            }
        }

        mAnimTraffic[lAnimCarType].draw(x, y);
    }

    private void drawWeatherEffect(Graphics pGraphics)
    {
        // -1 means no weather. An empty slot in the effect array also draws nothing.
        if(mWeatherState == -1 ||
                mAnimWeatherEffect[mWeatherState] == null)
            return;

        // The effect is drawn centred on the screen.
        mAnimWeatherEffect[mWeatherState].draw(pGraphics,Toolkit.getScreenWidth()>>1,Toolkit.getScreenHeight()>>1);
    }

    /**
     * Tolerates null at every level of each border array. References are cleared after freeing, so
     * calling this twice does no harm.
     */
    private void freeNonPlayableArea()
    {
        int i,j;

        if(nonPlayableAreaN != null)
        {
            for(i=0; i<nonPlayableAreaN.length; i++)
            {
                if(nonPlayableAreaN[i]!=null)
                {
                    for(j=0; j<nonPlayableAreaN[i].length; j++)
                    {
                        if(nonPlayableAreaN[i][j]!=null)
                        {
                            if(nonPlayableAreaN[i][j].tileAnimation != null)
                            {
                                nonPlayableAreaN[i][j].tileAnimation.freeResources();
                                nonPlayableAreaN[i][j].tileAnimation = null;
                            }
                        }
                    }
                }
            }
        }

        if(nonPlayableAreaS != null)
        {
            for(i=0; i<nonPlayableAreaS.length; i++)
            {
                if(nonPlayableAreaS[i]!=null)
                {
                    for(j=0; j<nonPlayableAreaS[i].length; j++)
                    {
                        if(nonPlayableAreaS[i][j]!=null)
                        {
                            if(nonPlayableAreaS[i][j].tileAnimation != null)
                            {
                                nonPlayableAreaS[i][j].tileAnimation.freeResources();
                                nonPlayableAreaS[i][j].tileAnimation = null;
                            }
                        }
                    }
                }
            }
        }

        if(nonPlayableAreaW != null)
        {
            for(i=0; i<nonPlayableAreaW.length; i++)
            {
                if(nonPlayableAreaW[i]!=null)
                {
                    for(j=0; j<nonPlayableAreaW[i].length; j++)
                    {
                        if(nonPlayableAreaW[i][j]!=null)
                        {
                            if(nonPlayableAreaW[i][j].tileAnimation != null)
                            {
                                nonPlayableAreaW[i][j].tileAnimation.freeResources();
                                nonPlayableAreaW[i][j].tileAnimation = null;
                            }
                        }
                    }
                }
            }
        }

        if(nonPlayableAreaE != null)
        {
            for(i=0; i<nonPlayableAreaE.length; i++)
            {
                if(nonPlayableAreaE[i]!=null)
                {
                    for(j=0; j<nonPlayableAreaE[i].length; j++)
                    {
                        if(nonPlayableAreaE[i][j]!=null)
                        {
                            if(nonPlayableAreaE[i][j].tileAnimation != null)
                            {
                                nonPlayableAreaE[i][j].tileAnimation.freeResources();
                                nonPlayableAreaE[i][j].tileAnimation = null;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Same clearing rule as the border areas. The District objects stay in place; only their
     * animations are released.
     */
    private void freePlayArea()
    {
        int i,j;

        if(playArea != null)
        {
            for(i=0; i<playArea.length; i++)
            {
                if(playArea[i]!=null)
                {
                    for(j=0; j<playArea[i].length; j++)
                    {
                        if(playArea[i][j]!=null)
                        {
                            if(playArea[i][j].tileAnimation != null)
                            {
                                playArea[i][j].tileAnimation.freeResources();
                                playArea[i][j].tileAnimation = null;
                            }
                        }
                    }
                }
            }
        }
    }

    private void generateCraneField(int pX,
                                    int pY)
    {
        // Out-of-range coordinates and tiles not of type 4 are ignored. The tile becomes type 5,
        // so a second call on it does nothing.
        if(pX < 0 ||
           pX >= 9  ||
           pY < 0 ||
           pY >= 9 ||
           (playArea[pX][pY].type != 4)) //only tiles of type 4 become crane fields
            return;

        playArea[pX][pY].type = 5;
        // A crane field holds no slot contents; -1 marks each slot empty.
        for(int j=0; j<playArea[pX][pY].slots.length; j++)
           playArea[pX][pY].slots[j] = -1;

        playArea[pX][pY].tileAnimationTime = 0;
        playArea[pX][pY].tileAnimationType = -1;
        // About 70% of crane fields get an animation; the rest stay type 5 with animation type -1
        // and no animation object.
        if(Utils.rand(1, 1000) > 300)    //Some crane
        {
            //Crane
            playArea[pX][pY].tileAnimationType = Utils.rand(0, 7);
            // Animation types up to 4 always start at time 0. Higher types start at a random point
            // so repeated cranes do not move in step.
            if(playArea[pX][pY].tileAnimationType <= 4)
               playArea[pX][pY].tileAnimationTime = 0;
            else
               playArea[pX][pY].tileAnimationTime = Utils.rand(0, mCraneDecoLengthMax);

            // Frees any earlier animation before it is replaced, so its resources are not left
            // held.
            if(playArea[pX][pY].tileAnimation != null)
            {
                playArea[pX][pY].tileAnimation.freeResources();
                playArea[pX][pY].tileAnimation = null;
            }

            playArea[pX][pY].tileAnimation = new SpriteObject();
            // Each tile gets its own copy of the template so its elapsed time can differ from
            // other tiles.
            mAnimTileAnimation[playArea[pX][pY].tileAnimationType].copyTo(playArea[pX][pY].tileAnimation);
            playArea[pX][pY].tileAnimation.setElapsedTime(playArea[pX][pY].tileAnimationTime);
        }
    }

    private int getSelectedSlotPos()
    {
        int lSel;

        // Maps the 2x2 slot cursor to slot indices 0, 2, 6 and 8. Any nonzero coordinate counts as
        // the second row or column.
        if(slotCursorPos[1] == 0)
        {
            if(slotCursorPos[0] == 0)
               lSel = 0;
            else
               lSel = 2;
        }
        else
        {
            if(slotCursorPos[0] == 0)
                lSel = 6;
            else
                lSel = 8;
        }

        return lSel;
    }

    private void increaseRatio()
    {
        // Towers 12 to 14 raise blue with no upper cap. When blue passes its maximum, all three
        // maxima grow by one so the meter keeps its proportions.
        if(mLatestBuildTower == 12 ||
           mLatestBuildTower == 13 ||
           mLatestBuildTower == 14)
        {
            mBlueRatio++;
            // The previous ratio is flagged only when the tower is at maximum height.
            if(mTowerMaxHeight)
               mShowPreviousRatio = true;

            if(mBlueRatio > mBlueRatioMax)
            {
               mBlueRatioMax++;
               mRedRatioMax++;
               mGreenRatioMax++;
            }
        }
        else if(mLatestBuildTower == 15 ||
                mLatestBuildTower == 16 ||
                mLatestBuildTower == 17)
        {
            // Towers 15 to 17 raise red only up to its maximum, then take one from blue and shrink
            // the maxima. Blue max never goes below 3, red max never below 2, and green max never
            // below 1.
            if(mRedRatio < mRedRatioMax)
            {
               mRedRatio++;
               if(mTowerMaxHeight)
                  mShowPreviousRatio = true;
            }

            if(mBlueRatio > 0)
            {
               mBlueRatio--;

               if(mBlueRatioMax > 3)
               {
                   mBlueRatioMax--;
                   if(mRedRatioMax > 2)
                   {
                      mRedRatioMax--;

                      // Keeps the current value within the shrunken maximum.
                      if(mRedRatio > mRedRatioMax)
                         mRedRatio = mRedRatioMax;
                   }

                   if(mGreenRatioMax > 1)
                   {
                      mGreenRatioMax--;

                      if(mGreenRatio > mGreenRatioMax)
                         mGreenRatio = mGreenRatioMax;
                   }
               }
            }

            // Once blue max has reached its floor of 3, ratio drawing for slots is switched off.
            if(mBlueRatioMax <= 3 )
            {
               mSlotsRatioDrawing = false;
            }
        }
        else if(mLatestBuildTower == 18 ||
                mLatestBuildTower == 19 ||
                mLatestBuildTower == 20)
        {
            // Towers 18 to 20 raise green up to its cap and take one from red, with red never
            // going below 0.
            if(mGreenRatio < mGreenRatioMax)
            {
               mGreenRatio++;
               if(mTowerMaxHeight)
                  mShowPreviousRatio = true;
            }

            if(mRedRatio > 0)
               mRedRatio--;
        }
    }

    private void initNewTileSliderButtons()
    {
        if(isTowerSlots())
           mSliderButtons[0] = 2;
        else
           mSliderButtons[0] = 11;

        mSliderButtons[1] = 3;
        mSliderButtons[2] = 5;

        if(isTowerSlots())
           mSliderButtons[3] = 2;
        else
           mSliderButtons[3] = 11;

        mSliderButtons[4] = 3;

        // The selection always starts on the middle of the five buttons.
        mSliderButton = mSliderButtons[2];
    }

    private void initOldTileSliderButtons()
    {
        if(isUpgradableSlots())
        {
             mSliderButtons[0] = 3;
             mSliderButtons[1] = 4;
             mSliderButtons[2] = 6;

             if(isTowerSlots())
                mSliderButtons[3] = 2;
             else
                mSliderButtons[3] = 11;

             mSliderButtons[4] = 3;
        }
        else
        {
            mSliderButtons[0] = 2;
            mSliderButtons[1] = 3;
            mSliderButtons[2] = 9;

            if(isUpgradableSlots())
               mSliderButtons[3] = 1;
            else
               mSliderButtons[3] = 10;

            if(isTowerSlots())
               mSliderButtons[4] = 2;
            else
               mSliderButtons[4] = 11;
        }

        mSliderButton = mSliderButtons[2];
    }

    private void initRatioMeterDebriefingMargins()
    {
        mRatioIconDebriefingMarginX = mAnimRatioDebriefingPos.getCollisionBox(1).getX();
        mRatioIconDebriefingMarginY = mAnimRatioDebriefingPos.getCollisionBox(1).getY();

        mRatioMeterDebriefingMarginX = mAnimRatioDebriefingPos.getCollisionBox(0).getX();
        mRatioMeterDebriefingMarginY = mAnimRatioDebriefingPos.getCollisionBox(0).getY();
    }

    private boolean isEastRoadType(int pType)
    {
        // Road types with an east edge. Types 10, 14 and 15 also have north and south edges.
        if(pType == 3 ||
           pType == 5 ||
           pType == 6 ||
           pType == 7 ||
           pType == 10 ||
           pType == 11 ||
           pType == 13 ||
           pType == 14 ||
           pType == 15)
           return true;
        else
           return false;
    }

    private boolean isNorthRoadType(int pType)
    {
        if(pType == 0 ||
           pType == 4 ||
           pType == 6 ||
           pType == 9 ||
           pType == 10 ||
           pType == 12 ||
           pType == 13 ||
           pType == 14 ||
           pType == 15)
           return true;
        else
           return false;
    }

    private boolean isPipelineRoadConnection(int pX,
                                             int pY)
    {
        // Only the first pipeline road type is tested against the neighbours.
        int lPipelineRoadType = mPipelineRoadTypes[0];

        // The target must be on the 9x9 grid and not part of a base tile. A neighbour counts only
        // if it is not type 4 or 5, is connected, and has a road edge facing this tile's edge.
        if(pX >= 0 &&
           pY >= 0 &&
           pX < 9 &&
           pY < 9 &&
           playArea[pX][pY].type != 4) //if it's not part of another base tile
        {
            // The north neighbour is at pY-1; the pipeline's north side must meet that tile's
            // south side.
            if(pY > 0 && playArea[pX][pY-1].type != 4 && playArea[pX][pY-1].type != 5 &&
               playArea[pX][pY-1].connected &&
               isNorthRoadType(lPipelineRoadType) && isSouthRoadType(playArea[pX][pY-1].roadType))
               return true;

            if(pY < 8 && playArea[pX][pY+1].type != 4 && playArea[pX][pY+1].type != 5 &&
               playArea[pX][pY+1].connected &&
               isSouthRoadType(lPipelineRoadType) && isNorthRoadType(playArea[pX][pY+1].roadType))
               return true;

            if(pX > 0 && playArea[pX-1][pY].type != 4 && playArea[pX-1][pY].type != 5 &&
               playArea[pX-1][pY].connected &&
               isWestRoadType(lPipelineRoadType) && isEastRoadType(playArea[pX-1][pY].roadType))
               return true;

            if(pX < 8 && playArea[pX+1][pY].type != 4 && playArea[pX+1][pY].type != 5 &&
               playArea[pX+1][pY].connected &&
               isEastRoadType(lPipelineRoadType) && isWestRoadType(playArea[pX+1][pY].roadType))
               return true;
        }

        return false;
    }

    private boolean isSouthRoadType(int pType)
    {
        if(pType == 1 ||
           pType == 4 ||
           pType == 7 ||
           pType == 8 ||
           pType == 10 ||
           pType == 11 ||
           pType == 12 ||
           pType == 14 ||
           pType == 15)
           return true;
        else
           return false;
    }

    /**
     * True when any of the eight neighbours is not type 4 or 5. pX and pY must be 0 to 8, since
     * only the neighbour indices are bounds-checked.
     */
    private boolean isTilePlayArea(int pX,
                                   int pY)
    {
        //North
        if(pY > 0 && playArea[pX][pY-1].type != 4 && playArea[pX][pY-1].type != 5)
           return true;

        //North-West
        else if(pY > 0 && pX > 0 && playArea[pX-1][pY-1].type != 4 && playArea[pX-1][pY-1].type != 5)
           return true;

        //North-East
        else if(pY > 0 && pX < 8 && playArea[pX+1][pY-1].type != 4 && playArea[pX+1][pY-1].type != 5)
            return true;

        //South
        if(pY < 8 && playArea[pX][pY+1].type != 4 && playArea[pX][pY+1].type != 5)
           return true;

        //South-West
        else if(pY < 8 && pX > 0 && playArea[pX-1][pY+1].type != 4 && playArea[pX-1][pY+1].type != 5)
            return true;

        //South-East
        else if(pY < 8 && pX < 8 && playArea[pX+1][pY+1].type != 4 && playArea[pX+1][pY+1].type != 5)
            return true;

        //West
        if(pX > 0 && playArea[pX-1][pY].type != 4 && playArea[pX-1][pY].type != 5)
            return true;

        //East
        else if(pX < 8 && playArea[pX+1][pY].type != 4 && playArea[pX+1][pY].type != 5)
            return true;
        return false;
    }
}
