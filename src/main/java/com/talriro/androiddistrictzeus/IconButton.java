/*
 * Sprite-backed button: pointer events only record a pending state (0 default, 1 highlighted, 2
 * clicked), and the next logicUpdate applies it, switching to the animation of that index when one
 * exists. A clicked state makes logicUpdate return the event pair once and drop back to default.
 * Drawing shifts the sprite so collision box 0 of animation 0 lines up with the button position.
 */
package com.talriro.androiddistrictzeus;

import javax.microedition.lcdui.Graphics;

public class IconButton implements IButton {
    private SpriteObject mButtonGraphics;
    private int mButtonX;
    private int mButtonY;
    private int mState;
    /**
     * Returned as-is from logicUpdate on a click, with element 0 the event type and element 1 the
     * event id; the same array instance is handed out every time.
     */
    private final int[] mEvent = new int[2];
    /**
     * Pending state set by pointerEventOccurred; -1 means nothing is pending.
     */
    private int mNextState = -1;

    /**
     * Sprite draw origin, kept apart from the hit-test position in mButtonX and mButtonY.
     */
    private int mButtonDrawX;
    private int mButtonDrawY;
    private int mButtonCollisionHeight;
    private int mButtonCollisionWidth;

    public IconButton(final int x, final int y, final int[] buttonGraphics, final int eventType, final int eventId, final int startingState) {
        mButtonGraphics = new SpriteObject(buttonGraphics);

        mEvent[0] = eventType;
        mEvent[1] = eventId;

        setPosition(x, y);

        calculateDimensions();

        mButtonCollisionHeight = mButtonGraphics.getHeight();
        mButtonCollisionWidth = mButtonGraphics.getWidth();

        mState = startingState;
    }

    /**
     * Reads collision box 0 of animation 0, then restores the previous animation and elapsed time
     * so the current look is unaffected. Example: a button at (100, 50) whose box sits at (4, 6)
     * draws the sprite at (96, 44).
     */
    private void calculateDimensions() {
        final int oldAnim = mButtonGraphics.getCurrentAnimationIndex();
        final int oldTimer = mButtonGraphics.getElapsedTime();

        mButtonGraphics.setAnimation(0, -2, false);

        final CollisionBox iconBox = mButtonGraphics.getCollisionBox(0);

        mButtonDrawX = mButtonX - iconBox.getX();
        mButtonDrawY = mButtonY - iconBox.getY();

        mButtonGraphics.setAnimation(oldAnim, -2, false);
        mButtonGraphics.setElapsedTime(oldTimer);
    }

    @Override
    public void destroy() {
        mButtonGraphics.freeResources();
        mButtonGraphics = null;
    }

    @Override
    public void doDraw(final Graphics g) {
        mButtonGraphics.draw(g, mButtonDrawX, mButtonDrawY);
    }

    @Override
    public int getHeight() {
        return mButtonCollisionHeight;
    }

    @Override
    public int getPivotX() {
        return 0;
    }

    @Override
    public int getPivotY() {
        return 0;
    }

    @Override
    public int getWidth() {
        return mButtonCollisionWidth;
    }

    @Override
    public int getX() {
        return mButtonX;
    }

    @Override
    public int getY() {
        return mButtonY;
    }

    @Override
    public int[] logicUpdate(final int elapsedTicks) {
        if (mNextState != -1) {
            mState = mNextState;

            // A state with no matching animation still changes mState but leaves the sprite as it
            // was.
            if (mButtonGraphics.getAnimationCount() > mNextState) {
                mButtonGraphics.setAnimation(mNextState, -1, false);
            }

            mNextState = -1;
        }

        // State 2 is clicked, state 0 is default
        if (mState == 2) {
            mState = 0;
            mButtonGraphics.setAnimation(mState, -2, false);
            return mEvent;
        } else {
            mButtonGraphics.logicUpdate(elapsedTicks);
            return null;
        }
    }

    @Override
    public void setSize(final int width, final int height) {
        // Ignore. This button has a set height and width.
    }

    @Override
    public boolean pointerEventOccurred(final int x, final int y, final int action) {
        // Bounds are inclusive, so a point on the right or bottom edge, such as x equal to
        // mButtonX plus the width, still counts as a hit.
        final boolean inRange = x >= mButtonX && x <= mButtonX + mButtonCollisionWidth && y >= mButtonY && y <= mButtonY + mButtonCollisionHeight;

        // Action 1 is a release; states: 0 default, 1 highlighted, 2 clicked
        if (action == 1 && inRange) {
            mNextState = 2;
        } else if (action != 1 && inRange) {
            if (mState != 1) {
                mNextState = 1;
            }
        } else {
            if (mState != 0) {
                mNextState = 0;
            }
        }

        return inRange;
    }

    @Override
    public void resetState() {
        mState = 0;
        mButtonGraphics.setAnimation(mState, -2, false);
    }

    @Override
    public void setPosition(final int x, final int y) {
        mButtonX = x;
        mButtonY = y;

        calculateDimensions();
    }
}
