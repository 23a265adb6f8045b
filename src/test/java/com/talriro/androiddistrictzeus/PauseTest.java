/*
 * Checks the pause menu of the quick game and of the district map through the emulator. The menu
 * is reached by tapping the corner pause key, or by having the emulator pause the MIDlet. Each
 * item is tried from it: continue, instructions, sound, retry and back to menu with its confirm.
 * Every action is followed by a wait on the flow state, or on a game value, before the next key,
 * because the game handles input on its own thread.
 */
package com.talriro.androiddistrictzeus;

import static com.talriro.androiddistrictzeus.MicroEmuTestSupport.go;
import static com.talriro.androiddistrictzeus.MicroEmuTestSupport.press;
import static com.talriro.androiddistrictzeus.MicroEmuTestSupport.toMainMenu;
import javax.microedition.midlet.MIDlet;

import org.junit.Test;
import org.microemu.MIDletBridge;

/**
 * Job 5: the pause menu of the quick game (pause key, or the MIDlet paused) with continue,
 * instructions, sound, retry and back to the menu, then the pause menu of the district map.
 */
public class PauseTest
{
    /**
     * Key codes as passed to press: fire, and the left and right soft keys.
     */
    private static final int FIRE = -5;
    private static final int YES = -6;
    private static final int BACK = -7;

    @Test
    public void pauseMenuFromBothGames() throws Exception
    {
        MicroEmuTestSupport.clearRecordStores();
        MIDlet midlet = MicroEmuTestSupport.startMidlet();
        try
        {
            toMainMenu(YES);

            // Play, then quick game; fire closes the tutorial box and drops a block.
            press(1, FIRE);
            go(14);
            press(1, FIRE);
            go(33);
            TowerLogic tower = GameEngine.smInstance.getTowerLogicInstance();
            // Fire is pressed on every poll until the tower grows, because the first press only
            // closes the tutorial box.
            MicroEmuTestSupport.waitFor("a block on the tower", () ->
            {
                MicroEmuTestSupport.key(FIRE);
                return tower.getTowerHeight() > 0;
            });

            pause();
            // Continue (item 0) goes straight back to the game state.
            press(0, FIRE);
            go(33);
            // Pausing the MIDlet from the emulator also opens the pause menu (state 9).
            MIDletBridge.getMIDletAccess(midlet).pauseApp();
            go(9);
            // Item 4 shows the instructions list (state 1), and BACK from there returns to the
            // pause menu rather than to the main menu.
            press(4, FIRE);
            go(1);
            press(0, BACK);
            go(9);
            // Item 3 turns off the sound that toMainMenu's YES turned on.
            press(3, FIRE);
            MicroEmuTestSupport.waitFor("sound off", () -> Toolkit.getMusicVolume() == 0);
            press(0, BACK);
            go(33);

            pause();
            // Retry (item 1) stays in state 33, so success shows only as a tower of height 0. The
            // engine's tower is read again on each poll rather than reusing tower, so the check
            // holds whether or not retry makes a new instance.
            press(1, FIRE);
            go(33);
            MicroEmuTestSupport.waitFor("a new tower", () -> GameEngine.smInstance.getTowerLogicInstance().getTowerHeight() == 0);

            pause();
            // Item 5 asks to confirm leaving (state 10): BACK returns to the pause menu, YES goes
            // to the main menu (state 0).
            press(5, FIRE);
            go(10);
            press(0, BACK);
            go(9);
            press(5, FIRE);
            go(10);
            press(0, YES);
            go(0);

            // Play, then the district game: the map pauses and continues too.
            press(1, FIRE);
            // Item 0 of the play list opens the district map, state 44.
            go(14);
            press(0, FIRE);
            go(44);
            pause();
            press(0, FIRE);
            go(44);
        }
        finally
        {
            MIDletBridge.getMIDletAccess(midlet).destroyApp(true);
        }
    }

    /** Taps the pause soft key (9), in the top right corner, once the game has set it. */
    private static void pause() throws InterruptedException
    {
        // Tapping before the game has put key 9 in soft-key slot 3 would hit no button; (825, 24)
        // lies in that top-right slot.
        MicroEmuTestSupport.waitFor("the pause key", () -> Toolkit.getSoftKey(3) == 9);
        MicroEmuTestSupport.tap(825, 24);
        go(9);
    }

}
