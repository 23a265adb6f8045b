/*
 * Starts the real MIDlet twice and follows Game.mCurrentState by polling, keeping each state seen
 * in a shared list. The first start is on empty stores, so it must pass the language query (7) and
 * the sound query (6) with FIRE before the logo (25). The second start reuses what the first one
 * saved, must reach the title (26), and must never show either query.
 */
package com.talriro.androiddistrictzeus;

import static org.junit.Assert.assertFalse;

import java.util.Vector;

import javax.microedition.midlet.MIDlet;

import org.junit.Test;
import org.microemu.MIDletBridge;

/**
 * The menu flow through the real game, followed by the state Game is switched to.
 */
public class FlowProcessorTest
{
    private static final int FIRE = -5;

    /**
     * The list holds each state only once, in the order it was first seen; it is emptied before
     * the second start.
     */
    private final Vector mStatesSeen = new Vector();

    /**
     * A first start has no language and no settings, so branches 45 and 47 lead to the language
     * and sound queries; a second start has both and goes straight to the logo and the title.
     */
    @Test
    public void startUpBranchesFollowTheSavedSettings() throws Exception
    {
        // Only the first start clears the stores; the second one depends on what the first one
        // saved.
        MicroEmuTestSupport.clearRecordStores();
        MIDlet midlet = MicroEmuTestSupport.startMidlet();
        try
        {
            await(7);
            MicroEmuTestSupport.key(FIRE);
            await(6);
            MicroEmuTestSupport.key(FIRE);
            await(25);
        }
        finally
        {
            MIDletBridge.getMIDletAccess(midlet).destroyApp(true);
        }

        // Without emptying the list, states 7 and 6 from the first start would fail the checks
        // below.
        mStatesSeen.removeAllElements();
        midlet = MicroEmuTestSupport.startMidlet();
        try
        {
            // The first start left Game on the logo (25); the title follows it.
            await(26);
            assertFalse(mStatesSeen.contains(Integer.valueOf(7)));
            assertFalse(mStatesSeen.contains(Integer.valueOf(6)));
        }
        finally
        {
            MIDletBridge.getMIDletAccess(midlet).destroyApp(true);
        }
    }

    /** Waits for Game to switch to the state, noting every state it passes. */
    private void await(final int state) throws InterruptedException
    {
        MicroEmuTestSupport.waitFor("state " + state, () ->
        {
            Integer current = Integer.valueOf(Game.mCurrentState);
            // A state is recorded only the first time a poll sees it, so a repeat does not add it
            // again.
            if (!mStatesSeen.contains(current))
            {
                mStatesSeen.addElement(current);
            }
            return Game.mCurrentState == state;
        });
    }
}
