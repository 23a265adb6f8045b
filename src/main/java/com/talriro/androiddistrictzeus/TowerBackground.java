/*
 * Draws a parallax background behind the tower: a solid sky fill, then up to three layered sprites
 * loaded at construction, each shifted vertically by its own speed factor so nearer layers move
 * more as the visible tower top rises. The first layer's first collision box also supplies the
 * ground line and ground height, which the getters return either as stored or converted to world
 * units with a 256/25 factor. Callers set the bottom focus with setBottomFocusY before doDraw,
 * call logicUpdate each cycle to advance the layer animations, and call unload when done.
 */
package com.talriro.androiddistrictzeus;

import javax.microedition.lcdui.Graphics;

/**
 * Handles the background and background gradient.
 */
public class TowerBackground {

    // Resource identification of background images.
    private static final int BACKGROUND_RID[] = {131109, 131087, 131107, -1, -1, -1};
    private int mLastY = -1; // Holds the tower Y world coordinate at last cycle.
    //----------------------------
    // Constants related to multi layer background.
    private static final int NORMAL_SPEED = 1000;
    /**
     * Per-layer parallax factor, indexed like BACKGROUND_RID; doDraw uses (speed - 50) / 1000, so
     * layer 0 follows 950/1000 of the focus change and layer 1 follows 450/1000.
     */
    public static final int BACKGROUND_SPEEDS[] = {NORMAL_SPEED, NORMAL_SPEED / 2, NORMAL_SPEED / 2 + 5, NORMAL_SPEED / 2 + 15, NORMAL_SPEED / 2 + 25, NORMAL_SPEED / 2 + 30};
    /**
     * Only indices 0 to 2 are filled by the constructor; the other slots stay null and are skipped
     * by doDraw and logicUpdate.
     */
    SpriteObject mBackground[] = new SpriteObject[BACKGROUND_RID.length];
    private int mBottomY; // Camera y when background is at the bottom most.
    private int mBottomFocusY; // Camera y when focus is at the bottom most.
    //----------------------------
    // Constants related to dynamic gradients.
    private static final int BACKGROUND_GRADIENTS_COLORS[] = {0xb8e3ff, 0x55c1ff, 0x4566d8, 0x1a214a, 0x131039};
    private static final int BACKGROUND_GRADIENTS_SLICE_HEIGHT = 5;
    /**
     * Derived from the colour table, so the gradient Y array gets one slot per colour.
     */
    private int BACKGROUND_GRADIENTS_NUMBER = BACKGROUND_GRADIENTS_COLORS.length;
    private int mBakgroundGradientY[];
    //----------------------------
    // Constants about ground.
    private int mGroundCollisionY;
    private int mGroundBoxHeight;

    TowerBackground() {
        for (int i = 0; i < BACKGROUND_RID.length; i++) {
            // For game type 0, entries whose id is -1 are skipped; other game types load the id as
            // it stands.
            if (i == 0 || i == 1 || i == 2) {
                if(GameEngine.getGameType() == 0){
                    if(BACKGROUND_RID[i] != -1 && BACKGROUND_RID[i] != -1){
                        mBackground[i] = ResourceManager.getAnimation(3, BACKGROUND_RID[i]);
                    }
                }
                else {
                    mBackground[i] = ResourceManager.getAnimation(3, BACKGROUND_RID[i]);
                }
            }
        }

        // Ground related (ground is part of background sprites).
        mGroundCollisionY = mBackground[0].getCollisionBox(0).getY();
        // Both ground values come from layer 0's first collision box, so layer 0 is dereferenced
        // here and has to be loaded by the loop above.
        mGroundBoxHeight = mBackground[0].getCollisionBox(0).getHeight();

        // Gradient related
        mBakgroundGradientY = new int[BACKGROUND_GRADIENTS_NUMBER];
        SpriteObject dynamicGradientSprite = ResourceManager.getAnimation(3, 131116);
        for (int i = 0; i < BACKGROUND_GRADIENTS_NUMBER; i++) {
            CollisionBox cgc = dynamicGradientSprite.getCollisionBox(i);
            // A missing box leaves -1 in the slot; otherwise the box Y is stored negated.
            if (cgc == null) mBakgroundGradientY[i] = -1;
            else {
                mBakgroundGradientY[i] = -cgc.getY();
            }
        }

    }


    public void doDraw(Graphics g, int towerCenterX, int towerY, int focusY, int towerHeightTopVisible) {
        System.currentTimeMillis();
        int screenWidth = Toolkit.getScreenWidth();
        int screenHeight = Toolkit.getScreenHeight();
        mBottomY = 0;
        int diff = mBottomY - towerHeightTopVisible;

        int bottomYFixed = 0;
        int towerCenterXFixed = towerCenterX + bottomYFixed;
        int shiftedTowerY = towerY - (diff * 25 >> 8);

        mLastY = towerHeightTopVisible;

        // Draw Dynamic Background Color
        g.setColor(0xb8e3ff);

        // The whole screen is first filled with the lightest gradient colour, so any area no layer
        // covers shows sky.
        g.fillRect(0, 0, screenWidth, screenHeight);

        // Layers are drawn from the highest index down to 0, so layer 0 ends up on top.
        for (int i = BACKGROUND_RID.length - 1; i >= 0; i--) {
            if (mBackground[i] != null) {
                // Example with mBottomFocusY 0 and towerHeightTopVisible 1000: layer 0 gives diff
                // -950 and tempY towerY + 93 after the 25/256 scale, while layer 1 gives -450 and
                // towerY + 44, so the farther layer shifts less.
                diff = -mBottomFocusY + (mBottomFocusY - towerHeightTopVisible) * (BACKGROUND_SPEEDS[i] - 50) / 1000;
                int tempY = towerY - (diff * 25 >> 8);

                mBackground[i].draw(g, towerCenterXFixed, tempY);
            }
        }
    }

    public int getBottomFocusY() {
        return mBottomFocusY;
    }

    public int getGroundBoxHeight() {
        return mGroundBoxHeight;
    }

    public int getGroundBoxHeightFixed() {
        // Converts back to world units by 256/25; a height of 50 becomes 12800 / 25 = 512.
        return (mGroundBoxHeight << 8) / 25;
    }

    public int getGroundCollisionY() {
        // Returns the stored box Y negated; getGroundCollisionYFixed applies the same 256/25
        // conversion to that negated value.
        return -mGroundCollisionY;
    }

    public int getGroundCollisionYFixed() {
        return ((-mGroundCollisionY) << 8) / 25;
    }


    public int logicUpdate(int a_time) {
        for (int i = BACKGROUND_RID.length - 1; i >= 0; i--) {
            if (mBackground[i] != null) {
                mBackground[i].logicUpdate(a_time);
            }
        }
        return -1;
    }

    public void setBottomFocusY(int bottomFocusY) {
        mBottomFocusY = bottomFocusY;
    }

    public void unload() {
        mBakgroundGradientY = null;
}
}
