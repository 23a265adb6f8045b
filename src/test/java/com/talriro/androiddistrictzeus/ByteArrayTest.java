/*
 * Writes a boolean flag and then the GameProgression data into one byte record, then checks two
 * things. First, resetting the progression and reading the record back restores the values at the
 * positions the assertions name. Second, a copy of the record that is one byte short makes load
 * throw EOFException.
 */
package com.talriro.androiddistrictzeus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.EOFException;
import java.util.Arrays;

import org.junit.Test;

/** The start of the "gamedata" record, as Game.saveGame writes it and Game.loadGame reads it. */
public class ByteArrayTest
{
    @Test
    public void gameDataReadsBackAndAShortRecordEndsInEOFException() throws EOFException
    {
        GameProgression progression = GameProgression.getInstance();
        int[] blockTable = new int[TowerLogic.MAX_BLOCKS_TO_REMEMBER];
        // Entry 19 of the block table is expected back as value 25 once the record is loaded.
        blockTable[19] = -300;
        progression.saveCurrentTower(blockTable, 3, 2, -70000, 5);
        progression.setValue(2, 1);
        DChocByteArray out = DChocByteArray.createByteArrayForWriting();
        // The flag goes in before the progression data, so the reader must take it with
        // readBoolean before load for the offsets to line up.
        out.writeBoolean(true);
        out = progression.save(out);
        byte[] record = out.toByteArray();

        // Resetting first ensures the assertions below see the loaded values and not the ones left
        // by the save.
        progression.reset();
        DChocByteArray in = new DChocByteArray(record);
        assertTrue(in.readBoolean());
        progression.load(in);
        assertEquals(2, progression.getValue(0));
        assertEquals(1, progression.getValue(2));
        assertEquals(-70000, progression.getValue(4));
        assertEquals(-300, progression.getValue(25));

        in = new DChocByteArray(Arrays.copyOf(record, record.length - 1));
        // Without this read the load would start one byte early; with it, load runs out of data
        // only at its last field.
        in.readBoolean();
        try
        {
            progression.load(in);
            fail("a record that ends early must throw EOFException");
        }
        catch (EOFException expected)
        {
        }
    }
}
