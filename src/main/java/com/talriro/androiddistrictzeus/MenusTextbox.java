/*
 * Animated panel that opens, stays open, closes and goes inactive, with an optional nine-frame
 * border sprite around its child components. update moves a timer toward mAnimationTime while
 * opening and back to 0 while closing; when closing ends it returns the event passed to close
 * exactly once. Pointer events reach the children only while fully open, and nothing is drawn
 * while inactive. A new instance has mState 0, which is STATE_OPENING.
 */
package com.talriro.androiddistrictzeus;

import javax.microedition.lcdui.Graphics;

public class MenusTextbox extends MenusGroup  {
    protected static final int STATE_OPENING = 0;
    protected static final int STATE_OPENED = 1;
    protected static final int STATE_CLOSING = 2;
    protected static final int STATE_INACTIVE = 3;

    protected int mColor;
    protected SpriteObject mSprite;
    protected int mTimer;
    protected int mState;

    protected int mEventAfterClose = -1;
    protected int mAnimationTime = 200;

    private int mVerticalStep;
    private int mHorizontalStep;

    public MenusTextbox() {
        super();
    }

    public void open() {
        mTimer = 0;
        mState = STATE_OPENING;
    }

    public void close(int eventAfterClose) {
        mTimer = mAnimationTime;
        mState = STATE_CLOSING;
        mEventAfterClose = eventAfterClose;
    }

    @Override
    public void reset() {
        mTimer = 0;
        mState = STATE_INACTIVE;
        super.reset();
    }

    public int update(int delta) {
        int ret;
        switch (mState) {
            case STATE_OPENING:
                // With delta 50 the timer goes 50, 100, 150, 200, and the fourth update switches
                // to opened.
                mTimer = Math.min(mTimer + delta, mAnimationTime);
                if (mTimer == mAnimationTime) {
                    mState = STATE_OPENED;
                }
                break;
            case STATE_CLOSING:
                mTimer = Math.max(mTimer - delta, 0);
                // The finishing update returns the stored event without updating the children, and
                // clears it to -1 so it is delivered only once.
                if (mTimer == 0) {
                    mState = STATE_INACTIVE;
                    ret = mEventAfterClose;
                    mEventAfterClose = -1;
                    return ret;
                }
                break;
            case STATE_INACTIVE:
                return -1;
        }

        ret = super.update(delta);
        return ret;
    }

    @Override
    public void pointerEvent(int x, int y, int action) {
        if (mState == STATE_OPENED) {
            super.pointerEvent(x, y, action);
        }
    }


    @Override
    public void draw(Graphics g, boolean topMenu) {

        if (mState == STATE_INACTIVE) {
            return;
        }

        int px = getX();
        int py = getY();
        int pw = getWidth();
        int ph = getHeight();

        if (mSprite != null) {
            // Border frames form a 3 by 3 grid: 0, 1, 2 across the top, 3 and 5 for the sides, 6,
            // 7, 8 across the bottom. Edges are tiled up to and including the far end under a clip
            // that trims any overhang, and the corners go on last, over the edge tiles.
            g.setClip(px, 0, pw, Toolkit.getScreenHeight());

            // Draw top & bottom
            for (int i = px; i <= px + pw; i += mHorizontalStep) {
                mSprite.setAnimationFrame(1);
                mSprite.draw(g, i, py);
                mSprite.setAnimationFrame(7);
                mSprite.draw(g, i, py + ph);

            }

            g.setClip(0, py, Toolkit.getScreenWidth(), ph);

            // Draw sides
            for (int i = py; i <= py + ph; i += mVerticalStep) {
                mSprite.setAnimationFrame(3);
                mSprite.draw(g, px, i);
                mSprite.setAnimationFrame(5);
                mSprite.draw(g, px + pw, i);
            }

            g.setClip(0, 0, Toolkit.getScreenWidth(), Toolkit.getScreenHeight());

            // Draw corners
            mSprite.setAnimationFrame(0);
            mSprite.draw(g, px, py);
            mSprite.setAnimationFrame(2);
            mSprite.draw(g, px + pw, py);
            mSprite.setAnimationFrame(6);
            mSprite.draw(g, px, py + ph);
            mSprite.setAnimationFrame(8);
            mSprite.draw(g, px + pw, py + ph);

        }
        super.draw(g, topMenu);
    }

    public void setColor(int color) {
        mColor = color;
    }

    public void setSprite(SpriteObject sprite) {
        mSprite = sprite;
        // Edge steps come from the top edge width and the left edge height
        mSprite.setAnimationFrame(1);
        // The steps must be positive for the edge loops in draw to advance.
        mHorizontalStep = mSprite.getCollisionBox(0).getWidth();
        mSprite.setAnimationFrame(3);
        mVerticalStep = mSprite.getCollisionBox(0).getHeight();
    }

    public SpriteObject getSprite() {
        return mSprite;
    }

    public int getColor() {
        return mColor;
    }
}
