/*
 * Builds a GameEngine with no display or MIDlet, seeds the random numbers, and prepares its
 * MapScreen the way the game does. It resets, runs every loading step, sets the first-visit
 * values, and does a save-and-load round trip that moves the cursor right of the metro. On that
 * map the tests fill the block with autoTileFill and check MapScreen's turn score, population and
 * ratio-meter results. Each seed gives the same block every time, so the expected counts can be
 * fixed per seed.
 */
package com.talriro.androiddistrictzeus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.EOFException;
import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The district's rules on a map set up as the program sets it up: reset, loaded, the first visit's cranes
 * and road queue, and a saved map read back with the cursor on the tile right of the metro.
 */
public class DistrictRulesTest
{
    /** Road types with a west edge, which meets the metro's east edge (MapScreen.isWestRoadType). */
    private static final Integer[] WEST_ROADS = {2, 5, 8, 9, 11, 12, 13, 14, 15};

    /**
     * The maths and sine tables are built once, before any engine is created.
     */
    @BeforeClass
    public static void setUp()
    {
        MicroEmuTestSupport.init();
        Utils.initMath();
        Utils.initSinTable();
    }

    /**
     * A new engine whose map has the cursor on the dirt right of the metro, the random numbers
     * coming from the seed.
     */
    static GameEngine newEngine(long seed) throws EOFException
    {
        // Setting the seed first makes the block layout the same on every run with that seed.
        Utils.setSeed(seed);
        GameEngine engine = new GameEngine(null, null, null, null, null, null);
        engine.resetGame();
        MapScreen map = engine.getMapScreenInstance();
        // Every loading step runs in order, up to the count the map reports.
        for (int step = 0; step < map.getLoadingCount(); step++)
        {
            map.load(0, step);
        }
        map.setFirstTimeValues();
        // The save starts with the cursor: its length, then the column.
        byte[] save = map.saveGame(new DChocByteArray()).toByteArray();
        // Byte 7 is set to 5, which moves the cursor's column to 5; the tests then read that tile
        // through getDistrict(5, 4).
        save[7] = 5;
        map.loadGame(new DChocByteArray(save));
        return engine;
    }

    /**
     * A block of three-star residential towers right of the metro (6 residents per floor of a
     * ten-floor tower). When its road has a west edge it is connected, and the turn scores 100 per
     * star of the block and counts the towers' residents; an unconnected block counts nothing.
     * Once counted, the next turn changes nothing.
     */
    @Test
    public void turnScoreAndPopulation() throws EOFException
    {
        // Between them, seeds 3 and 4 cover both cases, connected and unconnected, depending on
        // the road type they draw.
        for (long seed : new long[] {3, 4})
        {
            MapScreen map = newEngine(seed).getMapScreenInstance();
            assertEquals(5, map.getSelectedGridType());
            map.updateBlockPlacement();
            // The value 3 passed here is the tileRating asserted below.
            map.autoTileFill(3);
            MapScreen.District block = map.getDistrict(5, 4);
            boolean connected = Arrays.asList(WEST_ROADS).contains(block.roadType);
            assertEquals(connected, block.connected);
            assertEquals(3, block.tileRating);
            int population = 0;
            // Only the corner slots 0, 2, 6 and 8 are checked; a value of 14 there means a tower
            // with 60 residents, 6 per floor over 10 floors.
            for (int slot : new int[] {0, 2, 6, 8})
            {
                if (block.slots[slot] == 14)
                {
                    assertEquals(60, block.population[slot]);
                    population += 60;
                }
            }
            assertTrue(population >= 120);

            map.updateTurnValues();
            // Example: a connected block with three stars scores 3 × 100 = 300.
            assertEquals(connected ? 300 : 0, map.getScoreChange());
            assertEquals(connected ? population : 0, map.getPopulationChange());
            // Once the district values are updated, the next turn finds nothing new, so both
            // changes are 0.
            map.updateDistrictValues();
            map.updateTurnValues();
            assertEquals(0, map.getScoreChange());
            assertEquals(0, map.getPopulationChange());
        }
    }

    /**
     * The meter shows blue until there are as many residential towers as its maximum (3, raised
     * by a tower past it); then red (commercial) is shown. Seeds 2 and 9 give blocks with two and
     * four free slots.
     */
    @Test
    public void ratioMeter() throws EOFException
    {
        for (long seed : new long[] {2, 9})
        {
            MapScreen map = newEngine(seed).getMapScreenInstance();
            // Before any block is placed, the blue meter is the one shown.
            map.updateActiveRatioMeter();
            assertTrue(map.isShowBlueRatio());
            map.updateBlockPlacement();
            map.autoTileFill(1);
            map.updateActiveRatioMeter();
            int towers = 0;
            for (int slot : map.getDistrict(5, 4).slots)
            {
                // A slot value of 12 is counted as a residential tower.
                towers += slot == 12 ? 1 : 0;
            }
            assertEquals(seed == 2 ? 2 : 4, towers);
            // With seed 2 there are 2 towers, so the maximum stays 3 and blue is still shown. With
            // seed 9 there are 4, so the maximum rises to 4 and red is shown.
            assertEquals(Math.max(3, towers), map.getBlueRatioMax());
            assertEquals(towers < 3, map.isShowBlueRatio());
            assertEquals(towers >= 3, map.isShowRedRatio());
            assertFalse(map.isShowGreenRatio());
            assertEquals(0, map.getRedRatio());
        }
    }
}
