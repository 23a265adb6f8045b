/*
 * Simulates and draws the crane rope that carries the current tower block along a swinging
 * elliptical path. calculateNewRopeSpeed sets swing speed, path size and vertical offset from the
 * block's place in the tower. reset places the crane and rope for a new block and relies on
 * setMaxRopeLength having been called, since the starting rope length is a third of that maximum.
 * logicUpdate advances the swing timer, lowers the rope and moves a hanging block with it, and
 * doDraw maps the same world coordinates to the screen to draw the rope and hook.
 */
package com.talriro.androiddistrictzeus;

import javax.microedition.lcdui.Graphics;

public class TowerCrane {
    
    /** Position X of the swing axis */
    private int mCraneX;
    /** Position Y  */
    private int mCraneY;
    /** Position X  */
    private int mRopeX;
    /** Position Y  */
    private int mRopeY;
    /** Rope length */
    private int mRopeLength; 
    /** Rope position X at the previous update */
    private int mSwingPositionX = 0;
    /** Rope position Y at the previous update */
    private int mSwingPositionY = 0;
    /** Current time */
    private int mRopeTimer = 0;
    /** Max length of the rope */
    private int mMaxRopeLength;
    /** Rope swing angle */
    private int mRopeAngle;
    /** Rope swing speed */
    private int mRopeSpeed;
    /** Tower position dependent part of the rope swing offset */
    private int mRopeOffset;
    /** Rope swing magnitude */
    private int mPathWidth;
    /** Rope swing magnitude */
    private int mPathHeight;
    /** The sprites displayed by this object */
    public SpriteObject mHookSprite;
    /**
     * Drawn instead of mHookSprite when the caller reports only half the rope on screen; both get
     * the same angle-based frame.
     */
    public SpriteObject mHookHalfSprite;
    /**
     * Round hook used for roofs and for foyer blocks outside states 2 and 4, drawn 50 pixels above
     * the rope end.
     */
    public SpriteObject mHookRoundSprite;
    
    
    TowerCrane() {
        mHookSprite = ResourceManager.getAnimation(3, 131086);
        mHookHalfSprite = ResourceManager.getAnimation(3, 131114);
        mHookRoundSprite = ResourceManager.getAnimation(3, 131085);
    }


    /** Recalculate the stats for the crane depending on the block's position in the tower. */
    public void calculateNewRopeSpeed(int gameType, int sessionDifficulty, int blockIndex, int blockCount, int[] fibonacciNumbers) {
        // Non-zero game types scale the path by (100 + blockIndex / 2) percent, so block 40 swings
        // on a path 120 percent of the tuned size; game type 0 below uses blockIndex * 100 / 80
        // instead, giving 150 percent at block 40.
        if(gameType != 0){
            mPathWidth = Tuner.PATH_WIDTHS[sessionDifficulty] * (100 + ((blockIndex * 100) / 200)) / 100;
            mPathHeight = Tuner.PATH_HEIGHTS[sessionDifficulty] * (100 + ((blockIndex * 100)  / 200)) / 100;

            if (blockIndex < 100) {
                // Speed divides the swing phase, so a larger value swings slower; this moves it
                // linearly from ROPE_SPEEDS[0] toward ROPE_SPEEDS[sessionDifficulty + 2] over the
                // first 100 blocks, and Math.max stops it from passing that second entry.
                setRopeSpeed(Math.max(Tuner.ROPE_SPEEDS[sessionDifficulty + 2], Tuner.ROPE_SPEEDS[0] - ((Tuner.ROPE_SPEEDS[0] - Tuner.ROPE_SPEEDS[sessionDifficulty + 2]) * blockIndex / 100)));
            } else {
                setRopeOffset(-Math.min(256, 128 + ((blockIndex - 100) * 256 / 300)));
            }
            // Whichever branch ran above, the offset is set here from the base, roof or middle
            // block height times the index; block 0 therefore always gets offset 0.
            if (blockIndex == 0) {
                setRopeOffset(-(TowerLogic.mBaseBlockHeightFixed * blockIndex) / 200);
            } else if (blockIndex == blockCount - 1) {
                setRopeOffset(-(TowerLogic.mRoofBlockHeightFixed * blockIndex) / 200);
            } else {
                setRopeOffset(-(TowerLogic.mBlockHeightFixed * blockIndex) / 200);
            }
        } else {
            // The top block uses the roof tables, and the speed interpolation here spans
            // TOWER_HEIGHTS[sessionDifficulty] blocks with no clamp.
            if (blockIndex+1 == blockCount) {
                setRopeSpeed(Tuner.ROPE_SPEEDS_ROOF[sessionDifficulty] - ((Tuner.ROPE_SPEEDS_ROOF[sessionDifficulty] - Tuner.ROPE_SPEEDS_ROOF[sessionDifficulty + 2]) * blockIndex / Tuner.TOWER_HEIGHTS[sessionDifficulty]));
                mPathWidth  = Tuner.PATH_WIDTHS_ROOF[sessionDifficulty] *  (100 + ((blockIndex * 100) / 80)) / 100;
                mPathHeight = Tuner.PATH_HEIGHTS_ROOF[sessionDifficulty] * (100 + ((blockIndex * 100) / 80)) / 100;
            } else {
                setRopeSpeed(Tuner.ROPE_SPEEDS[sessionDifficulty] - ((Tuner.ROPE_SPEEDS[sessionDifficulty] - Tuner.ROPE_SPEEDS[sessionDifficulty + 2]) * blockIndex / Tuner.TOWER_HEIGHTS[sessionDifficulty]));
                mPathWidth  = Tuner.PATH_WIDTHS[sessionDifficulty] *  (100 + ((blockIndex * 100) / 80)) / 100;
                mPathHeight = Tuner.PATH_HEIGHTS[sessionDifficulty] * (100 + ((blockIndex * 100) / 80)) / 100;
            }
            if (blockIndex == 0) {
                setRopeOffset(-(TowerLogic.mBaseBlockHeightFixed * blockIndex) / 100);
            } else if (blockIndex == blockCount - 1) {
                setRopeOffset(-(TowerLogic.mRoofBlockHeightFixed * blockIndex) / 100);
            } else {
                setRopeOffset(-(TowerLogic.mBlockHeightFixed * blockIndex) / 100);
            }
        }
    }
    
    
    /** Update the objects position IN WORLD COORDINATES!!! */
    public void logicUpdate(TowerBlock block, int dt){
        // The timer only grows; the phase is taken modulo 256, so the swing repeats every 256 *
        // mRopeSpeed / 200 ms, e.g. 1280 ms for a speed of 1000.
        mRopeTimer += dt;

        // While the block is in state 6 or the rope is still short, the rope grows by two thirds
        // of dt, e.g. 20 for a 30 ms update.
        if(block.getState() == 6 || mRopeLength < mMaxRopeLength){
            setRopeLength(mRopeLength + 2 * dt / 3);
            
            // Roof blocks stop at 70 percent of the maximum length; reaching the stop moves a
            // state 6 block to state 1, which ends the lowering.
            if (block.isRoof()) {
                if (mRopeLength >= mMaxRopeLength * 70 / 100) {
                    setRopeLength(mMaxRopeLength * 70 / 100);
                    if (block.getState() == 6) {
                        block.setState(1);
                    }
                }
            } else if (mRopeLength >= mMaxRopeLength) {
                setRopeLength(mMaxRopeLength);
                if (block.getState() == 6) {
                    block.setState(1);
                }
            }
        }
        
        // X follows the cosine and Y below follows the sine of the same phase, tracing an ellipse
        // of half-sizes mPathWidth and mPathHeight; each product is shifted down by 8.
        mRopeX = mPathWidth * Utils.getCos(((200 * mRopeTimer / mRopeSpeed) % 256)) >> 8;
        if (block.isRoof()) {
            mRopeAngle = 0;
        } else {
            // The rope leans against its horizontal swing: a rope X of 320 gives angle -10.
            mRopeAngle = -mRopeX / 32;
        }
        // World Y grows upward, so the rope end hangs below the crane by the offset, the rope
        // length and the vertical swing.
        mRopeY = mCraneY - mRopeOffset - mRopeLength - (mPathHeight * Utils.getSin(((200 * mRopeTimer / mRopeSpeed) % 256)) >> 8);

        // Keeps the velocity divisions below from dividing by zero or a negative frame time.
        if (dt <= 0) {
            dt = 1;
        }
        
        // Only blocks in state 1 or 6 follow the rope; speed is the position change since the last
        // update divided by dt, and Math.min keeps only downward vertical speed. The block tilts
        // by 80 percent of the rope angle.
        if(block.getState() == 1 || block.getState() == 6){
           int vy = Math.min(0 ,(mRopeY - mSwingPositionY) *256 / dt);
           block.setSpeed((mRopeX - mSwingPositionX) * 8 * 13 / dt, vy);
           block.setPosition(mRopeX, mRopeY);
           block.setAngle(mRopeAngle * 80 / 100);
        }

        // Saved so the next update can derive the block's velocity.
        mSwingPositionX = mRopeX;
        mSwingPositionY = mRopeY;
    }
    
    
    public void doDraw(Graphics g, int posX, int posY, int cranePosX, int cranePosY, boolean halfRopeOnScreen, TowerBlock block){
        // World to screen: offsets from the camera position are scaled by 25/256 and Y is flipped,
        // so a world delta of 1024 becomes 100 pixels.
        int drawCraneX = posX + ((mCraneX - cranePosX) * 25 >> 8);
        // The rope starts below the crane position.
        int drawCraneY = posY - ((mCraneY - cranePosY) * 25 >> 8) + 80;
        
        int drawRopeX = posX + ((mRopeX - cranePosX) * 25 >> 8);
        int drawRopeY = posY - ((mRopeY - cranePosY) * 25 >> 8);
        
        // Straight rope and plain hook for non-roof blocks; foyers use it only in states 2 and 4
        // and otherwise take the round-hook branch.
        if(!block.isRoof() && (!block.isFoyer() || block.getState() == 2 || block.getState() == 4)){
            // Each rope line is drawn twice, dark then lighter one pixel to the right, for a
            // two-tone look.
            g.setColor(0x4F6269);
            g.drawLine(drawCraneX, drawCraneY, drawRopeX, drawRopeY);
            g.setColor(0x69848C);
            g.drawLine(drawCraneX + 1, drawCraneY, drawRopeX + 1, drawRopeY);

            // Hook frame depending on the rope angle.
            {
                // The thresholds are 910 and 2184 here, so rope angles 4 to 8 pick frame 1, 9 and
                // up frame 0, -4 to -8 frame 3, -9 and below frame 4, and -3 to 3 keep the upright
                // frame 2.
                int angle256 = (mRopeAngle) << 8;
                int frame = 2;
                
                if(angle256 > 182 * 5){
                    if(angle256 >= 182 * 12){
                        frame = 0;
                    } else {    
                        frame = 1;
                    }
                } else if(angle256 <= -182 * 5){
                    if(angle256 <= -182 * 12){
                        frame = 4;
                    } else {    
                        frame = 3;
                    }
                } 

                mHookHalfSprite.setAnimationFrame(frame);
                mHookSprite.setAnimationFrame(frame);
            }

            if(halfRopeOnScreen){
                mHookHalfSprite.draw(g, drawRopeX, drawRopeY);
            } else {
                mHookSprite.draw(g, drawRopeX, drawRopeY);
            }
        } else {
            // zOffset scales the hook sprite's box Y by the cosine of the block angle, and
            // rDrawBoxY maps the rope end lowered by it to screen Y the same way as drawRopeY.
            CollisionBox blockBox = block.getCollisionBox(0);
            int blockPivotX = blockBox.getX();
            int zOffset = -mHookSprite.getCollisionBox(0).getY() * Utils.getCos(block.getAngle()) >> 10;
            int rDrawBoxY = posY - ((getRopeY() - (zOffset << 8) / 25 - cranePosY) * 25 >> 8);

            // The round hook hangs above the rope end.
            int pivotX = drawRopeX;
            int pivotY = drawRopeY - 50;
            // The slings fan out by the block box's X on each side of the hook and end at the
            // box's Y measured from rDrawBoxY.
            int offsetX = blockPivotX;
            int offsetY = blockBox.getY() + rDrawBoxY - pivotY;
            g.setColor(0x4F6269);
            g.drawLine(drawCraneX, drawCraneY, drawRopeX, drawRopeY - 50);
            g.setColor(0x69848C);
            g.drawLine(drawCraneX + 1, drawCraneY, drawRopeX + 1, drawRopeY - 50);
            
            int state = block.getState();
            // Slings show in states 1, 3, 4 and 6, but foyers show them only in 1 and 6.
            if ((state == 1 || state == 6 || state == 3 || state == 4)
                    && (!block.isFoyer() || state == 1 || state == 6)) {
                g.setColor(0x4F6269);
                g.drawLine(pivotX, pivotY, pivotX - offsetX, pivotY + offsetY);
                g.drawLine(pivotX, pivotY, pivotX + offsetX, pivotY + offsetY);
                g.setColor(0x69848C);
                g.drawLine(pivotX + 1, pivotY, pivotX + 1 - offsetX, pivotY + offsetY);
                g.drawLine(pivotX + 1, pivotY, pivotX + 1 + offsetX, offsetY + pivotY);
            }
                       
            mHookRoundSprite.draw(g, pivotX, pivotY);
        }
    }
    
    
    public void reset(int baseY, int sessionDifficulty, int blockIndex, int blockCount){
        mCraneX = 0;
        setCraneY(baseY, blockIndex, blockCount);
        // A new block starts with the rope at a third of its maximum length.
        setRopeLength(mMaxRopeLength / 3);
        mRopeAngle = 0;
        mRopeTimer = 0;
        mRopeOffset = 0;
        // Speed is set before the position below is computed, since it divides the timer.
        mRopeSpeed = Tuner.ROPE_SPEEDS[sessionDifficulty];
        mPathWidth =  128;
        mPathHeight = 64;
	// With the timer at zero the phase is 0, so the rope starts at the cosine extreme of the path.
	mRopeX = mPathWidth * Utils.getCos(((200 * mRopeTimer / mRopeSpeed) % 256)) >> 8;
	mRopeY = mCraneY - mRopeOffset - mRopeLength - (mPathHeight * Utils.getSin(((200 * mRopeTimer / mRopeSpeed) % 256)) >> 8);
    }


    public void setCraneY(int baseY, int blockIndex, int blockCount) { 
         // getFixed is given a negative value, so subtracting it raises the crane by 23 percent of
         // screen height (110 for a 480 pixel screen after truncation), plus half the base, roof
         // or middle block height chosen by index.
         if(blockIndex == 0){
            mCraneY = baseY - Utils.getFixed(Toolkit.getScreenHeight() * -23 / 100)
                    + TowerLogic.mBaseBlockHeightFixed/2;
        } else if (blockIndex == blockCount-1) {
            mCraneY = baseY - Utils.getFixed(Toolkit.getScreenHeight() * -23 / 100)
                    + TowerLogic.mRoofBlockHeightFixed/2;
        } else {
            mCraneY = baseY - Utils.getFixed(Toolkit.getScreenHeight() * -23 / 100)
                    + TowerLogic.mBlockHeightFixed/2;
        }
    }
    public int getCraneY() {
        return mCraneY;
    }

    public void setRopePosition(int posx, int posy) {
        mRopeX = posx;
        mRopeY = posy;
    }
    public int getRopeX() {
        return mRopeX;
    }
    public int getRopeY() {
        return mRopeY;
    }
    public void setRopeLength(int length) {
        mRopeLength = length;
    }
    public void setMaxRopeLength(int length) {
        mMaxRopeLength = length;
    }
    public int getMaxRopeLength() {
        return mMaxRopeLength;
    }
    public int getRopeAngle() {
        return mRopeAngle;
    }
    public void setRopeOffset(int offset) {
        mRopeOffset = offset;
    }
    public void setRopeSpeed(int speed) {
        mRopeSpeed = speed;
    }
    /**
     * Sets the same first-row speed that reset uses for this difficulty.
     */
    public void setRopeSpeedFromType(int difficulty) {
        mRopeSpeed = Tuner.ROPE_SPEEDS[difficulty];
    }
    public int getRopeSpeed() {
        return mRopeSpeed;
    }
}
