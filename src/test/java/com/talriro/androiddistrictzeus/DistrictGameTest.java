/*
 * Plays the district mode from start to finish on the emulated MIDlet. It goes through the play
 * menu and the tutorials, places a block right of the metro, chooses Build tower and a slot, and
 * then drops every floor with TowerPlay. At the end it checks that the map's selected tower has
 * the rating and population the scorecard showed. Every step waits on Game or GameEngine state or
 * on a soft-key label, because the game runs on its own thread.
 */
package com.talriro.androiddistrictzeus;

import static com.talriro.androiddistrictzeus.MicroEmuTestSupport.key;
import static com.talriro.androiddistrictzeus.MicroEmuTestSupport.tap;
import static com.talriro.androiddistrictzeus.MicroEmuTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.midlet.MIDlet;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class DistrictGameTest
{
    private static final int RIGHT = -4;
    private static final int FIRE = -5;

    /**
     * Play -> Build district: the welcome box, the intro and the map tutorial; a road block from
     * the queue on the tile right of the metro; Build tower on its slider and Build on a slot;
     * the tower game, where every floor and the roof are dropped at the left end of the swing;
     * back on the map the slot holds the tower, with the rating and population of the build.
     */
    @Test
    public void placesABlockAndBuildsATower() throws Exception
    {
        MicroEmuTestSupport.clearRecordStores();
        MIDlet midlet = MicroEmuTestSupport.startMidlet();
        try
        {
            // -7 is the key passed to toMainMenu here; CheatsTest passes its YES code instead.
            MicroEmuTestSupport.toMainMenu(-7);
            waitFor("the play menu", () ->
            {
                // The tap is repeated on each poll until Game reaches state 14, the play menu, so
                // one tap lost during a transition does not hang the test.
                tap(312, 58);
                return Game.mCurrentState == 14;
            });
            key(FIRE);
            // Both conditions are needed: Game is already in state 44 while the engine still
            // reports state 0.
            waitFor("the map", () -> Game.mCurrentState == 44 && GameEngine.smInstance.getGameState() != 0);
            GameEngine engine = GameEngine.smInstance;
            MapScreen map = engine.getMapScreenInstance();
            TowerPlay.pressUntil(FIRE, "the grid after the tutorial", () -> engine.getGameState() == GameEngine.GS_DISTRICT_GRID_SELECTION);

            // The cursor starts on the metro; the dirt right of it takes a block (soft key 42, Build).
            key(RIGHT);
            // The label is checked before FIRE, so the press acts on the new tile and not on the
            // metro.
            waitFor("Build on the tile right of the metro", () -> Toolkit.getSoftKey(1) == 42);
            assertEquals(5, map.getSelectedGridType());
            key(FIRE);
            waitFor("the new block's slider", () -> engine.getGameState() == GameEngine.GS_DISTRICT_BLOCK_NEW_UI);
            // After FIRE the selected tile has type 0 instead of 5, the dirt it was before.
            assertEquals(0, map.getSelectedGridType());
            waitFor("Build tower on the slider", () -> Toolkit.getSoftKey(1) == 0);
            key(FIRE);
            waitFor("Build on a free slot", () -> engine.getGameState() == GameEngine.GS_DISTRICT_BLOCK_SLOT_SELECTION
                    && Toolkit.getSoftKey(1) == 42);
            key(FIRE);
            waitFor("the tower game", () -> Game.mCurrentState == 33);
            TowerPlay.pressUntil(FIRE, "the build after its tutorial", () -> engine.getGameState() == GameEngine.GS_DISTRICT_BUILD_MODE);

            TowerLogic tower = engine.getTowerLogicInstance();
            // On each turn the test notes the height and drops at the left end (-1). It then waits
            // until either a floor is added or build mode ends; the second case, after the roof,
            // is what ends the loop.
            while (engine.getGameState() == GameEngine.GS_DISTRICT_BUILD_MODE)
            {
                int height = tower.getTowerHeight();
                TowerPlay.dropAtEnd(tower, -1);
                waitFor("floor " + (height + 1), () -> tower.getTowerHeight() > height
                        || engine.getGameState() != GameEngine.GS_DISTRICT_BUILD_MODE);
            }
            waitFor("the results", () -> engine.getGameState() == GameEngine.GS_SCORECARD && Toolkit.getSoftKey(1) == 1);
            assertTrue(tower.isMaxHeight());
            // no floor missed: the three lives stay (a power-up caught on the way adds one)
            assertTrue(tower.getLives() >= 3);
            // Rating and population are read from the scorecard now, so they can be compared with
            // the map after FIRE.
            int rating = tower.getTowerRating();
            int population = tower.getPopulation();
            assertTrue(rating >= 1 && population > 0);

            key(FIRE);
            waitFor("the stars of the new tower", () -> Game.mCurrentState == 44
                    && engine.getGameState() == GameEngine.GS_DISTRICT_TOWER_INFO_BLINK);
            assertTrue(map.isTowerSelected());
            // The map has to report the same values the tower game produced, which shows the
            // result reached the slot.
            assertEquals(rating, map.getTowerRating());
            assertEquals(population, map.getTowerPopulation());
        }
        finally
        {
            MIDletBridge.getMIDletAccess(midlet).destroyApp(true);
        }
    }
}
