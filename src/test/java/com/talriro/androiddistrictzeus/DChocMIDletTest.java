/*
 * Starts the real MIDlet on empty record stores and checks that DChocMIDlet's instance is the
 * MIDlet that started. It then waits for the language query (state 7) and checks that one FIRE key
 * moves Game out of that state.
 */
package com.talriro.androiddistrictzeus;

import static org.junit.Assert.assertTrue;

import javax.microedition.midlet.MIDlet;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class DChocMIDletTest
{
    /**
     * With no saved language the flow's first screen is the language query (state 7); it is
     * entered only after DCDistrict's six start-up steps. FIRE there chooses a language and the
     * flow leaves the state.
     */
    @Test
    public void startsUpAndKeysReachTheFlow() throws Exception
    {
        // With the stores cleared there is no saved language, so the flow must stop at the query.
        MicroEmuTestSupport.clearRecordStores();
        MIDlet midlet = MicroEmuTestSupport.startMidlet();
        assertTrue(DChocMIDlet.getInstance() == midlet);
        try
        {
            MicroEmuTestSupport.waitFor("the language query", () -> Game.mCurrentState == 7);
            // -5 is the FIRE code used by the other tests.
            MicroEmuTestSupport.key(-5);
            MicroEmuTestSupport.waitFor("the state after the language query", () -> Game.mCurrentState != 7);
        }
        finally
        {
            MIDletBridge.getMIDletAccess(midlet).destroyApp(true);
        }
    }
}
