package com.talriro.androiddistrictzeus;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import javax.microedition.midlet.MIDlet;

import org.junit.Test;
import org.microemu.MIDletBridge;

/**
 * The menu flow through the real game, followed by the state Game is switched to.
 */
public class FlowProcessorTest
{
    private static final int DOWN = -2;
    private static final int FIRE = -5;
    /** The phone's soft keys: left the positive key (select, yes), right the negative (back, no). */
    private static final int LEFT_SOFT_KEY = -6;
    private static final int RIGHT_SOFT_KEY = -7;

    private final Vector mStatesSeen = new Vector();

    /**
     * A first start has no language and no settings, so branches 45 and 47 lead to the language
     * and sound queries; a second start has both and goes straight to the logo. Back returns
     * through the instruction pages to the main menu.
     */
    @Test
    public void startToMainMenuBranchesAndBack() throws Exception
    {
        MicroEmuTestSupport.clearRecordStores();
        MIDlet midlet = MicroEmuTestSupport.startMidlet();
        await(7);
        press(FIRE);
        await(6);
        press(FIRE);
        await(0);
        assertTrue(mStatesSeen.contains(Integer.valueOf(25)));

        // The main menu starts on its last item, instructions.
        press(FIRE);
        await(1);
        press(FIRE);
        await(16);
        press(DOWN);
        press(DOWN);
        press(FIRE);
        await(19);
        press(RIGHT_SOFT_KEY);
        await(16);
        press(RIGHT_SOFT_KEY);
        await(1);
        press(RIGHT_SOFT_KEY);
        await(0);

        press(RIGHT_SOFT_KEY);
        await(5);
        press(LEFT_SOFT_KEY);
        await(41);
        // The exit screen ended the MIDlet; this stops its loop.
        ((DChocMIDlet) midlet).destroyApp(true);

        mStatesSeen.removeAllElements();
        midlet = MicroEmuTestSupport.startMidlet();
        try
        {
            await(0);
            assertFalse(mStatesSeen.contains(Integer.valueOf(7)));
            assertFalse(mStatesSeen.contains(Integer.valueOf(6)));
            assertTrue(mStatesSeen.contains(Integer.valueOf(25)));
        }
        finally
        {
            MIDletBridge.getMIDletAccess(midlet).destroyApp(true);
        }
    }

    private void press(int keyCode)
    {
        MicroEmuTestSupport.key(keyCode);
    }

    /** Waits for Game to switch to the state, noting every state it passes. */
    private void await(final int state) throws InterruptedException
    {
        MicroEmuTestSupport.waitFor("state " + state, () ->
        {
            Integer current = Integer.valueOf(Game.mCurrentState);
            if (!mStatesSeen.contains(current))
            {
                mStatesSeen.addElement(current);
            }
            return Game.mCurrentState == state;
        });
    }
}
