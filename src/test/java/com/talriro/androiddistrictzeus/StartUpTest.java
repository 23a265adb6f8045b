/*
 * Follows a first run from loading to exit through the emulator, checking the screen pixels and
 * the flow state. The test polls the painted screen for the loading bar, then checks the corner
 * key on the language query before and after the selection moves. It answers the sound query,
 * checks the settings record, skips the logo and the title within the splash time, and sees the
 * menu background move. It then tries the exit query both ways. A second start checks that a tap
 * on the language query's corner label ends the program. assertExitInCorner and cornerLabel find
 * that label by its dark pixels and compare its width with the text Exit.
 */
package com.talriro.androiddistrictzeus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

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
    /** The corner key's label lies in this many rows at the top of the screen. */
    private static final int CORNER_HEIGHT = 80;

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
                // Three pixels in a row at x 212 to 214, y 240; the bar counts as seen once a
                // white pixel is followed by a black one.
                screen.getRGB(pixels, 0, 3, 212, 240, 3, 1);
                // The alpha byte is masked off so that only the colour is compared.
                barSeen |= (pixels[0] & 0xffffff) == 0xffffff && (pixels[1] & 0xffffff) == 0;
                Thread.sleep(5);
            }
            assertTrue(barSeen);

            // The language query offers Exit in the corner on entry and after the selection moves.
            assertExitInCorner(midlet);
            // The screen is captured before the down key, so the wait can tell when the moved
            // selection has been drawn.
            int[] languageQuery = MicroEmuTestSupport.screen(midlet);
            MicroEmuTestSupport.key(-2);
            MicroEmuTestSupport.waitFor("the selection to move",
                    () -> !Arrays.equals(MicroEmuTestSupport.screen(midlet), languageQuery));
            assertExitInCorner(midlet);
            MicroEmuTestSupport.key(-5);
            MicroEmuTestSupport.waitFor("the sound query", () -> Game.mCurrentState == 6);
            // One down from the default selection picks French, which text 0 now shows.
            assertEquals("Français", Toolkit.getText(0));
            // During the sound query, slot 3 holds the exit key 6; on the logo it holds -1,
            // meaning no corner key.
            assertEquals(6, Toolkit.getSoftKey(3));
            MicroEmuTestSupport.key(-6);
            MicroEmuTestSupport.waitFor("the logo", () -> Game.mCurrentState == 25);
            assertEquals(-1, Toolkit.getSoftKey(3));
            DChocByteArray settings = Toolkit.readRecordByteArray("settings");
            assertEquals(1, settings.readUnsignedByte());
            // Settings byte 0 is the language index, 1 for French, and byte 1 holds the sound
            // value, 3 once YES has turned sound on.
            assertEquals(3, settings.readUnsignedByte());

            // Timing starts before the logo is skipped, so reaching the menu in under SPLASH_TIME
            // shows that fire and the tap both skipped their screens rather than waiting them out.
            long start = System.currentTimeMillis();
            MicroEmuTestSupport.key(-5);
            MicroEmuTestSupport.waitFor("the title", () -> Game.mCurrentState == 26);
            MicroEmuTestSupport.tap(400, 200);
            MicroEmuTestSupport.waitFor("the main menu", () -> Game.mCurrentState == 0);
            assertTrue(System.currentTimeMillis() - start < SPLASH_TIME);

            // The elapsed time of the title background must change while the menu is shown, which
            // shows the background is animated.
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
            // The MIDlet's context in the bridge becomes null once the MIDlet has ended.
            MicroEmuTestSupport.waitFor("the MIDlet to end", () -> MIDletBridge.getMIDletContext(midlet) == null);
            assertNull(MIDletBridge.getMIDletContext(midlet));
        }
        finally
        {
            ((DChocMIDlet) midlet).destroyApp(true);
        }

        // A tap on the language query's corner label ends the program.
        MicroEmuTestSupport.clearRecordStores();
        // Cleared stores make the second start a first run again, so it shows the language query.
        MIDlet again = MicroEmuTestSupport.startMidlet();
        try
        {
            MicroEmuTestSupport.go(7);
            int[] label = assertExitInCorner(again);
            // Taps the centre of the label box; for example, a box {800, 10, 839, 30} gives (819,
            // 20).
            MicroEmuTestSupport.tap((label[0] + label[2]) / 2, (label[1] + label[3]) / 2);
            MicroEmuTestSupport.waitFor("the MIDlet to end", () -> MIDletBridge.getMIDletContext(again) == null);
        }
        finally
        {
            ((DChocMIDlet) again).destroyApp(true);
        }
    }

    /**
     * The corner key is the exit key (6), and its label drawn top right is as wide as the text
     * Exit, within 3 pixels. Returns the label's box, {left, top, right, bottom}.
     */
    private static int[] assertExitInCorner(MIDlet midlet) throws InterruptedException
    {
        // Text 4 measured in the HUD small font is the expected label width.
        int exitWidth = GameEngine.smHudSmallImageFont.stringWidth(Toolkit.getText(4));
        // A one-element array carries the last box found out of the lambda.
        int[][] box = {null};
        MicroEmuTestSupport.waitFor("Exit in the corner", () ->
        {
            box[0] = cornerLabel(midlet);
            // The inclusive width is right - left + 1; for example, 800 to 839 is 40 pixels, which
            // passes if exitWidth is between 37 and 43. The check is repeated until the label has
            // been drawn.
            return Math.abs(box[0][2] - box[0][0] + 1 - exitWidth) <= 3;
        });
        // The label alone is not enough: soft-key slot 3 must also hold the exit key.
        assertEquals(6, Toolkit.getSoftKey(3));
        return box[0];
    }

    /** The box of the dark pixels in the top-right corner: the placeholder outlines are grey. */
    private static int[] cornerLabel(MIDlet midlet)
    {
        // Row stride of the screen capture, as produced by MicroEmuTestSupport.screen.
        int width = Toolkit.getScreenWidth();
        int[] pixels = MicroEmuTestSupport.screen(midlet);
        // The box starts inverted, so the first dark pixel sets all four edges; with no dark pixel
        // it stays inverted, the width check fails and the wait polls again.
        int[] box = {width, CORNER_HEIGHT, 0, 0};
        for (int y = 0; y < CORNER_HEIGHT; y++)
        {
            // Only the right half of the top rows is scanned, where the corner label lies.
            for (int x = width / 2; x < width; x++)
            {
                // The low byte is the blue channel; below 0x40 counts as dark, which leaves out
                // the grey outlines.
                if ((pixels[y * width + x] & 0xff) < 0x40)
                {
                    box[0] = Math.min(box[0], x);
                    box[1] = Math.min(box[1], y);
                    box[2] = Math.max(box[2], x);
                    box[3] = Math.max(box[3], y);
                }
            }
        }
        return box;
    }
}
