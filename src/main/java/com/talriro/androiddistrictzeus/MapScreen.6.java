package com.talriro.androiddistrictzeus;

import javax.microedition.lcdui.Graphics;

/**
 * Draws the isometric city map: the 9x9 play area, its border districts, the selected tile, and
 * the action slider.
 */
public class MapScreen {
    public static ImageFont smHudSmallImageFont;
    /**
     * Cursor tile in play-area coordinates, X at index 0 and Y at index 1.
     */
    private int[] areaCursorPos;
    private SpriteObject[] mAnimBaseTiles;
    private SpriteObject mAnimMultiplierNumbers;
    private SpriteObject[] mAnimRedRoads;
    private SpriteObject[] mAnimRoadRailings;
    private SpriteObject[] mAnimRoads;
    private SpriteObject[] mAnimSliderButtons;
    private SpriteObject[] mAnimSlumRoads;
    private SpriteObject mAnimSpotlightAppear;
    private SpriteObject mAnimSpotlightDisappear;
    private int mCursorDirection;
    private boolean mDrawBlockDemolishSlots;
    private String mIconBackText;
    private String mIconBuildText;
    private String mIconDemolishAreaText;
    private String mIconRebuildText;
    private String mIconUpgradeText;
    private boolean mMoveCursor;
    private int mPlayAreaDrawPositionY;
    private int mScoreMultiplier;
    private boolean mShowBlueRatio;
    private int mSliderButton;
    private int mSliderButtonHeight;
    private int mSliderButtonWidth;
    private int[] mSliderButtons;
    private int mSliderDirection;
    private boolean mSliderLeftArrowClicked;
    private int mSliderOffset;
    private boolean mSliderRightArrowClicked;
    private int mSpotlightState;
    private District[][] nonPlayableAreaE;
    private District[][] nonPlayableAreaN;
    private District[][] nonPlayableAreaS;
    private District[][] nonPlayableAreaW;
    /**
     * Indexed [x][y], 9 by 9.
     */
    private District[][] playArea;
    private int mSliderButtonMargin;
    GameEngine mGameEngineInstance;

    private void drawPlayAreaTileSlots(Graphics g, int selectHorizontalTileCnt, int selectVerticalTileCnt, int selectedTileX, int selectedTileY, int moveX, int moveY) {
        int selectRadiusX = selectHorizontalTileCnt;
        int selectRadiusY = selectVerticalTileCnt;
        if (mMoveCursor) {
            // Directions 1 and 2 widen the window along Y, 3 and 4 along X, by one tile on each
            // side while the cursor moves.
            if (mCursorDirection == 1 || mCursorDirection == 2) {
                selectRadiusY++;
            } else if (mCursorDirection == 3 || mCursorDirection == 4) {
                selectRadiusX++;
            }
        }
        int gameState = mGameEngineInstance.getGameState();

        // The loop covers 5 border tiles on each side of the 9x9 play area, so border arrays are
        // indexed from -5 to 13 after shifting.
        for (int tileX = -5; tileX < 14; tileX++) {
            for (int tileY = -5; tileY < 14; tileY++) {
                // The bounds are strict, so a radius of r draws 2r - 1 tiles per axis; r = 3
                // around tile 4 covers tiles 2 to 6.
                if (tileX > selectedTileX - selectRadiusX && tileX < selectedTileX + selectRadiusX && tileY > selectedTileY - selectRadiusY && tileY < selectedTileY + selectRadiusY) {
                    if (tileX >= 0 && tileX < 9 && tileY >= 0 && tileY < 9) {
                        // Tiles with animation type -1 or 14 draw their slots; any other type
                        // draws only its decoration.
                        if (playArea[tileX][tileY].tileAnimationType != -1 && playArea[tileX][tileY].tileAnimationType != 14) {
                            if (!mShowBlueRatio) {
                                drawTileDecoration(playArea[tileX][tileY].tileAnimation, playArea[tileX][tileY].tileAnimationType, playArea[tileX][tileY].type, tileX - selectedTileX, tileY - selectedTileY, moveX, moveY);
                            } else if (mMoveCursor) {
                                drawTileDecoration(playArea[tileX][tileY].tileAnimation, playArea[tileX][tileY].tileAnimationType, playArea[tileX][tileY].type, tileX - selectedTileX, tileY - selectedTileY, moveX, moveY);
                            } else if (tileX != areaCursorPos[0] || tileY != areaCursorPos[1]) {
                                drawTileDecoration(playArea[tileX][tileY].tileAnimation, playArea[tileX][tileY].tileAnimationType, playArea[tileX][tileY].type, tileX - selectedTileX, tileY - selectedTileY, moveX, moveY);
                            }
                        } else {
                            boolean drawSlots = true;
                            if (drawSlots) {
                                boolean highlightSlot = false;
                                boolean drawRailings = playArea[tileX][tileY].tileRating == 3;
                                for (int slot = 0; slot < 9; slot++) {
                                    if (playArea[tileX][tileY].slots[slot] != -1) {
                                        // The tile is highlighted when the cursor sits at offset
                                        // (-1, 0), (-1, -1) or (0, -1) from it. The test does not
                                        // depend on the slot, so every slot of the tile gets the
                                        // same flag.
                                        if ((areaCursorPos[0] == tileX - 1 && areaCursorPos[1] == tileY || areaCursorPos[0] == tileX - 1 && areaCursorPos[1] == tileY - 1 || areaCursorPos[0] == tileX && areaCursorPos[1] == tileY - 1) && (gameState == 8 || gameState == 13 || gameState == 16 || gameState == 14 || gameState == 15 || gameState == 19 || gameState == 20 || (playArea[areaCursorPos[0]][areaCursorPos[1]].type == 0 && playArea[tileX][tileY].type == 0))) {
                                            highlightSlot = true;
                                        }
                                        if (tileX == areaCursorPos[0] && tileY == areaCursorPos[1]) {
                                            if (gameState == 21) {
                                                if (mDrawBlockDemolishSlots) {
                                                    drawDistrictSlot(playArea[tileX][tileY].tileRating, playArea[tileX][tileY].slots[slot], slot, tileX - selectedTileX, tileY - selectedTileY, moveX, moveY, highlightSlot, true);
                                                }
                                            } else {
                                                drawDistrictSlot(playArea[tileX][tileY].tileRating, playArea[tileX][tileY].slots[slot], slot, tileX - selectedTileX, tileY - selectedTileY, moveX, moveY, highlightSlot, true);
                                            }
                                        } else {
                                            drawDistrictSlot(playArea[tileX][tileY].tileRating, playArea[tileX][tileY].slots[slot], slot, tileX - selectedTileX, tileY - selectedTileY, moveX, moveY, highlightSlot, false);
                                        }
                                        // Demolition overlays are drawn after the slot so they sit
                                        // on top of it; state 21 marks every slot, states 22 and
                                        // 23 only the selected one.
                                        if (tileX == areaCursorPos[0] && tileY == areaCursorPos[1]) {
                                            if (gameState == 21) {
                                                drawDistrictSlotDemolition(playArea[tileX][tileY].tileRating, playArea[tileX][tileY].slots[slot], slot, tileX - selectedTileX, tileY - selectedTileY, moveX, moveY);
                                            }
                                            if ((gameState == 22 || gameState == 23) && slot == getSelectedSlotPos()) {
                                                drawDistrictSlotDemolition(playArea[tileX][tileY].tileRating, playArea[tileX][tileY].slots[slot], slot, tileX - selectedTileX, tileY - selectedTileY, moveX, moveY);
                                            }
                                        }
                                        // Railings follow each slot so they overlap it; only tiles
                                        // rated 3 get them.
                                        if (drawRailings) {
                                            drawRoadRailings(playArea[tileX][tileY].roadType, slot, tileX - selectedTileX, tileY - selectedTileY, moveX, moveY);
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Tiles outside the play area come from the border areas on each side
                    if (tileY < 0) {
                        // North and south borders span the full -5 to 13 X range, so they include
                        // the corners; the array must be at least 19 by 5.
                        int npTileX = tileX + 5;
                        int npTileY = tileY + 5;
                        for (int slot = 0; slot < 9; slot++) {
                            if (nonPlayableAreaN[npTileX][npTileY].slots[slot] != -1) {
                                // Border slots always use rating 3 and are never highlighted or
                                // marked as cursor slots.
                                drawDistrictSlot(3, nonPlayableAreaN[npTileX][npTileY].slots[slot], slot, tileX - selectedTileX, tileY - selectedTileY, moveX, moveY, false, false);
                            }
                        }
                    }
                    if (tileY >= 9) {
                        int npTileX = tileX + 5;
                        int npTileY = tileY - 9;
                        for (int slot = 0; slot < 9; slot++) {
                            if (nonPlayableAreaS[npTileX][npTileY].slots[slot] != -1) {
                                drawDistrictSlot(3, nonPlayableAreaS[npTileX][npTileY].slots[slot], slot, tileX - selectedTileX, tileY - selectedTileY, moveX, moveY, false, false);
                            }
                        }
                    }
                    // West and east only take rows 0 to 8, so corner tiles already drawn by the
                    // north or south border are not drawn again.
                    if (tileX < 0 && tileY >= 0 && tileY < 9) {
                        int npTileX = tileX + 5;
                        for (int slot = 0; slot < 9; slot++) {
                            if (nonPlayableAreaW[npTileX][tileY].slots[slot] != -1) {
                                drawDistrictSlot(3, nonPlayableAreaW[npTileX][tileY].slots[slot], slot, tileX - selectedTileX, tileY - selectedTileY, moveX, moveY, false, false);
                            }
                        }
                    }
                    if (tileX >= 9 && tileY >= 0 && tileY < 9) {
                        int npTileX = tileX - 9;
                        for (int slot = 0; slot < 9; slot++) {
                            if (nonPlayableAreaE[npTileX][tileY].slots[slot] != -1) {
                                drawDistrictSlot(3, nonPlayableAreaE[npTileX][tileY].slots[slot], slot, tileX - selectedTileX, tileY - selectedTileY, moveX, moveY, false, false);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Only slots 0, 2 and 6 carry railings. Slot 0 may draw both the west and north railing.
     */
    private void drawRoadRailings(int type, int slot, int selectedTileX, int selectedTileY, int moveX, int moveY) {
        // Centres tile 0 horizontally; a 240 pixel screen and 64 pixel tile give 88.
        int mapStartX = (Toolkit.getScreenWidth() - mAnimBaseTiles[0].getWidth()) >> 1;
        int mapStartY = this.mPlayAreaDrawPositionY;
        CollisionBox tileWidthCollisionBox = mAnimBaseTiles[0].getCollisionBox(0);
        CollisionBox tileHeightCollisionBox = mAnimBaseTiles[0].getCollisionBox(1);
        CollisionBox tileRoadCollisionBox = mAnimBaseTiles[0].getCollisionBox(6);
        int denominatorY = tileHeightCollisionBox.getWidth() * selectedTileY;
        // Isometric projection: each step in tile X moves by box 0's width right and box 1...
        // rather by box 0's width and height, each step in tile Y moves box 1's width left and its
        // height down. With both boxes 20x10 and offset (2, 1): x = start + 40 - 20 = start + 20,
        // y = start + 20 + 10 = start + 30.
        int posX = mapStartX + ((tileWidthCollisionBox.getWidth() * selectedTileX) - denominatorY);
        int denominatorY2 = tileHeightCollisionBox.getHeight() * selectedTileY;
        int posY = mapStartY + ((tileWidthCollisionBox.getHeight() * selectedTileX) + denominatorY2);
        int drawPosX = posX + moveX;
        int drawPosY = posY + moveY;
        if (slot == 0) {
            if (isWestRoadType(type)) {
                mAnimRoadRailings[2].draw(drawPosX + tileRoadCollisionBox.getX(), drawPosY + tileRoadCollisionBox.getY());
            }
            if (isNorthRoadType(type)) {
                mAnimRoadRailings[0].draw(drawPosX + tileRoadCollisionBox.getX(), drawPosY + tileRoadCollisionBox.getY());
            }
        } else if (slot == 2) {
            if (isEastRoadType(type)) {
                mAnimRoadRailings[3].draw(drawPosX + tileRoadCollisionBox.getX(), drawPosY + tileRoadCollisionBox.getY());
            }
        } else if (slot == 6 && isSouthRoadType(type)) {
            mAnimRoadRailings[1].draw(drawPosX + tileRoadCollisionBox.getX(), drawPosY + tileRoadCollisionBox.getY());
        }
    }

    private void drawRoads(boolean connected, boolean connectedOld, int tileRating, int type, int selectedTileX, int selectedTileY, int moveX, int moveY) {
        int mapStartX = (Toolkit.getScreenWidth() - mAnimBaseTiles[0].getWidth()) >> 1;
        int mapStartY = this.mPlayAreaDrawPositionY;
        CollisionBox tileWidthCollisionBox = mAnimBaseTiles[0].getCollisionBox(0);
        CollisionBox tileHeightCollisionBox = mAnimBaseTiles[0].getCollisionBox(1);
        CollisionBox tileRoadCollisionBox = mAnimBaseTiles[0].getCollisionBox(6);
        int denominatorY = tileHeightCollisionBox.getWidth() * selectedTileY;
        int posX = mapStartX + ((tileWidthCollisionBox.getWidth() * selectedTileX) - denominatorY);
        int denominatorY2 = tileHeightCollisionBox.getHeight() * selectedTileY;
        int posY = mapStartY + ((tileWidthCollisionBox.getHeight() * selectedTileX) + denominatorY2);
        int drawPosX = posX + moveX;
        int drawPosY = posY + moveY;
        mGameEngineInstance.getGameState();
        // Road type 15 always uses the normal road set whatever its connection.
        if (type == 15) {
            mAnimRoads[type].draw(drawPosX + tileRoadCollisionBox.getX(), drawPosY + tileRoadCollisionBox.getY());
        } else if (connected) {
            if (tileRating > 1) {
                mAnimRoads[type].draw(drawPosX + tileRoadCollisionBox.getX(), drawPosY + tileRoadCollisionBox.getY());
            } else {
                mAnimSlumRoads[type].draw(drawPosX + tileRoadCollisionBox.getX(), drawPosY + tileRoadCollisionBox.getY());
            }
        } else {
            mAnimRedRoads[type].draw(drawPosX + tileRoadCollisionBox.getX(), drawPosY + tileRoadCollisionBox.getY());
        }
    }

    private void drawScoreMultiplier(Graphics g) {
        int scoreMultiplierPosX = Toolkit.getScreenWidth() >> 1;
        int scoreMultiplierPosY = Toolkit.getScreenHeight() >> 1;
        Utils.drawNumber(g, mAnimMultiplierNumbers, mScoreMultiplier, -1, 'x', false, scoreMultiplierPosX, scoreMultiplierPosY, 0, 65);
    }

    private void drawSelectedTileBase(Graphics g, int selectHorizontalTileCnt, int selectVerticalTileCnt, int selectedTileX, int selectedTileY, int moveX, int moveY, boolean slotsSend) {
        int selectRadiusX = selectHorizontalTileCnt;
        int selectRadiusY = selectVerticalTileCnt;
        if (mMoveCursor) {
            if (mCursorDirection == 1 || mCursorDirection == 2) {
                selectRadiusY++;
            } else if (mCursorDirection == 3 || mCursorDirection == 4) {
                selectRadiusX++;
            }
        }
        for (int tileX = -5; tileX < 14; tileX++) {
            for (int tileY = -5; tileY < 14; tileY++) {
                // Only the cursor tile passes this test, so at most one tile is drawn per call.
                if (tileX > selectedTileX - selectRadiusX && tileX < selectedTileX + selectRadiusX && tileY > selectedTileY - selectRadiusY && tileY < selectedTileY + selectRadiusY && tileX >= 0 && tileX < 9 && tileY >= 0 && tileY < 9 && tileX == areaCursorPos[0] && tileY == areaCursorPos[1]) {
                    drawTile(playArea[tileX][tileY].type, tileX - selectedTileX, tileY - selectedTileY, moveX, moveY);
                    // Type 5 tiles get dirt borders and never roads.
                    if (playArea[tileX][tileY].type == 5) {
                        drawDirtBorders(tileX, tileY, tileX - selectedTileX, tileY - selectedTileY, moveX, moveY);
                    } else if (playArea[tileX][tileY].roadType != -1) {
                        drawRoads(playArea[tileX][tileY].connected, playArea[tileX][tileY].connectedOld, playArea[tileX][tileY].tileRating, playArea[tileX][tileY].roadType, tileX - selectedTileX, tileY - selectedTileY, moveX, moveY);
                    }
                }
            }
        }
    }

    private void drawSelectedTileSlots(int selectHorizontalTileCnt, int selectVerticalTileCnt, int selectedTileX, int selectedTileY, int moveX, int moveY) {
        int gameState = mGameEngineInstance.getGameState();
        for (int tileX = -5; tileX < 14; tileX++) {
            for (int tileY = -5; tileY < 14; tileY++) {
                // Unlike the full play-area pass, the window here is not widened while the cursor
                // moves, and slots are never highlighted.
                if (tileX > selectedTileX - selectHorizontalTileCnt && tileX < selectedTileX + selectHorizontalTileCnt && tileY > selectedTileY - selectVerticalTileCnt && tileY < selectedTileY + selectVerticalTileCnt && tileX >= 0 && tileX < 9 && tileY >= 0 && tileY < 9 && tileX == areaCursorPos[0] && tileY == areaCursorPos[1]) {
                    for (int slot = 0; slot < 9; slot++) {
                        if (playArea[tileX][tileY].slots[slot] != -1) {
                            if (gameState == 21) {
                                if (mDrawBlockDemolishSlots) {
                                    drawDistrictSlot(playArea[tileX][tileY].tileRating, playArea[tileX][tileY].slots[slot], slot, tileX - selectedTileX, tileY - selectedTileY, moveX, moveY, false, true);
                                }
                            } else {
                                drawDistrictSlot(playArea[tileX][tileY].tileRating, playArea[tileX][tileY].slots[slot], slot, tileX - selectedTileX, tileY - selectedTileY, moveX, moveY, false, true);
                            }
                            // Order matters: slot, then railings, then demolition overlay on top.
                            if (playArea[tileX][tileY].tileRating == 3) {
                                drawRoadRailings(playArea[tileX][tileY].roadType, slot, tileX - selectedTileX, tileY - selectedTileY, moveX, moveY);
                            }
                            if (gameState == 21) {
                                drawDistrictSlotDemolition(playArea[tileX][tileY].tileRating, playArea[tileX][tileY].slots[slot], slot, tileX - selectedTileX, tileY - selectedTileY, moveX, moveY);
                            } else if ((gameState == 22 || gameState == 23) && slot == getSelectedSlotPos()) {
                                drawDistrictSlotDemolition(playArea[tileX][tileY].tileRating, playArea[tileX][tileY].slots[slot], slot, tileX - selectedTileX, tileY - selectedTileY, moveX, moveY);
                            }
                        }
                    }
                }
            }
        }
    }

    private void drawSelectedTileSpotlight(int selectHorizontalTileCnt, int selectVerticalTileCnt, int selectedTileX, int selectedTileY, int moveX, int moveY) {
        for (int tileX = -5; tileX < 14; tileX++) {
            for (int tileY = -5; tileY < 14; tileY++) {
                if (tileX > selectedTileX - selectHorizontalTileCnt && tileX < selectedTileX + selectHorizontalTileCnt && tileY > selectedTileY - selectVerticalTileCnt && tileY < selectedTileY + selectVerticalTileCnt && tileX >= 0 && tileX < 9 && tileY >= 0 && tileY < 9 && tileX == areaCursorPos[0] && tileY == areaCursorPos[1]) {
                    drawSpotlight(tileX - selectedTileX, tileY - selectedTileY);
                }
            }
        }
    }

    private void drawSlider(Graphics g) {
        int screenWidth = Toolkit.getScreenWidth();
        int screenHeight = Toolkit.getScreenHeight();
        int textTop = smHudSmallImageFont.getHeight();
        // Worked example with width 40, margin 4 and screen width 240: the clip spans x 56 to 184
        // and the first button starts at 32, stepping by 44 to 76, 120, 164 and 208. Drawn from
        // their centres, the three middle buttons fill the clip exactly.
        int buttonPosX = (screenWidth >> 1) - (mSliderButtonWidth >> 1) - mSliderButtonMargin - mSliderButtonWidth - mSliderButtonMargin - (mSliderButtonWidth >> 1);
        int buttonPosY = screenHeight - Toolkit.getSoftKeyAreaHeight() - textTop - 50;
        int xPos = mSliderDirection;
        // Direction 3 shifts the strip right and 4 shifts it left by mSliderOffset. The clip hides
        // buttons that slide outside the three visible slots.
        if (xPos == 3) {
            buttonPosX += mSliderOffset;
        } else if (xPos == 4) {
            buttonPosX -= mSliderOffset;
        }
        // The clip covers three buttons and two margins wide, and the button height plus 5 pixels
        // above buttonPosY.
        g.setClip((screenWidth >> 1) - (mSliderButtonWidth >> 1) - mSliderButtonMargin - mSliderButtonWidth, buttonPosY - mSliderButtonHeight - 5, (mSliderButtonWidth * 3) + (mSliderButtonMargin * 2), mSliderButtonHeight + 5);
        for (int i = 0; i < mSliderButtons.length; i++) {
            mAnimSliderButtons[mSliderButtons[i]].draw(g, buttonPosX, buttonPosY);
            buttonPosX += mSliderButtonWidth + mSliderButtonMargin;
        }
        // The full-screen clip must be restored before the arrows, which sit at the screen edges
        // outside the button clip.
        g.setClip(0, 0, screenWidth, screenHeight);
        int arrowPosY = buttonPosY - (mSliderButtonHeight >> 1);
        if (mSliderLeftArrowClicked) {
            mAnimSliderButtons[14].draw(g, 3, arrowPosY);
        } else {
            mAnimSliderButtons[12].draw(g, 3, arrowPosY);
        }
        int offsetToTheRightSideOfTheScreen = screenWidth - 12;
        if (mSliderRightArrowClicked) {
            mAnimSliderButtons[15].draw(g, offsetToTheRightSideOfTheScreen, arrowPosY);
        } else {
            mAnimSliderButtons[13].draw(g, offsetToTheRightSideOfTheScreen, arrowPosY);
        }
        // The label is shown only while the slider is not moving; buttons other than 5 to 9 get no
        // label.
        if (mSliderDirection == 0) {
            int screenCenterX = screenWidth >> 1;
            int iconTextY = screenHeight - Toolkit.getSoftKeyAreaHeight() - textTop - 50;
            int i2 = mSliderButton;
            if (i2 == 5) {
                smHudSmallImageFont.drawString(g, mIconBuildText, screenCenterX, iconTextY, 17);
            } else if (i2 == 6) {
                smHudSmallImageFont.drawString(g, mIconUpgradeText, screenCenterX, iconTextY, 17);
            } else if (i2 == 7) {
                smHudSmallImageFont.drawString(g, mIconRebuildText, screenCenterX, iconTextY, 17);
            } else if (i2 == 8) {
                smHudSmallImageFont.drawString(g, mIconDemolishAreaText, screenCenterX, iconTextY, 17);
            } else if (i2 == 9) {
                smHudSmallImageFont.drawString(g, mIconBackText, screenCenterX, iconTextY, 17);
            }
        }
    }

    private void drawSlotCursor() {
        int gameState = mGameEngineInstance.getGameState();
        // Every branch draws the same marker at the selected tile's own position, with no move
        // offset. In states 13 and 16 it appears only for slider buttons 5, 6 and 7.
        if (gameState == 13 || gameState == 16 || gameState == 18 || gameState == 20) {
            int slot = getSelectedSlotPos();
            if (gameState == 13 || gameState == 16) {
                if (mSliderButton == 5) {
                    drawDistrictSlot(0, 1, slot, 0, 0, 0, 0, false, false);
                } else if (mSliderButton == 7) {
                    drawDistrictSlot(0, 1, slot, 0, 0, 0, 0, false, false);
                } else if (mSliderButton == 6) {
                    drawDistrictSlot(0, 1, slot, 0, 0, 0, 0, false, false);
                }
            } else if (gameState == 18 || gameState == 20) {
                if (gameState == 20) {
                    drawDistrictSlot(0, 1, slot, 0, 0, 0, 0, false, false);
                } else {
                    drawDistrictSlot(0, 1, slot, 0, 0, 0, 0, false, false);
                }
            }
        }
    }

    private void drawSpotlight(int tileX, int tileY) {
        int mapStartX = (Toolkit.getScreenWidth() - mAnimBaseTiles[0].getWidth()) >> 1;
        int mapStartY = this.mPlayAreaDrawPositionY;
        CollisionBox tileWidthCollisionBox = mAnimBaseTiles[0].getCollisionBox(0);
        CollisionBox tileHeightCollisionBox = mAnimBaseTiles[0].getCollisionBox(1);
        int denominatorY = tileHeightCollisionBox.getWidth() * tileY;
        int posX = mapStartX + ((tileWidthCollisionBox.getWidth() * tileX) - denominatorY);
        int denominatorY2 = tileHeightCollisionBox.getHeight() * tileY;
        int posY = mapStartY + ((tileWidthCollisionBox.getHeight() * tileX) + denominatorY2);
        // States 1 and 2 both show the appearing animation, 3 the disappearing one, and any other
        // state draws nothing. No move offset is applied.
        int i = mSpotlightState;
        if (i == 1) {
            mAnimSpotlightAppear.draw(posX, posY);
        } else if (i == 2) {
            mAnimSpotlightAppear.draw(posX, posY);
        } else if (i == 3) {
            mAnimSpotlightDisappear.draw(posX, posY);
        }
    }

    private void drawTile(int type, int selectedTileX, int selectedTileY, int moveX, int moveY) {
        int mapStartX = (Toolkit.getScreenWidth() - mAnimBaseTiles[0].getWidth()) >> 1;
        int mapStartY = this.mPlayAreaDrawPositionY;
        CollisionBox tileWidthCollisionBox = mAnimBaseTiles[0].getCollisionBox(0);
        CollisionBox tileHeightCollisionBox = mAnimBaseTiles[0].getCollisionBox(1);
        int denominatorY = tileHeightCollisionBox.getWidth() * selectedTileY;
        int posX = mapStartX + ((tileWidthCollisionBox.getWidth() * selectedTileX) - denominatorY);
        int denominatorY2 = tileHeightCollisionBox.getHeight() * selectedTileY;
        int posY = mapStartY + ((tileWidthCollisionBox.getHeight() * selectedTileX) + denominatorY2);
        int drawPosX = posX + moveX;
        int drawPosY = posY + moveY;
        // Type 6 reuses the base tile image 0; every other type indexes the tile set directly.
        if (type == 6) {
            mAnimBaseTiles[0].draw(drawPosX, drawPosY);
        } else {
            mAnimBaseTiles[type].draw(drawPosX, drawPosY);
        }
    }

    private void drawTileDecoration(SpriteObject anim, int animType, int tileType, int selectedTileX, int selectedTileY, int moveX, int moveY) {
        // A null animation draws nothing.
        if (anim != null) {
            int mapStartX = (Toolkit.getScreenWidth() - mAnimBaseTiles[0].getWidth()) >> 1;
            int mapStartY = this.mPlayAreaDrawPositionY;
            CollisionBox tileWidthCollisionBox = mAnimBaseTiles[0].getCollisionBox(0);
            CollisionBox tileHeightCollisionBox = mAnimBaseTiles[0].getCollisionBox(1);
            int denominatorY = tileHeightCollisionBox.getWidth() * selectedTileY;
            int posX = mapStartX + ((tileWidthCollisionBox.getWidth() * selectedTileX) - denominatorY);
            int denominatorY2 = tileHeightCollisionBox.getHeight() * selectedTileY;
            int posY = mapStartY + ((tileWidthCollisionBox.getHeight() * selectedTileX) + denominatorY2);
            int drawPosX = posX + moveX;
            int drawPosY = posY + moveY;
            if (anim != null) {
                anim.draw(drawPosX, drawPosY);
            }
        }
    }
}
