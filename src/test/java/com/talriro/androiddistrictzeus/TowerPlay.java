/*
 * Drives the game from start-up to a running tower game with taps and key codes, then presses keys
 * and times drops for the tests. startGame reaches the menu, picks a play item, waits for the
 * engine and calls pressUntil to get past the tutorial. dropAtEnd watches the rope's x until it
 * turns back. Both polling helpers keep their state in one-element arrays, which the lambdas given
 * to waitFor can change.
 */
package com.talriro.androiddistrictzeus;

import static com.talriro.androiddistrictzeus.MicroEmuTestSupport.key;
import static com.talriro.androiddistrictzeus.MicroEmuTestSupport.tap;
import static com.talriro.androiddistrictzeus.MicroEmuTestSupport.waitFor;

import java.util.function.BooleanSupplier;

/** The way a player takes to the tower games and drops blocks there, for the tower game tests. */
final class TowerPlay
{
    private TowerPlay()
    {
    }

    /**
     * From the start to the running tower game: the language and sound queries, the logo and the
     * title, then Play on the main menu (a tap selects the row, a second one opens it) and the
     * item of the play menu (0 district, 1 quick game, 2 time attack); FIRE closes the tutorial.
     */
    static GameEngine startGame(int playItem, int playState) throws InterruptedException
    {
        MicroEmuTestSupport.toMainMenu(-7);
        waitFor("the play menu", () ->
        {
            // The tap sits inside the condition, so every check taps again; that gives both the
            // selecting and the opening tap.
            tap(312, 58);
            return Game.mCurrentState == 14;
        });
        // Item 0 takes no press; item 2 takes two presses of -2.
        for (int i = 0; i < playItem; i++)
        {
            key(-2);
        }
        key(-5);
        waitFor("the tower game", () -> Game.mCurrentState == 33 && GameEngine.smInstance.getGameState() != 0);
        // This is read only after the wait, so it is the engine of the new game.
        GameEngine engine = GameEngine.smInstance;
        pressUntil(-5, "play after the tutorial", () -> engine.getGameState() == playState);
        return engine;
    }

    /**
     * Presses the key until the condition holds, a press at most every 600 ms: a box takes its keys
     * only once it has grown (FIRE on a growing box just completes it).
     */
    static void pressUntil(int keyCode, String what, BooleanSupplier condition) throws InterruptedException
    {
        // Starting at 0 lets the first unmet check press at once.
        long[] lastPress = {0};
        waitFor(what, () ->
        {
            if (condition.getAsBoolean())
            {
                return true;
            }
            if (System.currentTimeMillis() - lastPress[0] > 600)
            {
                key(keyCode);
                lastPress[0] = System.currentTimeMillis();
            }
            return false;
        });
    }

    /**
     * Drops the block as the hook turns back at one end of its swing (side 1 right, -1 left). Two
     * drops at the same end stack the blocks; a drop at the other end misses the tower.
     */
    static void dropAtEnd(TowerLogic tower, int side) throws InterruptedException
    {
        int[] previous = {tower.mTowerCrane.getRopeX()};
        waitFor("the hook at the end of its swing", () ->
        {
            int x = tower.mTowerCrane.getRopeX();
            // With side 1, a previous x of 820 and an x of 810 count as the turn; with side -1 the
            // products flip sign.
            boolean turning = side * x < side * previous[0] && side * previous[0] > 400;
            previous[0] = x;
            return turning;
        });
        key(-5);
    }
}
