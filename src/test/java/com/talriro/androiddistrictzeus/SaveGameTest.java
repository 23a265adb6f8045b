/*
 * Covers saving a game. The first test runs the MIDlet in the licence mode it reports and checks
 * that a requested save writes no gamedata record. The second test builds a district, writes the
 * record in the order Game.saveGame uses, and reads it into a second engine. It then checks
 * progression, statistics and one district's fields. Last, it saves the loaded engine again and
 * compares the bytes, so anything saveGame writes but loadGame drops shows as a mismatch.
 */
package com.talriro.androiddistrictzeus;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import javax.microedition.midlet.MIDlet;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class SaveGameTest
{
    /** The licence stand-in refuses, so the game runs as the free trial and saves no game. */
    @Test
    public void theFreeTrialSavesNothing() throws Exception
    {
        MicroEmuTestSupport.clearRecordStores();
        MIDlet midlet = MicroEmuTestSupport.startMidlet();
        try
        {
            // The licence mode is read once start-up has reached the language query.
            MicroEmuTestSupport.waitFor("the language query", () -> Game.mCurrentState == 7);
            assertEquals(4, Toolkit.getLicenseManager().getLicenseMode());
            // The game clears the flag once it has handled the save request, so the wait ends only
            // after that handling.
            Game.smSaveGameProgress = true;
            MicroEmuTestSupport.waitFor("the save", () -> !Game.smSaveGameProgress);
            assertNull(Toolkit.readRecordByteArray("gamedata"));
        }
        finally
        {
            MIDletBridge.getMIDletAccess(midlet).destroyApp(true);
        }
    }

    /**
     * The gamedata record as Game.saveGame writes it (first-play flag, quick-game progression,
     * statistics and map), after a turn on the district map, read back as Game.loadGame reads it
     * into a new game: the same map, which saves to the same record.
     */
    @Test
    public void theSavedMapIsReadBack() throws Exception
    {
        DistrictRulesTest.setUp();
        GameEngine engine = DistrictRulesTest.newEngine(3);
        MapScreen map = engine.getMapScreenInstance();
        // One turn on the map: block placement, tiles filled with rating 2, then turn and district
        // values updated, so the saved map differs from a fresh one.
        map.updateBlockPlacement();
        map.autoTileFill(2);
        map.updateTurnValues();
        map.updateDistrictValues();
        engine.setMaxStatistic(7, 1);
        GameProgression.getInstance().setValue(0, 3);
        // The write order is boolean, progression, engine, and the reads below must follow the
        // same order, or each part would read another's bytes.
        DChocByteArray record = DChocByteArray.createByteArrayForWriting();
        record.writeBoolean(false);
        GameProgression.getInstance().save(record);
        engine.saveGame(record);
        byte[] saved = record.toByteArray();

        GameEngine loaded = DistrictRulesTest.newEngine(4);
        // The progression is reset before loading, so the 3 checked afterwards comes from the
        // record and not from the earlier setValue.
        GameProgression.getInstance().reset();
        DChocByteArray in = new DChocByteArray(saved);
        assertEquals(false, in.readBoolean());
        GameProgression.getInstance().load(in);
        loaded.loadGame(in);
        assertEquals(3, GameProgression.getInstance().getValue(0));
        assertEquals(1, loaded.getStatistic(7));
        // District (5, 4) is compared field by field with the one the first engine built.
        MapScreen.District block = loaded.getMapScreenInstance().getDistrict(5, 4);
        MapScreen.District original = map.getDistrict(5, 4);
        assertEquals(original.roadType, block.roadType);
        assertEquals(2, block.tileRating);
        assertArrayEquals(original.slots, block.slots);
        assertArrayEquals(original.population, block.population);

        // A second save from the loaded engine must give the same bytes as the first.
        DChocByteArray again = DChocByteArray.createByteArrayForWriting();
        again.writeBoolean(false);
        GameProgression.getInstance().save(again);
        loaded.saveGame(again);
        assertArrayEquals(saved, again.toByteArray());
    }
}
