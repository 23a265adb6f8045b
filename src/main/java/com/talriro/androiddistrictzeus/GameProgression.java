/*
 * Holds the quick game's checkpoint snapshot as one flat int array in a lazily created singleton.
 * saveCurrentTower fills the tower slots, and the caller sets lives and population with setValue.
 * save and load write and read every slot in index order as ints, so the record's length and
 * layout follow the array exactly.
 */
package com.talriro.androiddistrictzeus;

import java.io.EOFException;

/**
 * The quick game's progress: the snapshot taken at the last checkpoint passed, which the next
 * quick game starts from (TowerLogic.reset). Slots: 0 the number of checkpoints passed (0 = none),
 * 1 wave, 2 lives, 3 population, 4 tower offset, 5 tower bottom, 6.. the block table. Kept in the
 * "gamedata" record as one int per slot.
 */
public class GameProgression
{
    private static final int BLOCK_TABLE_SLOT = 6;

    /**
     * Created by the first getInstance call and kept for the whole run.
     */
    private static GameProgression smInstance;

    /**
     * Six fixed slots followed by the block table, all zero until they are set or loaded.
     */
    private final int[] mValues = new int[BLOCK_TABLE_SLOT + TowerLogic.MAX_BLOCKS_TO_REMEMBER];

    private GameProgression()
    {
    }

    public static GameProgression getInstance()
    {
        if (smInstance == null)
        {
            smInstance = new GameProgression();
        }
        return smInstance;
    }

    public int getValue(int slot)
    {
        return mValues[slot];
    }

    public void setValue(int slot, int value)
    {
        mValues[slot] = value;
    }

    /** Lives and population are set on their own (setValue 2 and 3). */
    public void saveCurrentTower(int[] blockTable, int towerWave, int checkPoint, int towerOffset, int towerBottom)
    {
        mValues[0] = checkPoint;
        mValues[1] = towerWave;
        mValues[4] = towerOffset;
        mValues[5] = towerBottom;
        // Copies blockTable.length entries, so a shorter table leaves the later block slots with
        // their old values.
        System.arraycopy(blockTable, 0, mValues, BLOCK_TABLE_SLOT, blockTable.length);
    }

    public void reset()
    {
        for (int i = 0; i < mValues.length; i++)
        {
            mValues[i] = 0;
        }
    }

    public DChocByteArray save(DChocByteArray out)
    {
        for (int i = 0; i < mValues.length; i++)
        {
            out.writeInt(mValues[i]);
        }
        return out;
    }

    /** A record that ends early throws; Game then resets the whole game. */
    public DChocByteArray load(DChocByteArray in) throws EOFException
    {
        for (int i = 0; i < mValues.length; i++)
        {
            mValues[i] = in.readInt();
        }
        return in;
    }
}
