package com.talriro.androiddistrictzeus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

import org.junit.Test;
import org.microemu.MIDletBridge;

/**
 * Jobs 1 and 11 on a first run: the loading bar, the language and sound queries, the logo skipped
 * by fire and the title by a tap, the main menu with its moving background, and exit.
 */
public class StartUpTest
{
    /** The logo and the title each last two seconds unless skipped. */
    private static final long SPLASH_TIME = 2000;

    @Test
    public void startUpToTheMainMenuAndExit() throws Exception
    {
        MicroEmuTestSupport.clearRecordStores();
        MIDlet midlet = MicroEmuTestSupport.startMidlet();
        try
        {
            // The loading bar: a black outline across the middle of a white screen.
            boolean barSeen = false;
            int[] pixels = new int[3];
            while (Game.mCurrentState != 7)
            {
                Image screen = Image.createImage(Toolkit.getScreenWidth(), Toolkit.getScreenHeight());
                MIDletBridge.getMIDletAccess(midlet).getDisplayAccess().paint(screen.getGraphics());
                screen.getRGB(pixels, 0, 3, 212, 240, 3, 1);
                barSeen |= (pixels[0] & 0xffffff) == 0xffffff && (pixels[1] & 0xffffff) == 0;
                Thread.sleep(5);
            }
            assertTrue(barSeen);

            MicroEmuTestSupport.key(-2);
            MicroEmuTestSupport.key(-5);
            MicroEmuTestSupport.waitFor("the sound query", () -> Game.mCurrentState == 6);
            assertEquals("Français", Toolkit.getText(0));
            MicroEmuTestSupport.key(-6);
            MicroEmuTestSupport.waitFor("the logo", () -> Game.mCurrentState == 25);
            DChocByteArray settings = Toolkit.readRecordByteArray("settings");
            assertEquals(1, settings.readUnsignedByte());
            assertEquals(3, settings.readUnsignedByte());

            long start = System.currentTimeMillis();
            MicroEmuTestSupport.key(-5);
            MicroEmuTestSupport.waitFor("the title", () -> Game.mCurrentState == 26);
            MicroEmuTestSupport.tap(400, 200);
            MicroEmuTestSupport.waitFor("the main menu", () -> Game.mCurrentState == 0);
            assertTrue(System.currentTimeMillis() - start < SPLASH_TIME);

            int backgroundTime = GameEngine.smTitleBackground.getElapsedTime();
            MicroEmuTestSupport.waitFor("the menu background to move",
                    () -> GameEngine.smTitleBackground.getElapsedTime() != backgroundTime);

            // Back asks to exit; no stays, yes ends the MIDlet.
            MicroEmuTestSupport.key(-7);
            MicroEmuTestSupport.waitFor("the exit query", () -> Game.mCurrentState == 5);
            MicroEmuTestSupport.key(-7);
            MicroEmuTestSupport.waitFor("the main menu again", () -> Game.mCurrentState == 0);
            MicroEmuTestSupport.key(-7);
            MicroEmuTestSupport.waitFor("the exit query again", () -> Game.mCurrentState == 5);
            MicroEmuTestSupport.key(-6);
            MicroEmuTestSupport.waitFor("the MIDlet to end", () -> MIDletBridge.getMIDletContext(midlet) == null);
            assertNull(MIDletBridge.getMIDletContext(midlet));
        }
        finally
        {
            ((DChocMIDlet) midlet).destroyApp(true);
        }
    }
}
