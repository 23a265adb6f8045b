/*
 * Plays a quick game to its end through the emulator and checks lives, tower height, population
 * and the high-score tables. Blocks are dropped with the TowerPlay helpers, and each drop's result
 * is awaited before the next, because the game lands blocks on its own thread. A game state of 44
 * marks the results. The right soft key is then pressed until the flow leaves state 33.
 */
package com.talriro.androiddistrictzeus;

import static com.talriro.androiddistrictzeus.MicroEmuTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.midlet.MIDlet;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class QuickGameTest
{
    /**
     * Play -> Quick game. Blocks dropped at the same end of the swing stack up and bring
     * residents; each drop at the other end misses and costs one of the three lives. At 0 lives
     * the results come, the height and the population are in high-score tables 0 and 1, and Menu
     * (the right soft key) leaves the game.
     */
    @Test
    public void quickGameToTheResultsAndTheMenu() throws Exception
    {
        MicroEmuTestSupport.clearRecordStores();
        MIDlet midlet = MicroEmuTestSupport.startMidlet();
        try
        {
            // The returned engine's tower logic is the object the drops and checks below act on.
            GameEngine engine = TowerPlay.startGame(1, 1);
            TowerLogic tower = engine.getTowerLogicInstance();
            assertEquals(3, tower.getLives());

            // End 1 stacks; the wait is needed because the height changes only when the block
            // lands.
            TowerPlay.dropAtEnd(tower, 1);
            waitFor("the first block", () -> tower.getTowerHeight() == 1);
            TowerPlay.dropAtEnd(tower, 1);
            waitFor("the second block", () -> tower.getTowerHeight() == 2);
            assertTrue(tower.getPopulation() > 0);

            // Each miss must cost one life and leave the height at 2: the lives go 2, 1, 0.
            for (int lives = 2; lives >= 0; lives--)
            {
                // The loop counter changes, so an effectively final copy is what the lambda
                // captures.
                int expected = lives;
                TowerPlay.dropAtEnd(tower, -1);
                waitFor("a life lost", () -> tower.getLives() == expected);
                assertEquals(2, tower.getTowerHeight());
            }
            waitFor("the results", () -> engine.getGameState() == 44);
            IHighScore scores = Toolkit.getHighScoreManager();
            // The first entry returned for table 0 is the height, 2; table 1 holds the final
            // population.
            assertEquals(2, scores.getScore(0, 1)[0]);
            assertEquals(tower.getPopulation(), scores.getScore(1, 1)[0]);

            TowerPlay.pressUntil(-7, "the menus", () -> Game.mCurrentState != 33);
        }
        finally
        {
            MIDletBridge.getMIDletAccess(midlet).destroyApp(true);
        }
    }
}
