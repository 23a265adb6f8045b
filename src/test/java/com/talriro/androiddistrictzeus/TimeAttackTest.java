/*
 * Plays a time-attack game until its clock runs out and then retries, through the emulator. Two
 * blocks are dropped with the TowerPlay helpers, and each is awaited until it has landed. The test
 * checks that the clock stays full until the first drop and then runs. It shortens the clock by
 * writing mTimeLeft directly, waits for the results state, and checks the timer text and
 * high-score table 2. Fire on the results must start a fresh game.
 */
package com.talriro.androiddistrictzeus;

import static com.talriro.androiddistrictzeus.MicroEmuTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import javax.microedition.midlet.MIDlet;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class TimeAttackTest
{
    /**
     * Play -> Time attack. The 0:30 clock waits for the first drop, then runs; at 0:00 the game
     * ends with the height in high-score table 2, and FIRE on the results (Retry) starts again.
     */
    @Test
    public void timeAttackRunsOutAndRestarts() throws Exception
    {
        MicroEmuTestSupport.clearRecordStores();
        MIDlet midlet = MicroEmuTestSupport.startMidlet();
        try
        {
            // The returned engine's tower logic holds the clock and the height checked below.
            GameEngine engine = TowerPlay.startGame(2, 3);
            TowerLogic tower = engine.getTowerLogicInstance();

            TowerPlay.dropAtEnd(tower, 1);
            // Read right after the drop, before the block lands: the clock must still be full.
            assertEquals(30000, tower.getTimeLeft());
            waitFor("the first block", () -> tower.getTowerHeight() == 1);
            // The clock starts running once the first block has landed.
            waitFor("the clock", () -> tower.getTimeLeft() < 30000);
            TowerPlay.dropAtEnd(tower, 1);
            waitFor("the second block", () -> tower.getTowerHeight() == 2);

            // The clock is set near its end rather than waited out.
            waitFor("the clock near its end", () ->
            {
                // The clamp runs on every poll until a read sees 500 ms or less. Math.min never
                // raises the time if the clock is already lower.
                tower.mTimeLeft = Math.min(tower.mTimeLeft, 500);
                return tower.getTimeLeft() <= 500;
            });
            waitFor("the results", () -> engine.getGameState() == 44);
            assertEquals("0:00", tower.getTimerText());
            // Table 2 receives the final height, 2.
            assertEquals(2, Toolkit.getHighScoreManager().getScore(2, 1)[0]);

            // Fire is pressed until the engine reaches state 3; the new game's tower and clock
            // must then be back at 0 blocks and 30000 ms.
            TowerPlay.pressUntil(-5, "a new game", () -> engine.getGameState() == 3);
            assertEquals(0, engine.getTowerLogicInstance().getTowerHeight());
            assertEquals(30000, engine.getTowerLogicInstance().getTimeLeft());
        }
        finally
        {
            MIDletBridge.getMIDletAccess(midlet).destroyApp(true);
        }
    }
}
