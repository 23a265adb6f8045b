package com.talriro.androiddistrictzeus;

import javax.microedition.lcdui.Graphics;

public class MapScreen {
    public static ImageFont smMenusImageFont;

    /**
     * Play Area
     */
    private District playArea[][];              // [column][row]
    private District nonPlayableAreaN[][];      // [column][row]
    private District nonPlayableAreaS[][];      // [column][row]
    private District nonPlayableAreaW[][];      // [column][row]
    private District nonPlayableAreaE[][];      // [column][row]
    private boolean[][] playAreaAvailability;   // [column][row]

    private boolean mShowBlueRatio;
    /**
     * Index 0 is the column and index 1 is the row in playArea.
     */
    private int[] areaCursorPos;                 // int areaCursor[XY]
    private boolean cursorTileConnected;         // draws the cursor tile road as connected
    /**
     * Game engine instance
     */
    GameEngine mGameEngineInstance;

    /************ Grid Parts ************************/
    private boolean mMoveCursor;

    private int mCursorDirection;
    /**
     * Vertical draw position of the play area
     */
    private int mPlayAreaDrawPositionY;

    /************
     * Animation
     ***************************************************/
    private SpriteObject[] mAnimBaseTiles;
    private SpriteObject[] mAnimDirtBorders;
    private SpriteObject[] mAnimTowersSlum;
    private SpriteObject[] mAnimTowersMiddleClass;
    private SpriteObject[] mAnimTowersWealthy;
    private SpriteObject[] mAnimDistrictSlots;
    private SpriteObject[] mAnimSlotDecosSlum;
    private SpriteObject[] mAnimSlotDecosMiddleClass;
    private SpriteObject[] mAnimSlotDecosWealthy;    
    private SpriteObject[] mAnimRoads;
    private SpriteObject[] mAnimPipelineRoads;
    private SpriteObject mAnimPipelineSlotDark;
    private SpriteObject mAnimPipelineSlotActive;
    private SpriteObject[] mAnimPipelineEffects;
    private SpriteObject[] mAnimEffects;
    
    private SpriteObject mAnimHudScoreBase;
    private SpriteObject mAnimHudPopulationBase;
    private String mDistrictPopulationText;
    private String mDistrictScoreText;
    private SpriteObject mAnimHudGradient;
    private int mHudGradientWidth;
    
    /**
     * Pipeline Part
     */
    private int mPipelineSlotX[];
    /**
     * One entry per pipeline slot; drawPipeline reads slots 0..2.
     */
    private int mPipelineSlotY[];
    private int mPipelineRoadTypes[];
    
    /* Pipeline state */
    private int mPipelineState;
    private int mPipelineOffset;   
   
    /**
     * Tiles the HUD gradient across the screen width
     */
    private void drawHudGradient(Graphics g) {
        if (mHudGradientWidth > 0) {
            int screenWidth = Toolkit.getScreenWidth();
            // Guarded by the width check above, because a zero step would never advance x and the
            // loop would not end. A gradient 60 pixels wide on a 240 pixel screen is drawn at x =
            // 0, 60, 120 and 180.
            for (int x = 0; x < screenWidth; x += mHudGradientWidth) {
                mAnimHudGradient.draw(g, x, 0);
            }
        }
    }

    private void drawDistrictScore(Graphics g) {
        int screenWidth = Toolkit.getScreenWidth();

        mAnimHudScoreBase.draw(g, screenWidth, 0);

        CollisionBox cBox = mAnimHudScoreBase.getCollisionBox(0);
        // The box x is relative to the sprite anchored at the right screen edge.
        int textStartX = screenWidth + cBox.getX();
        // Centres the font vertically in the box. A box at y 4 with height 20 and a 10 pixel font
        // gives 4 + 10 - 5 = 9.
        int textStartY = cBox.getY() + (cBox.getHeight() >> 1) - (smMenusImageFont.getHeight() >> 1) + 0;
        smMenusImageFont.drawString(g, mDistrictScoreText, textStartX, textStartY, Graphics.LEFT | Graphics.TOP);
    }

    private void drawDistrictPopulation(Graphics g) {
        int screenWidth = Toolkit.getScreenWidth();

        mAnimHudPopulationBase.draw(g, screenWidth, 0);

        CollisionBox cBox = mAnimHudPopulationBase.getCollisionBox(0);
        int textStartX = screenWidth + cBox.getX();
        int textStartY = cBox.getY() + (cBox.getHeight() >> 1) - (smMenusImageFont.getHeight() >> 1) + 0;
        smMenusImageFont.drawString(g, mDistrictPopulationText, textStartX, textStartY, Graphics.LEFT | Graphics.TOP);
    }    

    /**
     * Draws the dirt borders of a dirt tile towards its neighbouring tiles of type 4.
     */
    private void drawDirtBorders(int column,
                                 int row,
                                 int activeTileColl,
                                 int activeTileRows,
                                 int offsetCamX,
                                 int offsetCamY) {
        // Centres one base tile horizontally, so a relative tile (0, 0) is drawn in the middle of
        // the screen. For example, 240 wide with a 48 wide tile gives 96.
        int screenCenterX = (Toolkit.getScreenWidth() - mAnimBaseTiles[0].getWidth()) >> 1;
        int screenCenterY = mPlayAreaDrawPositionY;

        CollisionBox c0 = mAnimBaseTiles[0].getCollisionBox(0);
        CollisionBox c1 = mAnimBaseTiles[0].getCollisionBox(1);

        // Isometric projection: each column step moves by box 0's size and each row step by box
        // 1's size, with X going the opposite way for rows. With both boxes 20 wide and 10 high,
        // tile (2, 1) lands 20 pixels right of and 30 pixels below the centre.
        int finalPosX = screenCenterX + (c0.getWidth() * activeTileColl - c1.getWidth() * activeTileRows);
        int finalPosY = screenCenterY + (c0.getHeight() * activeTileColl + c1.getHeight() * activeTileRows);

        finalPosX += offsetCamX;
        finalPosY += offsetCamY;

        boolean borderPrevRow = false;
        boolean borderNextRow = false;
        boolean borderPrevColumn = false;
        boolean borderNextColumn = false;

        // straight borders
        if (row > 0 && playArea[column][row - 1].type == 4) {
            borderPrevRow = true;
            mAnimDirtBorders[0].draw(finalPosX, finalPosY);
        }
        if (row < 8 && playArea[column][row + 1].type == 4) {
            borderNextRow = true;
            mAnimDirtBorders[1].draw(finalPosX, finalPosY);
        }
        if (column > 0 && playArea[column - 1][row].type == 4) {
            borderPrevColumn = true;
            mAnimDirtBorders[2].draw(finalPosX, finalPosY);
        }
        if (column < 8 && playArea[column + 1][row].type == 4) {
            borderNextColumn = true;
            mAnimDirtBorders[3].draw(finalPosX, finalPosY);
        }

        // corners where two straight borders meet
        if (borderPrevRow) {
            if (borderPrevColumn) {
                mAnimDirtBorders[4].draw(finalPosX, finalPosY);
            }
            if (borderNextColumn) {
                mAnimDirtBorders[5].draw(finalPosX, finalPosY);
            }
        }
        if (borderNextRow) {
            if (borderPrevColumn) {
                mAnimDirtBorders[6].draw(finalPosX, finalPosY);
            }
            if (borderNextColumn) {
                mAnimDirtBorders[7].draw(finalPosX, finalPosY);
            }
        }

        // inner corners towards a diagonal neighbour
        if (column > 0 && playArea[column - 1][row].type == 5 && row > 0 && playArea[column][row - 1].type == 5
                && column > 0 && row > 0 && playArea[column - 1][row - 1].type == 4) {
            mAnimDirtBorders[8].draw(finalPosX, finalPosY);
        }
        if (column < 8 && playArea[column + 1][row].type == 5 && row > 0 && playArea[column][row - 1].type == 5
                && column < 8 && row > 0 && playArea[column + 1][row - 1].type == 4) {
            mAnimDirtBorders[9].draw(finalPosX, finalPosY);
        }
        if (column > 0 && playArea[column - 1][row].type == 5 && row < 8 && playArea[column][row + 1].type == 5
                && column > 0 && row < 8 && playArea[column - 1][row + 1].type == 4) {
            mAnimDirtBorders[10].draw(finalPosX, finalPosY);
        }
        if (column < 8 && playArea[column + 1][row].type == 5 && row < 8 && playArea[column][row + 1].type == 5
                && column < 8 && row < 8 && playArea[column + 1][row + 1].type == 4) {
            mAnimDirtBorders[11].draw(finalPosX, finalPosY);
        }
    }

    /**
     * Draws a tower, a slot decoration or a district slot on one slot of a tile.
     */
    private void drawDistrictSlot(int districtClass,
                                  int slotAnim,
                                  int slotIndex,
                                  int activeTileColl,
                                  int activeTileRows,
                                  int offsetCamX,
                                  int offsetCamY,
                                  boolean firstFlag,
                                  boolean secondFlag) {
        mGameEngineInstance.getGameState();

        int screenCenterX = (Toolkit.getScreenWidth() - mAnimBaseTiles[0].getWidth()) >> 1;
        int screenCenterY = mPlayAreaDrawPositionY;

        CollisionBox c0 = mAnimBaseTiles[0].getCollisionBox(0);
        CollisionBox c1 = mAnimBaseTiles[0].getCollisionBox(1);

        int finalPosX = screenCenterX + (c0.getWidth() * activeTileColl - c1.getWidth() * activeTileRows);
        int finalPosY = screenCenterY + (c0.getHeight() * activeTileColl + c1.getHeight() * activeTileRows);

        finalPosX += offsetCamX;
        finalPosY += offsetCamY;

        // The slot index is clamped to 0..8 and then shifted past the two projection boxes, so
        // only collision boxes 2..10 are read.
        if (slotIndex < 0) {
            slotIndex = 0;
        }
        if (slotIndex > 8) {
            slotIndex = 8;
        }

        // slot boxes start at collision box 2
        slotIndex += 2;
        CollisionBox cBox = mAnimBaseTiles[0].getCollisionBox(slotIndex);

        // slotAnim 12..20 selects tower 0..8 and 21..27 selects decoration 0..6. Any other value
        // indexes mAnimDistrictSlots directly and must be valid there.
        if (slotAnim >= 12 && slotAnim <= 20) {
            int tower = slotAnim - 12;
            getSelectedSlotPos();
            // Classes 0 and 1 share the slum sprites, and any other class draws nothing.
            switch (districtClass) {
                case 0:
                case 1:
                    mAnimTowersSlum[tower].draw(finalPosX + cBox.getX(), finalPosY + cBox.getY());
                    break;
                case 2:
                    mAnimTowersMiddleClass[tower].draw(finalPosX + cBox.getX(), finalPosY + cBox.getY());
                    break;
                case 3:
                    mAnimTowersWealthy[tower].draw(finalPosX + cBox.getX(), finalPosY + cBox.getY());
                    break;
                default:
                    break;
            }
        } else if (slotAnim >= 21 && slotAnim <= 27) {
            int deco = slotAnim - 21;
            switch (districtClass) {
                case 0:
                case 1:
                    // Decoration entries may be null and are skipped, while tower entries are not
                    // checked.
                    if (mAnimSlotDecosSlum[deco] != null) {
                        mAnimSlotDecosSlum[deco].draw(finalPosX + cBox.getX(), finalPosY + cBox.getY());
                    }
                    break;
                case 2:
                    if (mAnimSlotDecosMiddleClass[deco] != null) {
                        mAnimSlotDecosMiddleClass[deco].draw(finalPosX + cBox.getX(), finalPosY + cBox.getY());
                    }
                    break;
                case 3:
                    if (mAnimSlotDecosWealthy[deco] != null) {
                        mAnimSlotDecosWealthy[deco].draw(finalPosX + cBox.getX(), finalPosY + cBox.getY());
                    }
                    break;
                default:
                    break;
            }
        } else {
            mAnimDistrictSlots[slotAnim].draw(finalPosX + cBox.getX(), finalPosY + cBox.getY());
        }
    }

    /**
     * Draws the demolition effect on one slot of a tile.
     */
    private void drawDistrictSlotDemolition(int districtClass,
                                            int slotAnim,
                                            int slotIndex,
                                            int activeTileColl,
                                            int activeTileRows,
                                            int offsetCamX,
                                            int offsetCamY) {
        int screenCenterX = (Toolkit.getScreenWidth() - mAnimBaseTiles[0].getWidth()) >> 1;
        int screenCenterY = mPlayAreaDrawPositionY;

        CollisionBox c0 = mAnimBaseTiles[0].getCollisionBox(0);
        CollisionBox c1 = mAnimBaseTiles[0].getCollisionBox(1);

        int finalPosX = screenCenterX + (c0.getWidth() * activeTileColl - c1.getWidth() * activeTileRows);
        int finalPosY = screenCenterY + (c0.getHeight() * activeTileColl + c1.getHeight() * activeTileRows);

        finalPosX += offsetCamX;
        finalPosY += offsetCamY;

        if (slotIndex < 0) {
            slotIndex = 0;
        }
        if (slotIndex > 8) {
            slotIndex = 8;
        }

        // Same clamp and shift as in drawDistrictSlot, so the effect lines up with the slot it
        // replaces.
        slotIndex += 2;
        CollisionBox cBox = mAnimBaseTiles[0].getCollisionBox(slotIndex);
        mAnimEffects[0].draw(finalPosX + cBox.getX(), finalPosY + cBox.getY());
    }

    /**
     * Draws the road of a tile in a non playable area.
     */
    private void drawNeighbourRoads(boolean north,
                                    boolean south,
                                    boolean west,
                                    boolean east,
                                    int tileRating,
                                    int roadType,
                                    int activeTileColl,
                                    int activeTileRows,
                                    int offsetCamX,
                                    int offsetCamY) {
        int screenCenterX = (Toolkit.getScreenWidth() - mAnimBaseTiles[0].getWidth()) >> 1;
        int screenCenterY = mPlayAreaDrawPositionY;

        CollisionBox c0 = mAnimBaseTiles[0].getCollisionBox(0);
        CollisionBox c1 = mAnimBaseTiles[0].getCollisionBox(1);
        // Box 6 is the road anchor inside a tile. The camera offset is added at draw time rather
        // than into finalPos.
        CollisionBox roadBox = mAnimBaseTiles[0].getCollisionBox(6);

        int finalPosX = screenCenterX + (c0.getWidth() * activeTileColl - c1.getWidth() * activeTileRows);
        int finalPosY = screenCenterY + (c0.getHeight() * activeTileColl + c1.getHeight() * activeTileRows);

        mGameEngineInstance.getGameState();
        mAnimRoads[roadType].draw(finalPosX + offsetCamX + roadBox.getX(), finalPosY + offsetCamY + roadBox.getY());
    }

    /**
     * Draws the three pipeline slots depending on the pipeline state.
     */
    private void drawPipeline(Graphics g) {
        int gameState = mGameEngineInstance.getGameState();

        // the active slot is hidden in game states 24 to 31
        boolean showActiveSlot;
        // The active slot shows only while blue ratio is on and the game state is outside 24..31.
        if (mShowBlueRatio && gameState != 24 && gameState != 25 && gameState != 26 && gameState != 27
                && gameState != 28 && gameState != 29 && gameState != 30 && gameState != 31) {
            showActiveSlot = true;
        } else {
            showActiveSlot = false;
        }

        // inactive slots use the road sprites offset by 15
        for (int slot = 0; slot < 3; slot++) {
            if (mPipelineState == -1) {
                int x = mPipelineSlotX[slot];
                int y = mPipelineSlotY[slot];
                // If the active or effect sprite is null, slot 0 falls back to the dark slot.
                if (slot == 0 && mAnimPipelineSlotActive != null) {
                    if (showActiveSlot) {
                        mAnimPipelineSlotActive.draw(g, x, y);
                    }
                } else if (mAnimPipelineSlotDark != null) {
                    mAnimPipelineSlotDark.draw(g, x, y);
                }
                if (mAnimPipelineRoads[mPipelineRoadTypes[slot]] != null) {
                    if (slot == 0) {
                        if (showActiveSlot) {
                            mAnimPipelineRoads[mPipelineRoadTypes[slot]].draw(g, x, y);
                        }
                    } else {
                        mAnimPipelineRoads[mPipelineRoadTypes[slot] + 15].draw(g, x, y);
                    }
                }
            } else if (mPipelineState == 0) {
                int x = mPipelineSlotX[slot];
                int y = mPipelineSlotY[slot];
                if (slot == 0 && mAnimPipelineEffects[0] != null) {
                    mAnimPipelineEffects[0].draw(g, x, y);
                } else if (mAnimPipelineSlotDark != null) {
                    mAnimPipelineSlotDark.draw(g, x, y);
                }
                if (mAnimPipelineRoads[mPipelineRoadTypes[slot]] != null && slot > 0) {
                    mAnimPipelineRoads[mPipelineRoadTypes[slot] + 15].draw(g, x, y);
                }
            } else if (mPipelineState == 1) {
                int x = mPipelineSlotX[slot];
                int y = mPipelineSlotY[slot];
                if (slot > 0) {
                    if (mAnimPipelineSlotDark != null) {
                        mAnimPipelineSlotDark.draw(g, x, y);
                    }
                    if (mAnimPipelineRoads[mPipelineRoadTypes[slot]] != null) {
                        mAnimPipelineRoads[mPipelineRoadTypes[slot] + 15].draw(g, x, y);
                    }
                }
            } else if (mPipelineState == 2) {
                if (slot != 0) {
                    int x = mPipelineSlotX[slot];
                    int y = mPipelineSlotY[slot] - mPipelineOffset;
                    if (mAnimPipelineSlotDark != null) {
                        mAnimPipelineSlotDark.draw(g, x, y);
                    }
                    if (mAnimPipelineRoads[mPipelineRoadTypes[slot]] != null) {
                        mAnimPipelineRoads[mPipelineRoadTypes[slot] + 15].draw(g, x, y);
                    }
                }
            } else if (mPipelineState == 3) {
                if (slot != 0) {
                    int x = mPipelineSlotX[slot - 1];
                    int y = mPipelineSlotY[slot - 1];
                    if (slot == 1 && mAnimPipelineEffects[3] != null) {
                        mAnimPipelineEffects[3].draw(g, x, y);
                    } else if (mAnimPipelineSlotDark != null) {
                        mAnimPipelineSlotDark.draw(g, x, y);
                    }
                    if (mAnimPipelineRoads[mPipelineRoadTypes[slot]] != null) {
                        mAnimPipelineRoads[mPipelineRoadTypes[slot] + 15].draw(g, x, y);
                    }
                }
            } else if (mPipelineState == 4) {
                int x = mPipelineSlotX[slot];
                int y = mPipelineSlotY[slot];
                if (slot == 0 && mAnimPipelineSlotActive != null) {
                    mAnimPipelineSlotActive.draw(g, x, y);
                } else if (slot == 2 && mAnimPipelineEffects[4] != null) {
                    mAnimPipelineEffects[4].draw(g, x, y);
                } else if (mAnimPipelineSlotDark != null) {
                    mAnimPipelineSlotDark.draw(g, x, y);
                }
                if (mAnimPipelineRoads[mPipelineRoadTypes[slot]] != null) {
                    if (slot == 0) {
                        mAnimPipelineRoads[mPipelineRoadTypes[slot]].draw(g, x, y);
                    } else if (slot < 2) {
                        mAnimPipelineRoads[mPipelineRoadTypes[slot] + 15].draw(g, x, y);
                    }
                }
            }
        }
    }

    /**
     * Draws the play area: base tiles, cursor and tile slots.
     */
    private void drawPlayArea(Graphics g,
                              int playAreaOffsetX,
                              int playAreaOffsetY,
                              int animationOffsetX,
                              int animationOffsetY) {
        int gameState = mGameEngineInstance.getGameState();
        boolean gridCursor;
        boolean showCursorTile;
        // The grid cursor is used only in states 7 and 8. Every other state uses the slot cursor
        // and never shows the cursor tile.
        if (gameState != 7 && gameState != 8) {
            gridCursor = false;
            showCursorTile = false;
        } else {
            showCursorTile = mShowBlueRatio;
            gridCursor = true;
        }

        int playAreaTilesWidth = 5;
        int playAreaTilesHeight;
        // The half extent is 5 tiles, or 6 in state 6.
        if (gameState == 6) {
            playAreaTilesWidth = 5 + 1;
            playAreaTilesHeight = 5 + 1;
        } else {
            playAreaTilesHeight = 5;
        }

        // While the cursor moves, one extra tile is shown along its axis: directions 1 and 2 are
        // vertical and 3 and 4 are horizontal. This keeps the incoming row or column from popping
        // in.
        if (mMoveCursor) {
            switch (mCursorDirection) {
                case 1:
                case 2:
                    playAreaTilesHeight++;
                    break;

                case 3:
                case 4:
                    playAreaTilesWidth++;
                    break;

                default:
                    break;
            }
        }

        // Draw order sets layering: base tiles first, then the cursor, then slots, so towers cover
        // the cursor border.
        drawPlayAreaTileBase(g, playAreaTilesWidth, playAreaTilesHeight, playAreaOffsetX, playAreaOffsetY,
                animationOffsetX, animationOffsetY, showCursorTile);
        if (gridCursor) {
            drawGridCursorBorder(g);
        } else {
            drawSlotCursor();
        }
        drawPlayAreaTileSlots(g, playAreaTilesWidth, playAreaTilesHeight, playAreaOffsetX, playAreaOffsetY,
                animationOffsetX, animationOffsetY);
    }

    /**
     * Draws the base tiles of the play area and of the surrounding non playable areas,
     * together with dirt borders, roads and tile decorations.
     */
    private void drawPlayAreaTileBase(Graphics g,
                                      int playAreaTilesWidth,
                                      int playAreaTilesHeight,
                                      final int playAreaOffsetX,
                                      final int playAreaOffsetY,
                                      final int animationOffsetX,
                                      final int animationOffsetY,
                                      boolean showCursorTile) {
        /**
         * Center xPos and yPos we get from offsetX and offset Y
         */
        int centerPosX = playAreaOffsetX;
        int centerPosY = playAreaOffsetY;

        if (mMoveCursor) {
            switch (mCursorDirection) {
                case 1:
                case 2:
                    playAreaTilesHeight++;
                    break;

                case 3:
                case 4:
                    playAreaTilesWidth++;
                    break;

                default:
                    break;
            }
        }

        // Walks the 9x9 play area plus a margin of 5 tiles on every side, from -5 to 13 on both
        // axes. Each cell is then routed to exactly one of the five grids.
        for (int column = -5; column < 14; column++) {
            for (int row = -5; row < 14; row++) {
                // The bounds are strict, so a half extent of 5 shows 9 tiles per axis. With centre
                // 4 that is columns 0 to 8, and with the state 6 extent of 6 it is 11 tiles.
                if (column > centerPosX - playAreaTilesWidth
                        && column < centerPosX + playAreaTilesWidth
                        && row > centerPosY - playAreaTilesHeight
                        && row < centerPosY + playAreaTilesHeight) {

                    /**
                     * Draw current play area cell
                     */
                    if (column >= 0 && column < 9 && row >= 0 && row < 9) {     // this means only for playable square...                        
                        if (column == areaCursorPos[0] && row == areaCursorPos[1]) {
                        }

                        if (true) {
                            // The cursor tile replaces the normal tile only while the cursor is at
                            // rest, and only on cells of type 4 or 5.
                            if (!mMoveCursor && showCursorTile && column == areaCursorPos[0] && row == areaCursorPos[1]
                                    && (playArea[column][row].type == 4
                                    || playArea[column][row].type == 5)) {
                                drawGridCursorTile(g);
                            } else {
                                // Positions are passed relative to the centre cell, so the cell at
                                // centrePos is drawn at the screen centre.
                                drawTile(playArea[column][row].type, column - centerPosX, row - centerPosY, animationOffsetX, animationOffsetY);

                                // Type 5 cells get dirt borders instead of a road, and other cells
                                // get a road only when roadType is not -1.
                                if (playArea[column][row].type == 5) {
                                    drawDirtBorders(column, row, column - centerPosX, row - centerPosY, animationOffsetX, animationOffsetY);
                                } else if (playArea[column][row].roadType != -1) {
                                        drawRoads(playArea[column][row].connected, playArea[column][row].connectedOld, playArea[column][row].tileRating, playArea[column][row].roadType, column - centerPosX, row - centerPosY, animationOffsetX, animationOffsetY);
                                }
                                // Decorations are drawn for tileAnimationType 14 only.
                                if (playArea[column][row].tileAnimationType == 14) {
                                    drawTileDecoration(playArea[column][row].tileAnimation, playArea[column][row].tileAnimationType, playArea[column][row].type, column - centerPosX, row - centerPosY, animationOffsetX, animationOffsetY);
                                }
                            }
                        }
                    }

                    /**
                     * Draw non playable area top (north) cells TILES
                     */
                    if (row < 0) {
                        // The north strip spans the whole width including the corners, so it is
                        // indexed 0..18 by 0..4. Column -5 maps to x 0 and row -1 maps to y 4.
                        int x = column + 5;
                        int y = row + 5;
                        drawTile(nonPlayableAreaN[x][y].type, column - centerPosX, row - centerPosY, animationOffsetX, animationOffsetY);

                        if (nonPlayableAreaN[x][y].roadType != -1) {
                            drawNeighbourRoads(true, false, false, false, nonPlayableAreaN[x][y].tileRating, nonPlayableAreaN[x][y].roadType, column - centerPosX, row - centerPosY, animationOffsetX, animationOffsetY);
                        }
                    }//finish draw non playable top tiles

                    /**
                     * Draw non playable bottom (south) cells TILES
                     */
                    if (row >= 9) {
                        int x = column + 5;
                        // The south strip also includes the corners. Row 9 maps to y 0 and row 13
                        // maps to y 4.
                        int y = row - 9;
                        drawTile(nonPlayableAreaS[x][y].type, column - centerPosX, row - centerPosY, animationOffsetX, animationOffsetY);

                        if (nonPlayableAreaS[x][y].roadType != -1) {
                            drawNeighbourRoads(false, true, false, false, nonPlayableAreaS[x][y].tileRating, nonPlayableAreaS[x][y].roadType, column - centerPosX, row - centerPosY, animationOffsetX, animationOffsetY);
                        }
                    }

                    /**
                     * Draw non playable area on left (west) cells TILES
                     */
                    if (column < 0 && row >= 0 && row < 9) {
                        int x = column + 5;
                        int y = row;
                        drawTile(nonPlayableAreaW[x][y].type, column - centerPosX, row - centerPosY, animationOffsetX, animationOffsetY);

                        if (nonPlayableAreaW[x][y].roadType != -1) {
                            drawNeighbourRoads(false, false, true, false, nonPlayableAreaW[x][y].tileRating, nonPlayableAreaW[x][y].roadType, column - centerPosX, row - centerPosY, animationOffsetX, animationOffsetY);
                        }
                    }

                    /**
                     * Draw non playable area on right side (east) cells TILES
                     */
                    if (column >= 9 && row >= 0 && row < 9) {
                        // Column 9 maps to x 0, so the east grid is 5 columns by 9 rows.
                        int x = column - 9;
                        int y = row;
                        drawTile(nonPlayableAreaE[x][y].type, column - centerPosX, row - centerPosY, animationOffsetX, animationOffsetY);

                        if (nonPlayableAreaE[x][y].roadType != -1) {
                            drawNeighbourRoads(false, false, false, true, nonPlayableAreaE[x][y].tileRating, nonPlayableAreaE[x][y].roadType, column - centerPosX, row - centerPosY, animationOffsetX, animationOffsetY);
                        }
                    }
                }
            }
        }
    }

    /**
     * Draws the tile under the grid cursor with its road.
     */
    private void drawGridCursorTile(Graphics g) {
        // Drawn at relative tile (0, 0), the screen centre position. Tile 0 is used when blue
        // ratio is on and the cell is available, and tile 3 otherwise.
        if (mShowBlueRatio && playAreaAvailability[areaCursorPos[0]][areaCursorPos[1]]) {
            drawTile(0, 0, 0, 0, 0);

            if (cursorTileConnected) {
                // The road previewed is the one in pipeline slot 0.
                drawRoads(true, true, 0, mPipelineRoadTypes[0], 0, 0, 0, 0);
            } else {
                drawRoads(false, false, 0, mPipelineRoadTypes[0], 0, 0, 0, 0);
            }
        } else {
            drawTile(3, 0, 0, 0, 0);
            drawRoads(false, false, 0, mPipelineRoadTypes[0], 0, 0, 0, 0);
        }
    }

    /**
     * Draw grid cursor tile border on selected map grid tile position
     */
    private void drawGridCursorBorder(Graphics g) {
        int districtType = playArea[areaCursorPos[0]][areaCursorPos[1]].type;

        /**
         * Without blue ratio: any cell that is not of type 0.
         * With blue ratio: cells of type 4 or 6.
         */
        if ((!isShowBlueRatio() && districtType != 0)
                || (isShowBlueRatio() && (districtType == 4 || districtType == 6))) {
            drawTile(2, 0, 0, 0, 0);
        } else {
            drawTile(1, 0, 0, 0, 0);
        }
    }
} // end of class MapScreen
