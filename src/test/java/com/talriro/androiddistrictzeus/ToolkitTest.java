/*
 * Checks Toolkit's text lookup and record storage directly, and the soft-key buttons inside a
 * running MIDlet. Texts are read in English and French, with a parameter filled in. A record is
 * written twice, read back and deleted. Each soft-key id is set alone, then checked in the
 * position its record gives and against a tap there.
 */
package com.talriro.androiddistrictzeus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import javax.microedition.midlet.MIDlet;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class ToolkitTest
{
    @Test
    public void textsFollowTheSelectedLanguage()
    {
        String[] population = {"2000"};
        // Language 0 gives the English texts and 1 the French ones; replaceParameters puts "2000"
        // into text 129's placeholder.
        Toolkit.setSelectedLanguage(0);
        assertEquals("Play", Toolkit.getText(26));
        assertEquals("Your district has reached 2000 residents!",
                Toolkit.replaceParameters(Toolkit.getText(129), population));

        Toolkit.setSelectedLanguage(1);
        assertEquals("fr", Toolkit.getSelectedLanguageCode());
        assertEquals("Jouer", Toolkit.getText(26));
        // The French text has a no-break space before the "!".
        assertEquals("Votre quartier compte 2000 habitants\u00a0!",
                Toolkit.replaceParameters(Toolkit.getText(129), population));
        // The language is static state shared by every test in the JVM, so it is set back to
        // English.
        Toolkit.setSelectedLanguage(0);
    }

    @Test
    public void recordIsWrittenReadBackAndDeleted() throws Exception
    {
        MicroEmuTestSupport.clearRecordStores();
        // After the stores are cleared, a missing record reads as null.
        assertNull(Toolkit.readRecordByteArray("settings"));
        DChocByteArray settings = DChocByteArray.createByteArrayForWriting();
        settings.writeByte(1);
        Toolkit.writeRecordByteArray("settings", settings, 1);
        settings.writeByte(3);
        // The buffer now holds both bytes, and the second write replaces the record, so the read
        // gives 1 then 3.
        Toolkit.writeRecordByteArray("settings", settings, 1);
        DChocByteArray read = Toolkit.readRecordByteArray("settings");
        assertEquals(1, read.readUnsignedByte());
        assertEquals(3, read.readUnsignedByte());
        // Writing null deletes the record.
        Toolkit.writeRecordByteArray("settings", null, 1);
        assertNull(Toolkit.readRecordByteArray("settings"));
    }

    /** The records read as DCDistrict.initializeSoftkeys reads them, each with a button that does nothing. */
    /**
     * DCDistrict turns the records of resource 5046272 into buttons in its start-up; the language
     * query comes after it. A key set is found in its record's position and its button takes a
     * tap there.
     */
    @Test
    public void softKeyRecordsBecomeButtonsInTheirPositions() throws Exception
    {
        MicroEmuTestSupport.clearRecordStores();
        MIDlet midlet = MicroEmuTestSupport.startMidlet();
        try
        {
            // The soft-key buttons are built during start-up, which has finished once the language
            // query is up.
            MicroEmuTestSupport.waitFor("the language query", () -> Game.mCurrentState == 7);
            // position 0 the negative keys (bottom right), 1 the positive ones (bottom left), 3 the corner ones
            int[][] idsByPosition = {{5, 7, 13}, {0, 1, 2, 12, 14, 23, 42, 43, 44, 45}, {}, {6, 9}};
            // One tap point inside each position on the 854x480 screen: bottom right, bottom left,
            // none, top right.
            int[][] tapByPosition = {{850, 465}, {60, 465}, {}, {850, 12}};
            for (int position = 0; position < idsByPosition.length; position++)
            {
                for (int softKeyId : idsByPosition[position])
                {
                    // Clearing first leaves the id just set as the only key, so the position read
                    // and the tap test only that id.
                    Toolkit.removeAllSoftKeys();
                    Toolkit.setSoftKey(softKeyId, 0);
                    assertEquals(softKeyId, Toolkit.getSoftKey(position));
                    // The tap must hit a button, showing that the key's button sits where its
                    // record places it.
                    assertTrue(Toolkit.pointerEventOccurredOnSoftKeys(tapByPosition[position][0],
                            tapByPosition[position][1], 0));
                }
            }
        }
        finally
        {
            MIDletBridge.getMIDletAccess(midlet).destroyApp(true);
        }
    }
}
