/*
 * Textbox whose content is taller than its box and is scrolled vertically: draw shifts the
 * children up by mYOffset inside a clip, then paints a scroll bar and a thumb sprite to the right.
 * Pointer action 0 is a press, 1 a release and 2 a drag; a drag moves either the content or the
 * thumb, and update turns a content drag into a decaying fling. The value -999 in the pointer
 * fields means no press is tracked.
 */
package com.talriro.androiddistrictzeus;

import javax.microedition.lcdui.Graphics;

public class MenusScrollingTextbox extends MenusTextbox {
    protected int mScrollingAreaHeight;
    private int mMargin;
    private int mCursorSpeed;
    protected int mYOffset;
    private int mPointerOldY;
    private int mScrollOldY;
    private int mScrollYOffset;
    private SpriteObject mScrollingSprite;
    private SpriteObject mScrollingBar;


    public MenusScrollingTextbox() {
        super();
    }

    /**
     * Keeps mYOffset within 0 to scrolling area height minus box height; with an area of 300 and a
     * height of 100, an offset of 250 becomes 200 and -10 becomes 0.
     */
    private void clipYOffset() {
        mYOffset = Math.max(0, mYOffset);
        mYOffset = Math.min(mScrollingAreaHeight - getHeight(), mYOffset);
    }

    public void setMargin(int margin) {
        mMargin = margin;
    }

    @Override
    public int update(int delta) {

        if (mCursorSpeed != 0) {
            // Content keeps moving only after release; while a press is tracked the speed just
            // decays. A release speed of 12 moves the offset by 12, then 7, then 2, then stops.
            if (mPointerOldY == -999) {
                mYOffset -= mCursorSpeed;
            }
            clipYOffset();
            if (mCursorSpeed > 0) {
                mCursorSpeed = Math.max(0, mCursorSpeed - 5);
            } else {
                mCursorSpeed = Math.min(0, mCursorSpeed + 5);
            }

        } else if (mScrollOldY > 0) { // Scroller is being dragged
            // Maps the thumb top to an offset: getY 50, height 100, area 300, thumb 20, pointer at
            // 90 grabbed 10 below the thumb top gives (30 * 200) / 80 = 75.
            mYOffset = (((mScrollOldY - mScrollYOffset) - getY()) * (mScrollingAreaHeight - getHeight())) / (getHeight() - mScrollingSprite.getHeight());
            clipYOffset();

        }

        return super.update(delta);
    }

    @Override
    public void draw(Graphics g, boolean topMenu) {
        if (mState == STATE_INACTIVE) {
            return;
        }

        g.setClip(getX(), getY(), getWidth(), getHeight());
        int oldY = mY;

        // Children compute their Y from this box, so moving mY for the draw and restoring it
        // afterwards scrolls everything super.draw paints without changing the stored position.
        setY(mY - mYOffset);
        super.draw(g, topMenu);
        setY(oldY);
        g.setClip(0, 0, Toolkit.getScreenWidth(), Toolkit.getScreenHeight());

        if (mScrollingAreaHeight > getHeight()) {
            if (mScrollingBar != null) {
                // Collision box 0 gives the top cap height, box 1 the bottom cap height and,
                // through its Y, the centre tile height; centre tiles repeat between the caps,
                // each piece under its own clip.
                int barTopHeight = mScrollingBar.getCollisionBox(0).getHeight();
                int barBottomHeight = mScrollingBar.getCollisionBox(1).getHeight();
                int barCenterHeight = mScrollingBar.getCollisionBox(1).getY() - barTopHeight;
                int i;
                g.setClip(0, 0, Toolkit.getScreenWidth(), (getY() - 1) + barTopHeight);
                mScrollingBar.draw(g, getX() + getWidth() + mMargin - 1, getY() - 1);
                // The step is at least 1, so a zero top cap height cannot stall the loop.
                for (i = (getY() - 1) + barTopHeight; i < (getY() + getHeight() + 1) - barCenterHeight - barBottomHeight; i += Math.max(1, barTopHeight)) {
                    g.setClip(0, i, Toolkit.getScreenWidth(), barCenterHeight);
                    mScrollingBar.draw(g, getX() + getWidth() + mMargin - 1, i - barTopHeight);
                }

                g.setClip(0, i, Toolkit.getScreenWidth(), (((getY() + getHeight()) + 1) - barBottomHeight) - i);
                mScrollingBar.draw(g, getX() + getWidth() + mMargin - 1, i - barTopHeight);
                g.setClip(0, ((getY() + getHeight()) + 1) - barBottomHeight, Toolkit.getScreenWidth(), Toolkit.getScreenHeight());
                mScrollingBar.draw(g, getX() + getWidth() + mMargin - 1, (((getY() + getHeight()) + 1) - barTopHeight) - barCenterHeight - barBottomHeight);
            }

            g.setClip(0, 0, Toolkit.getScreenWidth(), Toolkit.getScreenHeight());


            int animHeight = mScrollingSprite.getCollisionBox(0).getHeight();
            // Inverse of the thumb drag mapping: height 100, thumb 20, offset 75, area 300 gives
            // (80 * 75) / 200 = 30 pixels below the box top.
            int yOffset = ((getHeight() - animHeight) * mYOffset) / (mScrollingAreaHeight - getHeight());

            mScrollingSprite.draw(g, getX() + getWidth() + mMargin, yOffset + getY());
        }
    }

    @Override
    public void pointerEvent(int x, int y, int action) {
        if (mScrollingAreaHeight <= mHeight) {
            return;
        }

        // Release
        if (action == 1) {
            mScrollYOffset = -999;
            mPointerOldY = -999;
            mScrollOldY = -999;
            return;
        }


        // Press
        if (action == 0) {
            int animHeight = mScrollingSprite.getHeight();
            int offset = ((getHeight() - animHeight) * mYOffset) / (mScrollingAreaHeight - getHeight());
            offset += getY();

            // The thumb hit area lies just right of the box, one sprite width wide; the grab point
            // inside the thumb is kept so the thumb does not jump.
            if (y >= offset && y <= offset + animHeight &&
                    x > (getX() + getWidth()) &&
                    x <= (getX() + getWidth() + mScrollingSprite.getWidth())) { // Grab scroller
                mScrollYOffset = y - offset;
                mScrollOldY = y;
                return;
            } else if (x >= (getX()) && x <= (getX() + getWidth()) && y >= 0 && y <= Toolkit.getScreenHeight()) { // Press inside the text area
                mPointerOldY = y;
                return;
            }
        }

        // Drag
        if (action == 2) {
            if (y >= 0) {
                if (mPointerOldY >= 0) {
                    int diff = y - mPointerOldY;
                    if (diff != 0) {
                        // Moving the finger down by 15 lowers the offset by 15, revealing earlier
                        // content, and stores 15 as the speed update uses.
                        mCursorSpeed = diff;
                        mYOffset -= diff;
                        clipYOffset();
                    }
                    mPointerOldY = y;
                } else if (mScrollOldY >= 0) {
                    mScrollOldY = y;
                }
            }
        }
    }

    public void setScrollingBar(SpriteObject bar) {
        mScrollingBar = bar;
    }


    public int getScrollingAreaHeight() {
        return mScrollingAreaHeight;
    }

    public void setScrollingAreaHeight(int scrollingHeight) {
        mScrollingAreaHeight = scrollingHeight;
    }

    public void setScrollingIcon(SpriteObject sprite) {
        mScrollingSprite = sprite;
    }


    @Override
    public void reset() {
        mMargin = 0;
        mYOffset = 0;
        mPointerOldY = -999;
        mScrollOldY = -999;
        mScrollYOffset = -999;
        // Calls open rather than the parent reset, so a reset box starts its opening animation and
        // its children are not reset here.
        super.open();
    }
}
