/*
 * Plays animations from shared, unchanging Animation data. logicUpdate adds elapsed time for
 * looping or counted animations, and updateFrame derives the frame from that time, wrapping it
 * when looping and pinning the last frame once all loops have played. Size, pivot and collision
 * boxes are read from the selected animation and frame, and draw outlines the frame rectangle
 * around the pivot. Copies share the Animation array but keep their own index, time and loop
 * count.
 */
package com.talriro.androiddistrictzeus;

import javax.microedition.lcdui.Graphics;

/**
 * An animated sprite: one or more animations, each a timed run of frames with a size, a pivot and
 * collision boxes per frame. The art is absent, so draw paints the frame's blank placeholder, the
 * outline of its size; the geometry and timing come from the placeholder data (DavinciUtilities).
 */
public class SpriteObject
{
    /** The placeholder outline: a grey that shows on the white and the light-blue backgrounds. */
    private static final int PLACEHOLDER_COLOR = 0x808080;

    /** One animation of the sprite data. Shared by every sprite showing it and never changed. */
    static final class Animation
    {
        int mWidth;
        int mHeight;
        int mPivotX;
        int mPivotY;
        int mFrameCount;
        /**
         * Every frame lasts this long, in the units logicUpdate receives; 0 makes the animation
         * length 0, which updateFrame treats as frame 0.
         */
        int mFrameTime;
        /** Boxes per frame, relative to the pivot. */
        CollisionBox[][] mBoxes;
    }

    /**
     * Null after the no-argument constructor until copyTo sets it, as clone does; the getters need
     * it set.
     */
    private Animation[] mAnimations;
    private int mAnimationIndex;
    /** 1 or more: plays that many times, then finishes. -1: loops. -2 and 0: holds the frame. */
    private int mLoopCount = -1;
    /**
     * Time into the current animation: kept within one length when looping, counted across all
     * loops otherwise.
     */
    private int mElapsedTime;
    private int mFrameIndex;

    public SpriteObject()
    {
    }

    public SpriteObject(int animationResourceId)
    {
        mAnimations = new Animation[] { DavinciUtilities.getAnimationData(animationResourceId) };
    }

    /** One animation per id: animation i is ids[i]. */
    public SpriteObject(int[] animationResourceIds)
    {
        mAnimations = new Animation[animationResourceIds.length];
        for (int i = 0; i < animationResourceIds.length; i++)
        {
            mAnimations[i] = DavinciUtilities.getAnimationData(animationResourceIds[i]);
        }
    }

    public SpriteObject clone()
    {
        SpriteObject copy = new SpriteObject();
        copyTo(copy);
        return copy;
    }

    /** Makes target show the same animations, in the same state; each then keeps its own time. */
    public void copyTo(SpriteObject target)
    {
        // The Animation array is shared, not copied; only the index and timing belong to each
        // sprite.
        target.mAnimations = mAnimations;
        target.mAnimationIndex = mAnimationIndex;
        target.mLoopCount = mLoopCount;
        target.mElapsedTime = mElapsedTime;
        target.mFrameIndex = mFrameIndex;
    }

    /** The animation data is shared with the other copies: nothing of its own to release. */
    public void freeResources()
    {
    }

    /** Selects an animation and restarts it at frame 0. The flag makes no difference here. */
    public void setAnimation(int animationIndex, int loopCount, boolean flag)
    {
        mAnimationIndex = animationIndex;
        mLoopCount = loopCount;
        mElapsedTime = 0;
        // A loop count of 0 or -2 then keeps frame 0 until setAnimationFrame or setElapsedTime
        // moves it.
        mFrameIndex = 0;
    }

    public int getAnimationCount()
    {
        return mAnimations.length;
    }

    public int getCurrentAnimationIndex()
    {
        return mAnimationIndex;
    }

    /** Shows frame frameIndex, clamped to the animation's frames, from the start of that frame. */
    public void setAnimationFrame(int frameIndex)
    {
        Animation animation = current();
        // Clamped both ways: with 5 frames, 9 gives frame 4 and -3 gives frame 0; the elapsed time
        // becomes that frame's start, here 4 * mFrameTime.
        mFrameIndex = Math.max(0, Math.min(frameIndex, animation.mFrameCount - 1));
        mElapsedTime = mFrameIndex * animation.mFrameTime;
    }

    public int getCurrentFrameIndex()
    {
        return mFrameIndex;
    }

    public int getAnimationLength()
    {
        Animation animation = current();
        // For example, 4 frames of 100 last 400.
        return animation.mFrameCount * animation.mFrameTime;
    }

    public int getElapsedTime()
    {
        return mElapsedTime;
    }

    /** Seeks to time; the frame follows from it. */
    public void setElapsedTime(int time)
    {
        mElapsedTime = time;
        updateFrame();
    }

    public boolean isFinishedAnimation()
    {
        // Only positive counts finish: 2 loops of 400 finish at 800. Looping and held animations
        // never report finished.
        return mLoopCount >= 1 && mElapsedTime >= mLoopCount * getAnimationLength();
    }

    public void logicUpdate(int elapsedTime)
    {
        // Held animations (0 and -2) and any other negative count ignore elapsed time.
        if (mLoopCount == -1 || mLoopCount >= 1)
        {
            mElapsedTime += elapsedTime;
            updateFrame();
        }
    }

    public int getWidth()
    {
        return current().mWidth;
    }

    public int getHeight()
    {
        return current().mHeight;
    }

    public int getPivotX()
    {
        return current().mPivotX;
    }

    public int getPivotY()
    {
        return current().mPivotY;
    }

    /** Box index of the current frame, relative to the pivot; null if the frame has no such box. */
    public CollisionBox getCollisionBox(int index)
    {
        CollisionBox[] boxes = frameBoxes();
        // Out-of-range indexes, negative ones included, give null instead of throwing.
        return index >= 0 && index < boxes.length ? boxes[index] : null;
    }

    /** The boxes of the current frame, in a new array each call. */
    public CollisionBox[] getCollisionBoxes()
    {
        CollisionBox[] boxes = frameBoxes();
        CollisionBox[] copy = new CollisionBox[boxes.length];
        // Only the array is new; the CollisionBox objects are the shared animation data.
        System.arraycopy(boxes, 0, copy, 0, boxes.length);
        return copy;
    }

    /**
     * Draws the current frame with its pivot at (x, y): the art is absent, so its placeholder, the
     * outline of its width x height. The Graphics keeps its colour.
     */
    public void draw(Graphics g, int x, int y)
    {
        int color = g.getColor();
        g.setColor(PLACEHOLDER_COLOR);
        // The -1 makes the outline exactly width x height: with pivot (8, 16), a 16 x 32 frame
        // drawn at (100, 100) spans x 92..107 and y 84..115.
        g.drawRect(x - getPivotX(), y - getPivotY(), getWidth() - 1, getHeight() - 1);
        g.setColor(color);
    }

    /** As draw(Graphics, x, y), onto the rendering platform's graphics context. */
    public void draw(int x, int y)
    {
        IRenderingPlatform platform = Toolkit.getRenderingPlatform();
        // Unlike the Graphics version, this leaves the platform colour set to the opaque grey.
        platform.setColor(PLACEHOLDER_COLOR);
        platform.drawRect(x - getPivotX(), y - getPivotY(), getWidth() - 1, getHeight() - 1);
    }

    /** The selected animation; an index past the last one shows the last one. */
    private Animation current()
    {
        return mAnimations[Math.min(mAnimationIndex, mAnimations.length - 1)];
    }

    private CollisionBox[] frameBoxes()
    {
        CollisionBox[][] boxes = current().mBoxes;
        // A frame beyond the box table reuses the table's last row of boxes.
        return boxes[Math.min(mFrameIndex, boxes.length - 1)];
    }

    /**
     * The frame at the elapsed time. A looping animation wraps its time; one that has played all
     * its loops stays on its last frame.
     */
    private void updateFrame()
    {
        Animation animation = current();
        int length = getAnimationLength();
        // A length of 0 means no frames or a zero frame time; this branch keeps the divisions
        // below from dividing by zero.
        if (length == 0)
        {
            mFrameIndex = 0;
        }
        else if (mLoopCount == -1)
        {
            // Looping: 950 with length 400 and frame time 100 wraps to 150, which is frame 1; the
            // stored time stays below one length.
            mElapsedTime %= length;
            mFrameIndex = mElapsedTime / animation.mFrameTime;
        }
        else if (isFinishedAnimation())
        {
            mFrameIndex = animation.mFrameCount - 1;
        }
        else
        {
            // Counted or held and not finished: the stored time is not wrapped, so
            // isFinishedAnimation can compare it to the total; 650 into 2 loops of 400 gives frame
            // 2.
            mFrameIndex = (mElapsedTime % length) / animation.mFrameTime;
        }
    }
}
