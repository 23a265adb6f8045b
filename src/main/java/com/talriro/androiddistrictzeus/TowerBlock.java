/*
 * Models one tower block: its state, world position and speed, swing angle, block type and
 * optional power-up marker, and draws it with the sprite chosen for its type. A block type indexes
 * both RES and the rows of BLOCKS_SPECS, whose columns give tower type, special position, effect
 * and population range. The five-argument setType picks a row from height and floor, and the
 * one-argument setType swaps in that row's sprite. The sprite table smBlocks is static and shared
 * by every instance, and each construction rebuilds it for the current tower type. doDraw converts
 * camera-relative world coordinates to screen coordinates with a 25/256 scale, and while the block
 * hangs from the crane it places it from the rope and hook instead.
 */
package com.talriro.androiddistrictzeus;

import javax.microedition.lcdui.Graphics;

/**
 *  Represents a block at a certain height of the tower.
 */
public class TowerBlock {

    //----------------------------------
    // Block states.
    public static final int BLOCK_UNUSED = 0;
    public static final int BLOCK_SWINGING = 1;
    public static final int BLOCK_FALLING = 2;
    public static final int BLOCK_RISING = 3;
    public static final int BLOCK_RESPAWNING = 4;
    public static final int BLOCK_CRASHING = 5;
    public static final int BLOCK_LOWERING = 6;
    public static final int BLOCK_UNSTABLE = 7;
    public static final int BLOCK_CAMERA_RUN = 8;
    public static final int BLOCK_INACTIVE = 9;
    /**
     * Holds one of the BLOCK_ state constants above; setState also clears mTimer.
     */
    private int mState;
    /**
     * Accumulates a_time from logicUpdate while the block is in use; setState and setType reset it
     * to 0.
     */
    private int mTimer;
    //----------------------------------
    // Definition of various block types and their properties.
    private static final int RES[] = {131104, 131099, 131094,
        131079, 131091, 131080,
        131105, 131110, 131112,
        131103, 131084, 131096
    };
    /**
     * Shared by all blocks and indexed by block type; entries belonging to other tower types
     * remain null after construction.
     */
    public static SpriteObject[] smBlocks;
    // Position and speed of the block.
    private int mX, mY;
    private int mSpeedX, mSpeedY;
    // Angle of the block when swinging.         
    private int mTargetAngle;
    /**
     * Carries 8 fractional bits when set through setAngle; doDraw compares it against multiples of
     * 182 to pick a tilt frame.
     */
    private int mAngle;
    private int mType;
    public static final int BLOCK_SPEC_POSITION_NONE = -1;
    public static final int BLOCK_SPEC_POSITION_ENTRANCE = 0;      // Building foyer.
    public static final int BLOCK_SPEC_POSITION_ROOF = 1;          // Building roof.
    public static final int BLOCK_SPEC_POSITION_EVERY_5_BLOCKS = 2;
    //
    public static final int BLOCK_SPEC_EFFECT_NICE_EFFECT_WHEN_PERFECT_DROP = 0;
    public static final int BLOCK_SPEC_EFFECT_FANCY_EFFECT_WHEN_PERFECT_DROP = 1;
    public static final int BLOCK_SPEC_EFFECT_START_COMBO = 2;
    public static final int BLOCK_SPEC_EFFECT_PROTECT_FROM_QUAKE = 3;
    public static final int BLOCK_SPEC_EFFECT_COMBO = 4;
    public static final int BLOCK_SPEC_EFFECT_FREEZE = 5;
    public static final int BLOCK_SPEC_EFFECT_LIFE = 6;
    public static final int BLOCK_SPEC_EFFECT_POPULATION = 7;
    //    
    public static final int BLOCK_SPEC_INDEX_TOWER_TYPE = 0;
    public static final int BLOCK_SPEC_INDEX_POSITION = 1;
    public static final int BLOCK_SPEC_INDEX_EFFECT = 2;
    public static final int BLOCK_SPEC_INDEX_MIN_POPULATION = 3;
    public static final int BLOCK_SPEC_INDEX_MAX_POPULATION = 4;
    public static final int BLOCK_TYPE_RESIDENTIAL_BASIC = 0;
    private static final int BLOCK_TYPE_RESIDENTIAL_FOYER_LAND = 0;
    public static final int BLOCK_TYPE_RESIDENTIAL_ROOF = 1;
    public static final int BLOCK_TYPE_RESIDENTIAL_BALCONY = 2;
    public static final int BLOCK_TYPE_RESIDENTIAL_FOYER = 3;
    public static final int BLOCK_TYPE_COMMERCIAL_BASIC = 4;
    private static final int BLOCK_TYPE_COMMERCIAL_FOYER_LAND = 1;
    public static final int BLOCK_TYPE_COMMERCIAL_ROOF = 5;
    public static final int BLOCK_TYPE_COMMERCIAL_BALCONY = 6;
    public static final int BLOCK_TYPE_COMMERCIAL_FOYER = 7;
    public static final int BLOCK_TYPE_SKYSCRAPER_BASIC = 8;
    private static final int BLOCK_TYPE_SKYSCRAPER_FOYER_LAND = 2;
    public static final int BLOCK_TYPE_SKYSCRAPER_ROOF = 9;
    public static final int BLOCK_TYPE_SKYSCRAPER_BALCONY = 10;
    public static final int BLOCK_TYPE_SKYSCRAPER_FOYER = 11;
    /**
     * The row index equals the block type, so row k describes sprite RES[k]; each tower type has
     * four rows, in the order basic, roof, balcony and foyer.
     */
    public static final int BLOCKS_SPECS[][] = {
        // 0. Tower type, 1. Position (entrance/roof), 2. effect, 3. min population, 4. max population.
        {0, BLOCK_SPEC_POSITION_NONE, BLOCK_SPEC_EFFECT_NICE_EFFECT_WHEN_PERFECT_DROP, 1, 5},
        {0, BLOCK_SPEC_POSITION_ROOF, BLOCK_SPEC_EFFECT_NICE_EFFECT_WHEN_PERFECT_DROP, 5, 10},
        {0, BLOCK_SPEC_POSITION_EVERY_5_BLOCKS, BLOCK_SPEC_EFFECT_FANCY_EFFECT_WHEN_PERFECT_DROP, 5, 10},
        {0, BLOCK_SPEC_POSITION_ENTRANCE, BLOCK_SPEC_EFFECT_NICE_EFFECT_WHEN_PERFECT_DROP, 1, 3},
        {1, BLOCK_SPEC_POSITION_NONE, BLOCK_SPEC_EFFECT_NICE_EFFECT_WHEN_PERFECT_DROP, 1, 5},
        {1, BLOCK_SPEC_POSITION_ROOF, BLOCK_SPEC_EFFECT_NICE_EFFECT_WHEN_PERFECT_DROP, 5, 10},
        {1, BLOCK_SPEC_POSITION_EVERY_5_BLOCKS, BLOCK_SPEC_EFFECT_FANCY_EFFECT_WHEN_PERFECT_DROP, 5, 10},
        {1, BLOCK_SPEC_POSITION_ENTRANCE, BLOCK_SPEC_EFFECT_NICE_EFFECT_WHEN_PERFECT_DROP, 1, 3},
        {2, BLOCK_SPEC_POSITION_NONE, BLOCK_SPEC_EFFECT_NICE_EFFECT_WHEN_PERFECT_DROP, 1, 5},
        {2, BLOCK_SPEC_POSITION_ROOF, BLOCK_SPEC_EFFECT_NICE_EFFECT_WHEN_PERFECT_DROP, 5, 10},
        {2, BLOCK_SPEC_POSITION_EVERY_5_BLOCKS, BLOCK_SPEC_EFFECT_FANCY_EFFECT_WHEN_PERFECT_DROP, 5, 10},
        {2, BLOCK_SPEC_POSITION_ENTRANCE, BLOCK_SPEC_EFFECT_NICE_EFFECT_WHEN_PERFECT_DROP, 1, 3}
    };
    // Various power ups definitions!
    public static final int BLOCK_TYPE_FISRT_POWER_UP = 12;
    public static final int BLOCK_TYPE_POWER_UP_COMBO = 12;
    public static final int BLOCK_TYPE_POWER_UP_FREEZE = 13;
    public static final int BLOCK_TYPE_POWER_UP_LIFE = 14;
    public static final int BLOCK_TYPE_POWER_UP_POPULATION = 15;
    public static final int BLOCK_TYPE_LAST_POWER_UP = 15;
    public static final int BLOCK_TYPE_POWER_UP_NONE = -1;
    /**
     * Evaluates to four power-up types, 12 to 15 inclusive.
     */
    public static final int POWER_UPS_NUMBER = BLOCK_TYPE_LAST_POWER_UP - BLOCK_TYPE_FISRT_POWER_UP + 1;
    //
    private int mPowerUpType;
    private int mPowerUpTime;
    private static final int RES_BLOCK_LAND[] = {
        -1,
        -1,
        -1
    };
    //-----------------------------
    // Power Up Effect Constants
    private static final int POWER_UP_EFFECT_RES[] = {131124, 131120, 131122, 131126};
    private static final int POWER_UP_EFFECT_TIMES_TO_PLAY_ANIM[] = {1, 1, 1, 1};
    private int mPowerUpEffectType;
    private SpriteObject mSpritePowerUpEffect;
    //----------------------
    // Constants about on-block-effects.
    public static final int BLOCK_SPEC_EFFECT_NONE = -1;
    //------------------------
    // Sparks effect.
    private boolean mShowSparks;
    private SpriteObject mSpriteSpark;
    private int mSpriteSparkTimer;

    // Wobbling effect.
    private int mWooblingTime;
    private boolean mWooblingPass1;

    // Power Up sprite.
    private SpriteObject mBlockPowerUpSprite;

    // Currently used block sprite.
    public SpriteObject mBlockSprite;

    //
    private int mDropPointY;

    /**
     * One slot per RES_BLOCK_LAND entry; resetLandAnimation touches only the slots that are
     * non-null.
     */
    private SpriteObject[] mBlocksLand = new SpriteObject[RES_BLOCK_LAND.length];

    TowerBlock() {
        // Block sprites are reloaded for the current tower type.
        smBlocks = null;
        if (smBlocks == null) {
            smBlocks = new SpriteObject[RES.length];
            for (int i = 0; i < RES.length; i++) {
                // Sprite 0 is loaded for every tower type; the others are loaded only when their
                // spec row belongs to GameEngine.getTowerType().
                if (i == 0 || i >= BLOCK_TYPE_FISRT_POWER_UP) {
                    smBlocks[i] = ResourceManager.getAnimation(3, RES[i]);
                } else {
                    if (BLOCKS_SPECS[i][TowerBlock.BLOCK_SPEC_INDEX_TOWER_TYPE] == GameEngine.getTowerType()) {
                        smBlocks[i] = ResourceManager.getAnimation(3, RES[i]);
                    }
                }
            }
        }

        setState(BLOCK_UNUSED);
        // Starting at -1 makes the first setType call differ from the current type, so it always
        // assigns mBlockSprite.
        mType = -1;
        resetPowerEffect();
    }
    
    /**
     * Currently does nothing.
     * @param g
     * @param blockX
     * @param blockY
     */
    private void drawPowerUpEffect(Graphics g, int blockX, int blockY) {
    }

    /**
     * Currently does nothing.
     * @param a_time
     */
    private void updatePowerUpEffect(int a_time) {       
    }

    /**
     * Currently does nothing.
     * @param a_time
     */
    private void updateWoobling(int a_time) {
    }

    public void doDraw(Graphics g, int towerCenterX, int towerBottomY, int cameraX, int cameraY, TowerCrane towerCrane, int craneY, boolean drawEffect) {
        // Unused and respawning blocks are not drawn at all.
        if (getState() == BLOCK_UNUSED || getState() == BLOCK_RESPAWNING) {
            return;
        }

        // 
        int diff = mX - cameraX;
        // World offsets are scaled by 25/256 to screen pixels; an offset of 512 becomes 12800 >> 8
        // = 50.
        int blockX = (diff * 25 >> 8) + towerCenterX;
        diff = mY - cameraY;
        int blockY = towerBottomY - (diff * 25 >> 8);

        // Select the animation frame.
        if (BLOCKS_SPECS[mType][1] == BLOCK_SPEC_POSITION_NONE || BLOCKS_SPECS[mType][1] == BLOCK_SPEC_POSITION_EVERY_5_BLOCKS) {
            // Only basic and balcony blocks get tilt frames; roof and foyer sprites keep whatever
            // frame they already have.
            int blockTilt = 0;

            // The angle picks a frame: 12*182 or more gives 0, from 7*182 gives 1, above 2*182
            // gives 2, above -2*182 up to 2*182 gives 3, from -2*182 down gives 4, from -7*182
            // gives 5, and -12*182 or less gives 6. For example, setAngle(5) stores 1280, which is
            // at least 1274 and so picks frame 1.
            if (mAngle > (2 * 182)) {
                if (mAngle >= (7 * 182)) {
                    if (mAngle >= (12 * 182)) {
                        blockTilt = 0;
                    } else {
                        blockTilt = 1;
                    }
                } else {
                    blockTilt = 2;
                }
            } else if (mAngle <= (-7 * 182)) {
                if (mAngle <= (-12 * 182)) {
                    blockTilt = 6;
                } else {
                    blockTilt = 5;
                }
            } else if (mAngle <= (-2 * 182)) {
                blockTilt = 4;
            } else {
                blockTilt = 3;
            }

            // The power-up overlay takes the same frame, so it tilts with the block.
            mBlockSprite.setAnimationFrame(blockTilt);
            if (mBlockPowerUpSprite != null) {
                mBlockPowerUpSprite.setAnimationFrame(blockTilt);
            }

        }

        g.setColor(0, 255, 0);

        // Block hangs from the crane hook.
        if (getState() == BLOCK_SWINGING || getState() == BLOCK_LOWERING || getState() == BLOCK_RISING) {
            // While hanging, the hook's first collision box Y is rotated by the angle: the cosine
            // term, shifted right by 10, is converted to world units and measured from the rope
            // end, and the sine term below is added to blockX in screen units.
            int newY = -(towerCrane.mHookSprite.getCollisionBox(0).getY() * Utils.getCos(mAngle));
            newY = newY >> 10;
            newY = towerCrane.getRopeY() - ((newY << 8) / 25);
            diff = towerCrane.getRopeX() - cameraX;
            blockX = (diff * 25 >> 8) + towerCenterX;

            diff = newY - cameraY;
            blockY = towerBottomY - (diff * 25 >> 8);

            int X = -(towerCrane.mHookSprite.getCollisionBox(0).getY() * Utils.getSin(mAngle));
            X = X >> 10;
            blockX = blockX + X;
        }

        mBlockSprite.draw(g, blockX, blockY);

        drawPowerUpEffect(g, blockX, blockY);

        // The overlay is drawn after the block sprite, so it appears on top of it.
        if (mPowerUpType != BLOCK_TYPE_POWER_UP_NONE && mBlockPowerUpSprite != null) {
            mBlockPowerUpSprite.draw(g, blockX, blockY);
        }
    }

    public int getAngle() {
        return mAngle;
    }

    public int getBlockEffect() {
        // Reads the effect column of the spec row for the current type.
        return BLOCKS_SPECS[getType()][BLOCK_SPEC_INDEX_EFFECT];
    }

    public CollisionBox getCollisionBox(int which) {
        return mBlockSprite.getCollisionBox(which);
    }

    public int getDropPointY() {
        return mDropPointY;
    }

    public int getHeight() {
        return mBlockSprite.getHeight();
    }

    public int getPivotX() {
        return mBlockSprite.getPivotX();
    }

    public int getPivotY() {
        return mBlockSprite.getPivotY();
    }

    public int getPowerUpType() {
        return mPowerUpType;
    }

    public int getRoofType() {
        // Returns 1 for a roof block and 0 for any other type.
        return (BLOCKS_SPECS[getType()][1] == BLOCK_SPEC_POSITION_ROOF) ? 1 : 0;
    }

    public int getSpeedX() {
        return mSpeedX;
    }

    public int getSpeedY() {
        return mSpeedY;
    }

    public int getState() {
        return mState;
    }

    public int getTargetAngle() {
        return mTargetAngle;
    }

    public int getType() {
        return mType;
    }

    public int getX() {
        return mX;
    }

    public int getY() {
        return mY;
    }

    public boolean isFoyer() {
        return BLOCKS_SPECS[getType()][BLOCK_SPEC_INDEX_POSITION] == BLOCK_SPEC_POSITION_ENTRANCE;
    }

    public boolean isPowerUp() {
        return mPowerUpType != BLOCK_TYPE_POWER_UP_NONE;
    }

    public boolean isRoof() {
        return BLOCKS_SPECS[getType()][BLOCK_SPEC_INDEX_POSITION] == BLOCK_SPEC_POSITION_ROOF;
    }

    public int logicUpdate(int a_time, int limitY, boolean explodeOnContact) {
        if (getState() != BLOCK_UNUSED) {
            // Timers advance only while the block is not unused.
            mTimer += a_time;

            updatePowerUpEffect(a_time);

            mSpriteSparkTimer += a_time;
            // Clamped so that a negative a_time never leaves the spark timer below zero.
            if (mSpriteSparkTimer < 0) mSpriteSparkTimer = 0;

            updateWoobling(a_time);
        }

        return -1;
    }

    public void resetLandAnimation() {
        for (int i = 0; i < mBlocksLand.length; i++) {
            if (mBlocksLand[i] != null) {
                mBlocksLand[i].setAnimation(0, 1, false);
            }
        }
    }

    public void resetPowerEffect() {
    }

    public void setAngle(int angle) {
        // Shifts a whole-unit angle into 8 fractional bits, so 5 becomes 1280; setAngleAccuracy
        // takes a value already in that form.
        mAngle = angle << 8;
    }

    public void setAngleAccuracy(int angle) {
        mAngle = angle;
    }

    public void setDropPointY(int dropPoint) {
        mDropPointY = dropPoint;
    }

    public void setPosition(int x, int y) {
        mX = x;
        mY = y;
    }

    public void setPowerUpEffect(int effect) {
    }

    public void setPowerUpType(int p) {
        mPowerUpType = p;
    }

    public void setShowSparks(boolean show) {
    }

    /**
     * Set block's speed.
     * @param speedx
     * @param speedy
     */
    public void setSpeed(int speedx, int speedy) {
        mSpeedX = speedx;
        mSpeedY = speedy;
    }

    public void setState(int state) {
        mState = state;
        // Every state change restarts the state timer.
        mTimer = 0;
    }

    public void setTargetAngle(int angle) {
        mTargetAngle = angle << 8;
    }

    public void setType(int type) {
        setPowerUpType(BLOCK_TYPE_POWER_UP_NONE);
        // The sprite is swapped only when the type changes, so setting the same type again keeps
        // the current sprite object.
        if (type != mType) {
            mBlockSprite = smBlocks[type];
        }
        mType = type;
        mTimer = 0;
    }

    public void setType(int floor, int towerType, int height, int diff, int towerMinDiff) {
        // towerType identifies tower specs.

        int position = -1;
        // Height 0 is checked first, so the bottom block is given the entrance position even if it
        // is also the last level.
        if (height == 0) {
            position = BLOCK_SPEC_POSITION_ENTRANCE;
        } else if (floor == 0 && height == Tuner.TOWER_HEIGHTS[towerType] - 1) {// Building's last level, select the roof.
            position = BLOCK_SPEC_POSITION_ROOF;
        }

        int randOption = -1;

        // Examples: tower type 1, floor 0, height 10 below the top matches rows 4 and 6 and keeps
        // 6, the commercial balcony; tower type 0 at height 0 matches rows 0 and 3 and keeps 3,
        // the residential foyer. A non-zero floor never sets the roof position.
        for (int k = 0; k < BLOCKS_SPECS.length; k++) {
            if (BLOCKS_SPECS[k][BLOCK_SPEC_INDEX_TOWER_TYPE] == towerType // Block is valid for this tower
                    && (BLOCKS_SPECS[k][BLOCK_SPEC_INDEX_POSITION] == BLOCK_SPEC_POSITION_NONE // Special position is optional
                    || BLOCKS_SPECS[k][BLOCK_SPEC_INDEX_POSITION] == position // Fits to the entrance or roof
                    || (BLOCKS_SPECS[k][BLOCK_SPEC_INDEX_POSITION] == BLOCK_SPEC_POSITION_EVERY_5_BLOCKS && height > 0 && (height % 5) == 0))) { // Fits to balcony with 5 block difference.
                randOption = k;
                // The first matching special block wins; otherwise the last match is used.
                if (floor != 0 && BLOCKS_SPECS[k][BLOCK_SPEC_INDEX_POSITION] != BLOCK_SPEC_POSITION_NONE) {
                    break;
                }
            }
        }

        int type = randOption;

        setType(type);
    }

    public void setX(int x) {
        mX = x;
    }

    public void setY(int y) {
        mY = y;
    }

    public boolean showSparks() {
        return false;
    }

    public void startWoobling() {
    }
}
