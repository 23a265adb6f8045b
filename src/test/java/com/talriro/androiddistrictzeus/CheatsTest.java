/*
 * Drives the running MIDlet through MicroEmu with key presses and taps, using a JAD that sets the
 * cheats property. It enters the cheat code on the main menu and detects the notice by sampling
 * one pixel of the painted screen. It then plays a quick game and uses key 0 to add floors.
 * Finally it goes back through the menus to the district map, where key 9 must bring the engine to
 * state 24. Each step waits on live engine state, so the presses must come in this order.
 */
package com.talriro.androiddistrictzeus;

import static com.talriro.androiddistrictzeus.MicroEmuTestSupport.go;
import static com.talriro.androiddistrictzeus.MicroEmuTestSupport.press;
import static com.talriro.androiddistrictzeus.MicroEmuTestSupport.toMainMenu;
import java.io.File;

import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

import org.junit.Test;
import org.microemu.MIDletBridge;

/**
 * Job 9: with District-Cheats set in the JAD, the code entered on the main menu shows the notice;
 * then "0" raises the tower and, on the map, "9" fills a new block with towers and ends the turn.
 */
public class CheatsTest
{
    /**
     * Negative key codes for the directions, fire and the soft key; MicroEmuTestSupport.key sends
     * them as they are.
     */
    private static final int UP = -1;
    private static final int DOWN = -2;
    private static final int LEFT = -3;
    private static final int RIGHT = -4;
    private static final int FIRE = -5;
    private static final int YES = -6;
    /** Canvas key codes of the keypad digits. */
    private static final int KEY_0 = 48;
    /**
     * The digit keys 3, 7 and 9 are '0' plus 3, 7 and 9, in the same way as KEY_0.
     */
    private static final int KEY_3 = 51;
    private static final int KEY_7 = 55;
    private static final int KEY_9 = 57;
    /**
     * The 24-bit colour that underNotice returns when nothing covers the sampled point.
     */
    private static final int MENU_BACKGROUND = 0xBBE7FF;

    @Test
    public void cheatCodeAndCheatKeys() throws Exception
    {
        MicroEmuTestSupport.clearRecordStores();
        // startMidlet needs a filesystem path after "--propertiesjad", so the classpath resource
        // is turned into a file path.
        String jad = new File(CheatsTest.class.getResource("/cheats.jad").toURI()).getPath();
        MIDlet midlet = MicroEmuTestSupport.startMidlet("--propertiesjad", jad);
        try
        {
            toMainMenu(YES);

            // The code leaves the selection on settings; the notice covers the menu for two seconds.
            for (int key : new int[] {KEY_7, DOWN, RIGHT, KEY_3, UP, UP, LEFT, KEY_3, UP, DOWN})
            {
                // Keys go one at a time, in the order of the code; one wrong key and the notice
                // never appears.
                MicroEmuTestSupport.key(key);
            }
            // The two waits must run in this order: the first sees the notice cover the point, and
            // the second sees it leave. Run alone, the second would pass at once.
            MicroEmuTestSupport.waitFor("the notice", () -> underNotice(midlet) != MENU_BACKGROUND);
            MicroEmuTestSupport.waitFor("the notice to go", () -> underNotice(midlet) == MENU_BACKGROUND);

            // Quick game: the first block by fire, the next ones by "0".
            press(2, FIRE);
            go(14);
            press(1, FIRE);
            go(33);
            TowerLogic tower = GameEngine.smInstance.getTowerLogicInstance();
            // FIRE is sent again on every poll until a block lands, so a press that arrives before
            // the game takes input does not stall the test.
            MicroEmuTestSupport.waitFor("a block on the tower", () ->
            {
                MicroEmuTestSupport.key(FIRE);
                return tower.getTowerHeight() > 0;
            });
            // The height is taken after the first block, so the next wait needs key 0 to add at
            // least two floors on top of it.
            int height = tower.getTowerHeight();
            MicroEmuTestSupport.waitFor("floors added", () ->
            {
                MicroEmuTestSupport.key(KEY_0);
                return tower.getTowerHeight() >= height + 2;
            });

            // Back to the menu, then the district map: the cursor starts on the metro, with new
            // ground (type 5) around it.
            MicroEmuTestSupport.waitFor("the pause key", () -> Toolkit.getSoftKey(3) == 9);
            MicroEmuTestSupport.tap(825, 24);
            go(9);
            press(5, FIRE);
            go(10);
            press(0, YES);
            go(0);
            press(1, FIRE);
            go(14);
            press(0, FIRE);
            go(44);
            GameEngine engine = GameEngine.smInstance;
            // States 5, 6 and 38 are passed by pressing FIRE on each poll; the wait ends only when
            // the engine reaches state 7, the grid.
            MicroEmuTestSupport.waitFor("the map grid", () ->
            {
                int state = engine.getGameState();
                if (state == 5 || state == 6 || state == 38)
                {
                    MicroEmuTestSupport.key(FIRE);
                }
                return state == 7;
            });
            MicroEmuTestSupport.key(UP);
            // One step up from the metro must land on a tile of type 5 before key 9 can fill it.
            MicroEmuTestSupport.waitFor("new ground", () -> engine.getMapScreenInstance().getSelectedGridType() == 5);
            MicroEmuTestSupport.key(KEY_9);
            MicroEmuTestSupport.waitFor("the turn's end", () -> engine.getGameState() == 24);
        }
        finally
        {
            // destroyApp runs in finally, so the MIDlet stops even when a wait or an assertion
            // fails.
            MIDletBridge.getMIDletAccess(midlet).destroyApp(true);
        }
    }


    /**
     * The colour of a point of the main menu that the notice covers, clear of the menu's texts and
     * of the placeholder outlines (the menu background's has its corner at the middle).
     */
    private static int underNotice(MIDlet midlet)
    {
        // Paints the current display into an off-screen image of screen size, so its pixels can be
        // read.
        Image image = Image.createImage(Toolkit.getScreenWidth(), Toolkit.getScreenHeight());
        MIDletBridge.getMIDletAccess(midlet).getDisplayAccess().paint(image.getGraphics());
        int[] pixel = new int[1];
        // The point is 100 pixels right of and 60 below the centre; the mask on the next line
        // drops the alpha so the result can be compared with MENU_BACKGROUND.
        image.getRGB(pixel, 0, 1, image.getWidth() / 2 + 100, image.getHeight() / 2 + 60, 1, 1);
        return pixel[0] & 0xffffff;
    }
}
