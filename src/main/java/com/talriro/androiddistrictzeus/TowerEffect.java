/*
 * Keeps a fixed pool of five on-screen effects, each slot holding a type, world position, number
 * option, timer and the block level at which it is drawn. set claims the first free slot,
 * logicUpdate ages slots and frees them by timer or finished animation, and two draw passes render
 * them: doDraw for numbers and drop sprites level by level, doDrawOnTopOfBlocks for power-up types
 * 4 to 7 with their caption. Each type owns one sprite shared by every slot of that type.
 */
package com.talriro.androiddistrictzeus;

import javax.microedition.lcdui.Graphics;

/**
 * Effect. 
 */
public class TowerEffect {

    /**
     * Marks a free slot, a type without a sprite, and a duration that lasts until the animation
     * ends.
     */
    public static final int EFFECT_NONE = -1;
    
    /** Offsets added to a number to select its suffix */
    public static final int EFFECT_NUMBERS_POWER_UPS = 20000;
    public static final int EFFECT_NUMBERS_SECONDS = 10000;

    // Effects
    public static final int EFFECT_DROP = 0;
    public static final int EFFECT_DROP_IMPACT = 1;
    public static final int EFFECT_DROP_PERFECT = 2;
    public static final int EFFECT_NUMBERS = 3;
    public static final int EFFECT_DROP_PERFECT_POWER_UP_FIRST = 4;
    public static final int EFFECT_DROP_PERFECT_POWER_UP_LAST = 7;
    
    /** Resource ids of effects */
    private int [] EFFECTS_RES = {
        EFFECT_NONE, // no sprite
        131166,
        EFFECT_NONE, // no sprite
        131128, // shared with the combo numbers
        131125,
        131121,
        131123,
        131127
    };

    /** Durations of effects */
    private int [] EFFECTS_DURATION = {
        EFFECT_NONE, // until the animation finishes
        EFFECT_NONE, // until the animation finishes
        EFFECT_NONE, // until the animation finishes
        3000, // numbers
        900,
        900,
        900,
        900
    };
    
    /** Max number of effects that can be on the screen */
    public static final int EFFECTS_MAX_NUMBER = 5;
    /** The last number drawn as text */
    private int mpreviousNumber = -1;

    // Effect info.
    private int[] mX = new int[EFFECTS_MAX_NUMBER];
    private int[] mY = new int[EFFECTS_MAX_NUMBER];
    private int[] mType = new int[EFFECTS_MAX_NUMBER];
    /**
     * Layer filter for doDraw: a negative value draws at every level, otherwise only when the
     * passed block index matches; set caps it at 3.
     */
    private int[] mDrawAfterBlock = new int[EFFECTS_MAX_NUMBER];
    private int[] mOptions = new int[EFFECTS_MAX_NUMBER];
    private int[] mTimer = new int[EFFECTS_MAX_NUMBER];

    // Visual.
    private SpriteObject[] mSprites;
    /**
     * Cached text for the fallback number path, rebuilt only when the number changes.
     */
    private String mTragetStr;
    private String mPowerUpEffectString1;
    private String mPowerUpEffectString2;
    private String mPowerUpEffectString3;
    private String mPowerUpEffectString4;
    /**
     * Caption shared by all power-up slots; the power-up effect set last decides it.
     */
    private String mPowerUpEffectString;

    public TowerEffect() {
        // Objects.
        mSprites = new SpriteObject[EFFECTS_RES.length];

        // Create sprites.
        for (int i = EFFECTS_RES.length-1; i >= 0; --i) {
            // Types 0 and 2 have no resource, so their sprite entries stay null and every later
            // use checks for null.
            if (EFFECTS_RES[i] != EFFECT_NONE) {
                mSprites[i] = ResourceManager.getAnimation(3, EFFECTS_RES[i]);
            }
        }

        mPowerUpEffectString1 = Toolkit.getText(82);
        mPowerUpEffectString2 = Toolkit.getText(83);
        mPowerUpEffectString3 = Toolkit.getText(84);
        mPowerUpEffectString4 = Toolkit.getText(85);
        // The fourth caption gets its parameter replaced with "50" once, here.
        mPowerUpEffectString4 = Toolkit.replaceParameters(mPowerUpEffectString4, new String[]{"50"});
    }

    /** Draws effects. */
    public void doDraw(Graphics g, int posX, int posY, int cranePosX,  int cranePosY, int blockIndex) {
        SpriteObject sprite;
        int numberText;
        int strPosX;
        int strPosY;
        int type;

        for (int i = 0; i < EFFECTS_MAX_NUMBER; ++i) {          
            type = mType[i];

            if (type != EFFECT_NONE && (mDrawAfterBlock[i] < 0 || blockIndex == mDrawAfterBlock[i])) {
                strPosX = posX + ((mX[i] - cranePosX) * 25 >> 8);
                strPosY = posY - ((mY[i] - cranePosY) * 25 >> 8);

                switch (type) {
                    case TowerEffect.EFFECT_NUMBERS:
                        numberText = mOptions[i];
                        char sign = ' ';
                        // The larger offset is tested first, so values of 20000 and up never get
                        // the 's' suffix.
                        if (numberText >= EFFECT_NUMBERS_POWER_UPS) {
                            sign = 'p';
                            numberText -= EFFECT_NUMBERS_POWER_UPS;
                        } else if (numberText >= EFFECT_NUMBERS_SECONDS) {
                            sign = 's';
                            numberText -= EFFECT_NUMBERS_SECONDS;
                        }

                        // Uses the numbers sprite when it loaded and falls back to text in the
                        // title font.
                        if (mSprites[type] != null) {
                            Utils.drawNumber(g, mSprites[type], numberText, -1, sign,
                                    true, strPosX, strPosY, 0, Graphics.HCENTER | Graphics.VCENTER);
                        } else {
                            if (mpreviousNumber != numberText) {
                                mpreviousNumber = numberText;
                                mTragetStr = null;
                                mTragetStr = "+" + numberText + sign;
                            }
                            Game.smTitleFont.drawString(g, mTragetStr, strPosX, strPosY, Graphics.TOP | Graphics.HCENTER);
                        }
                        break;

                    default:
                        // Power-up types are skipped here because doDrawOnTopOfBlocks draws them.
                        if (type >= EFFECT_DROP_PERFECT_POWER_UP_FIRST
                                && type <= EFFECT_DROP_PERFECT_POWER_UP_LAST) {
                            // Draw is done elsewere.
                            continue;
                        }
                        // Sprite based.
                        sprite = mSprites[type];
                        if (sprite != null) {
                            sprite.draw(g, strPosX, strPosY);
                        }
                        break;
                }
            }
        }
    }

    /* Draws effect that take entire visible screen and are displayed on top of everything. */
    public void doDrawOnTopOfBlocks(Graphics g, int posX, int posY, int cranePosX, int cranePosY) {
        // Power-up effects ignore their world Y and sit at 60 percent of screen height; only X
        // follows the world.
        int drawY = Toolkit.getScreenHeight() * 6/10;

        for (int i = 0; i < 5; ++i) {
            int type = mType[i];

            if (type != EFFECT_NONE 
                    && type >= EFFECT_DROP_PERFECT_POWER_UP_FIRST
                    && type <= EFFECT_DROP_PERFECT_POWER_UP_LAST) {
                int drawOnX = posX + ((mX[i] - cranePosX) * 25 >> 8);

                if (mSprites[type] != null) {
                    mSprites[type].draw(g, drawOnX, drawY);
                }

                if (mSprites[type] != null
                        && mPowerUpEffectString != null && mPowerUpEffectString != "") {
                    // Places the caption's bottom edge at the bottom of the sprite's first
                    // collision box.
                    int textHeight = mSprites[type].getCollisionBox(0).getY()
                            + mSprites[type].getCollisionBox(0).getHeight();
                    Game.smTitleFont.drawString(g, mPowerUpEffectString, drawOnX, textHeight + drawY,
                            Graphics.HCENTER | Graphics.BOTTOM);
                }
            }
        }
    }

    public void logicUpdate(int ms) {
        for (int i = 0; i < EFFECTS_MAX_NUMBER; ++i) {
            if (mType[i] != EFFECT_NONE) {
                int type = mType[i];

                // Slots of the same type share one sprite, so two such slots advance it twice per
                // update.
                if (mSprites[type] != null) {
                    // Update animation.
                    mSprites[type].logicUpdate(ms);
                }

                // Types with duration -1 and a sprite end with their animation; others count
                // mTimer up to the duration, e.g. numbers end after 3000 ms. Type 2 has no sprite,
                // so its check ms >= -1 frees it on the first update.
                if (EFFECTS_DURATION[type] == EFFECT_NONE && mSprites[type] != null) {
                    if (mSprites[type].isFinishedAnimation()) {
                        // Set it free.
                        mType[i] = EFFECT_NONE;
                    }
                } else {
                    mTimer[i] += ms;
                    if (mTimer[i] >= EFFECTS_DURATION[type]) {
                        // Set it free.
                        mType[i] = EFFECT_NONE;
                    }
                }
            }
        }
    }

    /**
     * Only types are cleared; set reinitialises every other field of a slot when it claims it.
     */
    public void reset() {
        // Clear.
        for (int i = 0; i < EFFECTS_MAX_NUMBER; ++i) {
            mType[i] = EFFECT_NONE;
        }
    }

    public void set(int toX, int toY, int type, int stackedLevel, int numberAdded) {
        // Find first unused.
        for (int i = 0; i < EFFECTS_MAX_NUMBER; ++i) {
            // When all five slots are busy the call does nothing and the effect is dropped.
            if (mType[i] == EFFECT_NONE) {
                // Draw.
                stackedLevel = stackedLevel >= 4 ? 3 : stackedLevel;
                mType[i] = type;
                mX[i] = toX;
                mY[i] = toY;
                mOptions[i] = numberAdded;
                mTimer[i] = 0;
                mDrawAfterBlock[i] = stackedLevel;

                // Resets the animation of the type's shared sprite, which also affects any older
                // slot of that type.
                if (mSprites[type] != null) {
                    // Sprite animation.
                    mSprites[type].setAnimation(0, 1, true);
                }

                // Only power-up types change the caption; other types leave the previous one in
                // place.
                switch (type) {
                    case EFFECT_DROP_PERFECT_POWER_UP_FIRST:
                        mPowerUpEffectString = mPowerUpEffectString1;
                        break;
                    case EFFECT_DROP_PERFECT_POWER_UP_FIRST + 1:
                        mPowerUpEffectString = mPowerUpEffectString2;
                        break;
                    case EFFECT_DROP_PERFECT_POWER_UP_FIRST + 2:
                        mPowerUpEffectString = mPowerUpEffectString3;
                        break;
                    case EFFECT_DROP_PERFECT_POWER_UP_FIRST + 3:
                        mPowerUpEffectString = mPowerUpEffectString4;
                        break;
                }
                // Stops at the first free slot so one call fills only one.
                break;
            }
        }
    }
}
