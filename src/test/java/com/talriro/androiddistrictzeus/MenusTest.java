/*
 * Drives the main menu's high scores, settings and instructions screens through the emulator. It
 * seeds a score, then pages through the high-score table and checks that the screen changes. It
 * toggles sound and language and checks the settings record. It tries the reset query twice:
 * refused, then accepted. It opens every instruction page. Each step waits for the flow state it
 * expects before the next key, so keys never reach a screen that is still changing.
 */
package com.talriro.androiddistrictzeus;

import static com.talriro.androiddistrictzeus.MicroEmuTestSupport.go;
import static com.talriro.androiddistrictzeus.MicroEmuTestSupport.press;
import static com.talriro.androiddistrictzeus.MicroEmuTestSupport.toMainMenu;
import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import javax.microedition.midlet.MIDlet;

import org.junit.Test;
import org.microemu.MIDletBridge;

/**
 * Jobs 6, 7 and 8 from the main menu: high scores and their pages, settings (sound, language,
 * reset game) and every instruction page.
 */
public class MenusTest
{
    /**
     * Key codes as passed to press and key; FIRE and BACK are also the codes that toMainMenu and
     * MicroEmuTestSupport use as literals.
     */
    private static final int RIGHT = -4;
    private static final int FIRE = -5;
    private static final int YES = -6;
    private static final int BACK = -7;

    @Test
    public void highScoresSettingsAndInstructions() throws Exception
    {
        // Clearing first makes this a first run, so toMainMenu meets the language and sound
        // queries, and the score inserted below is the only one in its table.
        MicroEmuTestSupport.clearRecordStores();
        MIDlet midlet = MicroEmuTestSupport.startMidlet();
        try
        {
            toMainMenu(YES);

            // The main menu starts on its last item, instructions: play, high scores, settings
            // follow it.
            IHighScore scores = Toolkit.getHighScoreManager();
            // Table 0 gets the score 12, which the reset step later expects to see kept after BACK
            // and cleared after YES.
            scores.insertScore(0, new int[] {12}, null);
            // Two downs from instructions reach high scores (instructions, play, high scores),
            // whose page is state 27.
            press(2, FIRE);
            go(27);
            // Once the page and its back key are drawn, the next page must change the screen.
            MicroEmuTestSupport.waitFor("the back key", () -> Toolkit.getSoftKey(0) == 5);
            // With null as the screen to differ from, any steady capture counts; the first page is
            // kept for the comparison after RIGHT.
            int[] firstPage = steadyScreen(midlet, null);
            press(0, RIGHT);
            // Passing the first page makes the wait succeed only on a different steady screen, so
            // RIGHT must really have turned the page.
            steadyScreen(midlet, firstPage);
            press(0, BACK);
            go(0);

            // Three downs reach settings (state 3), where item 0 turns off the sound that
            // toMainMenu's YES turned on.
            press(3, FIRE);
            go(3);
            press(0, FIRE);
            MicroEmuTestSupport.waitFor("sound off", () -> Toolkit.getMusicVolume() == 0);
            // Byte 1 of the settings record holds the sound setting; StartUpTest sees 3 there with
            // sound on.
            assertEquals(0, settings()[1]);
            // Item 1 opens the language list (state 8), and its item 1 picks French, which text 0
            // and byte 0 of the record then show.
            press(1, FIRE);
            go(8);
            press(1, FIRE);
            go(3);
            assertEquals("Français", Toolkit.getText(0));
            assertEquals(1, settings()[0]);

            // Progression value 0 is made non-zero so that the accepted reset can be seen clearing
            // it.
            GameProgression.getInstance().setValue(0, 3);
            // Item 2 asks to reset (state 11): BACK refuses and keeps the score 12, YES clears
            // both the score and the progression.
            press(2, FIRE);
            go(11);
            press(0, BACK);
            go(3);
            assertEquals(12, scores.getScore(0, 1)[0]);
            press(2, FIRE);
            go(11);
            press(0, YES);
            go(3);
            assertEquals(0, scores.getScore(0, 1)[0]);
            assertEquals(0, GameProgression.getInstance().getValue(0));
            press(0, BACK);
            go(0);

            // Instructions: a list per game type, then its pages.
            press(0, FIRE);
            go(1);
            // For each game type, the first number is the state of its list; the others are the
            // states of its pages, opened by list item j - 1. For example, row 0 gives: item 0 to
            // 16, then item 0 to 17, back to 16, item 1 to 18, and so on.
            int[][] pages = {{16, 17, 18, 19, 20}, {4, 21, 22}, {13, 23, 24}};
            for (int i = 0; i < pages.length; i++)
            {
                press(i, FIRE);
                go(pages[i][0]);
                for (int j = 1; j < pages[i].length; j++)
                {
                    press(j - 1, FIRE);
                    go(pages[i][j]);
                    press(0, BACK);
                    go(pages[i][0]);
                }
                press(0, BACK);
                go(1);
            }
        }
        finally
        {
            // The MIDlet is ended even when an assertion fails, because the emulator is global to
            // the JVM and the next test starts its own MIDlet.
            MIDletBridge.getMIDletAccess(midlet).destroyApp(true);
        }
    }


    /**
     * Reads the first two unsigned bytes of the settings record in stored order: {language index,
     * sound value}.
     */
    private static int[] settings() throws Exception
    {
        DChocByteArray record = Toolkit.readRecordByteArray("settings");
        return new int[] {record.readUnsignedByte(), record.readUnsignedByte()};
    }

    /**
     * Waits for a screen other than the one given that two captures in a row show alike: a
     * capture taken while the game draws its frame differs from the next one.
     */
    private static int[] steadyScreen(MIDlet midlet, int[] unlike) throws InterruptedException
    {
        // A one-element array lets the lambda keep the previous capture between polls; it starts
        // as null, so the first poll is never steady.
        int[][] last = {null};
        MicroEmuTestSupport.waitFor("a steady screen", () ->
        {
            int[] now = MicroEmuTestSupport.screen(midlet);
            // Two equal captures in a row give a frame that is not being drawn; the second
            // condition rejects the screen to move away from.
            boolean steady = Arrays.equals(now, last[0]) && !Arrays.equals(now, unlike);
            last[0] = now;
            return steady;
        });
        return last[0];
    }
}
