/*
 * Static glue between the game and MIDP. The static initializer loads every language's text lines
 * before any call and picks the locale's language. Soft keys live in tables indexed by id (type,
 * text, button) plus four positions that name the id shown at each. createSoftKeyButton and
 * setSoftKey fill these, removeAllSoftKeys and releaseSoftKeys clear them, and DChocMIDlet
 * updates, draws and hit-tests them each frame. Arrow, action and controller input become toolkit
 * key events, and sound, resources and records wrap MMAPI players, class resources and
 * single-record RMS stores.
 */
package com.talriro.androiddistrictzeus;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreNotFoundException;

/**
 * Static platform facade (never instantiated): screen, texts, soft keys, keys, sound, resources
 * and records.
 *
 * Soft keys: a soft key's type, from its record in resource 5046272, is also its position. Type 0
 * is the negative key (back, no, menu), drawn bottom right; type 1 the positive key (select, OK,
 * yes, the map commands), drawn bottom left, which the action key also triggers through
 * getSoftKey(1); type 3 the corner key (pause, exit), drawn top right. Setting a soft key puts it
 * in its position, in place of the one there. Mode 4 holds the key (the exit key of the query
 * screens): removeAllSoftKeys, which a menu calls on every change of its selection, keeps it until
 * the flow leaves the state, and it is drawn as its text alone, because ScalingButton writes the
 * language query's select label on every button drawn in that state.
 */
public final class Toolkit
{
    /**
     * Text files are read from the texts folder under the resource path.
     */
    private static final String TEXT_PATH = Statics.RESOURCE_PATH + "texts/";
    /**
     * One position per soft-key type 0..3; the type indexes smSoftKeys directly, so a type outside
     * that range cannot be set.
     */
    private static final int POSITION_COUNT = 4;
    private static final int SOFT_KEY_MODE_HELD = 4;
    /**
     * Passed unchanged to every ScalingButton that setSoftKeyLabel builds.
     */
    private static final int[] SOFT_KEY_TILES = {65586, 65585};
    /** ScalingButton draws its label 40 px left of its x; the left key moves right by as much. */
    private static final int SOFT_KEY_LABEL_SHIFT = 40;
    /** Controller button bits 0..4 become these keys: up, down, left, right, fire. */
    private static final int[] CONTROLLER_KEYS = {Statics.KEYCODE_KEY_UP, Statics.KEYCODE_KEY_DOWN, Statics.KEYCODE_KEY_LEFT,
            Statics.KEYCODE_KEY_RIGHT, Statics.KEYCODE_ACTION_KEY};

    /** [language][text id], line n of the language's text file being text n. */
    private static String[][] smTexts;
    /**
     * Codes from languages.txt, in the same order as smTexts and smLanguageDescriptions.
     */
    private static String[] smLanguageCodes;
    private static String[][] smLanguageDescriptions;
    /**
     * Index into the language arrays; 0 unless the locale matched.
     */
    private static int smLanguage;

    /** By soft-key id (a record's first byte). */
    private static final IButton[] smSoftKeyButtons = new IButton[256];
    private static final int[] smSoftKeyTypes = new int[256];
    /**
     * Text id per soft key, used only when the key is drawn as a held key's text.
     */
    private static final int[] smSoftKeyTexts = new int[256];
    /** The soft-key id set at each position, -1 for none. */
    private static final int[] smSoftKeys = {-1, -1, -1, -1};
    /** The soft key set with mode 4, -1 for none. */
    private static int smHeldSoftKey = -1;
    /**
     * Used by setSoftKeyLabel and by the drawing of a held key, so setSoftkeyImageFont must set it
     * first.
     */
    private static ImageFont smSoftKeyFont;

    /**
     * The previous button bits, compared with the new ones to find what changed.
     */
    private static int smControllerButtons;

    /**
     * Volumes only decide whether a player starts: 0 starts none, and a change does not touch a
     * player that is already running.
     */
    private static int smMusicVolume = Statics.DEFAULT_SOUND_VOLUME;
    private static int smSoundEffectVolume = Statics.DEFAULT_SOUND_VOLUME;
    private static Player smMusicPlayer;
    private static Player smSoundEffectPlayer;

    /**
     * Both are created once with the class and returned on every request.
     */
    private static final IRenderingPlatform smRenderingPlatform = new RenderingPlatformMIDP2();
    private static final ILicenseManager smLicenseManager = new LicenseManager();

    static
    {
        // languages.txt lists the language codes; each code has its text file. The language that
        // matches the phone's locale is selected first, else the first one.
        smLanguageCodes = readLines("languages.txt");
        smTexts = new String[smLanguageCodes.length][];
        smLanguageDescriptions = new String[smLanguageCodes.length][];
        String locale = System.getProperty("microedition.locale");
        for (int i = 0; i < smLanguageCodes.length; i++)
        {
            smTexts[i] = readLines(smLanguageCodes[i] + ".txt");
            smLanguageDescriptions[i] = new String[] {smTexts[i][0], smTexts[i][3]};
            // Prefix match: the locale de-DE picks the code de; if several codes match, the last
            // one listed wins.
            if (locale != null && locale.startsWith(smLanguageCodes[i]))
            {
                smLanguage = i;
            }
        }
    }

    private Toolkit()
    {
    }

    // screen

    public static int getScreenWidth()
    {
        return Statics.REAL_SCREEN_WIDTH;
    }

    public static int getScreenHeight()
    {
        return Statics.REAL_SCREEN_HEIGHT;
    }

    /** The soft keys are drawn over the screen, so no area is kept for them. */
    public static int getSoftKeyAreaHeight()
    {
        return Statics.CUSTOM_SOFTKEY_AREA_HEIGHT;
    }

    // texts and languages

    /** A negative id (-2: left out of this build) gives "". */
    public static String getText(int textId)
    {
        // Ids must be below the language file's line count.
        return textId < 0 ? "" : smTexts[smLanguage][textId];
    }

    /** Puts params[i] in place of the mark {i}. */
    public static String replaceParameters(String text, String[] params)
    {
        for (int i = 0; i < params.length; i++)
        {
            // Every occurrence is replaced, in index order: "{0} of {1}" with 3 and 5 gives "3 of
            // 5", and a value that itself contains a later mark is replaced too.
            text = text.replace("{" + i + "}", params[i]);
        }
        return text;
    }

    /** [i][0] the language's name, [i][1] its word for "Select", each in that language. */
    public static String[][] getLanguageDescriptions()
    {
        // The same array on every call, so a caller's change is seen by all later callers.
        return smLanguageDescriptions;
    }

    public static int getSelectedLanguageIndex()
    {
        return smLanguage;
    }

    public static String getSelectedLanguageCode()
    {
        return smLanguageCodes[smLanguage];
    }

    public static void setSelectedLanguage(int languageIndex)
    {
        // No range check: the index must be below the language count, or getText throws.
        smLanguage = languageIndex;
    }

    /**
     * The MIDlet's application property (JAD attribute) for a toolkit property, null when unset.
     * 7 says the language is detected from the phone's locale; 16 allows the cheat code.
     */
    public static String getToolkitProperty(int propertyId)
    {
        String name;
        switch (propertyId)
        {
            case 7:
                name = "District-Language-Detection";
                break;
            case 16:
                name = "District-Cheats";
                break;
            default:
                return null;
        }
        return DChocMIDlet.getInstance().getAppProperty(name);
    }

    // soft keys

    public static void createSoftKeyButton(int softKeyId, int textId, IButton button, int softKeyType)
    {
        // Type and text are stored first because setSoftKeyButton reads the type to place the
        // button.
        smSoftKeyTypes[softKeyId] = softKeyType;
        smSoftKeyTexts[softKeyId] = textId;
        setSoftKeyButton(softKeyId, button);
    }

    /** Mode 0, or 4 to hold the key until the flow leaves the state; the position is the type. */
    public static void setSoftKey(int softKeyId, int mode)
    {
        // Overwrites whatever id held that position; the button made at creation is kept.
        smSoftKeys[smSoftKeyTypes[softKeyId]] = softKeyId;
        if (mode == SOFT_KEY_MODE_HELD)
        {
            // Only one key is held at a time: a later held key takes over, and the earlier one
            // stays set only until the next removeAllSoftKeys.
            smHeldSoftKey = softKeyId;
        }
    }

    public static int getSoftKey(int position)
    {
        return smSoftKeys[position];
    }

    /** 0 is a negative (back) key. */
    public static int getSoftKeyType(int softKeyId)
    {
        return smSoftKeyTypes[softKeyId];
    }

    /** Gives the soft key (by id, as Game relabels soft key 0, select) a new button with the label. */
    public static void setSoftKeyLabel(int softKeyId, String label)
    {
        ImageFont[] fonts = {smSoftKeyFont, smSoftKeyFont, smSoftKeyFont, smSoftKeyFont, smSoftKeyFont,
            smSoftKeyFont};
        // A new button on each call, placed by setSoftKeyButton from its own size; the previous
        // button for that id is dropped.
        setSoftKeyButton(softKeyId, new ScalingButton(0, 0, -1, -1, 4, 67, label, SOFT_KEY_TILES, 0, 0, 0,
                fonts, -1, null));
    }

    public static void removeAllSoftKeys()
    {
        for (int i = 0; i < POSITION_COUNT; i++)
        {
            smSoftKeys[i] = -1;
        }
        // The held key returns to the position of its type after the clear.
        if (smHeldSoftKey != -1)
        {
            smSoftKeys[smSoftKeyTypes[smHeldSoftKey]] = smHeldSoftKey;
        }
    }

    /** Called by FlowProcessor when it leaves a state: removes every soft key, the held one too. */
    static void releaseSoftKeys()
    {
        // Clearing the held id first keeps removeAllSoftKeys from putting it back.
        smHeldSoftKey = -1;
        removeAllSoftKeys();
    }

    public static void setSoftkeyImageFont(ImageFont font)
    {
        smSoftKeyFont = font;
    }

    private static void setSoftKeyButton(int softKeyId, IButton button)
    {
        int type = smSoftKeyTypes[softKeyId];
        // Type 1 sits at the left margin plus the label shift, and the others are right-aligned: a
        // screen of 240, a button of 60 and a margin of 4 give x 176.
        int x = type == 1 ? Statics.SOFT_KEY_MARGIN + SOFT_KEY_LABEL_SHIFT
                : getScreenWidth() - button.getWidth() - Statics.SOFT_KEY_MARGIN;
        // Type 3 goes at the top, every other type at the bottom.
        int y = type == 3 ? Statics.SOFT_KEY_MARGIN
                : getScreenHeight() - button.getHeight() - Statics.SOFT_KEY_MARGIN;
        button.setPosition(x, y);
        // Stored by id, so the button shows only while that id is set at a position.
        smSoftKeyButtons[softKeyId] = button;
    }

    /** Called by DChocMIDlet each frame: a button pressed since reaches keyEventOccurred(softKeyId, 3). */
    static void updateSoftKeys(int elapsedTime)
    {
        for (int i = 0; i < POSITION_COUNT; i++)
        {
            int softKeyId = smSoftKeys[i];
            // Positions with no id or no button are skipped, so logicUpdate runs only for the keys
            // shown.
            if (softKeyId != -1 && smSoftKeyButtons[softKeyId] != null
                    && smSoftKeyButtons[softKeyId].logicUpdate(elapsedTime) != null)
            {
                DChocMIDlet.getInstance().keyEventOccurred(softKeyId, 3);
            }
        }
    }

    /** Called by DChocMIDlet after doPostDraw: draws the soft keys that are set. */
    static void drawSoftKeys(Graphics g)
    {
        for (int i = 0; i < POSITION_COUNT; i++)
        {
            int softKeyId = smSoftKeys[i];
            IButton button = softKeyId != -1 ? smSoftKeyButtons[softKeyId] : null;
            // A held key is drawn as its text only, centred 40 px left of the button's middle and
            // topped at its vertical middle; the button itself is not drawn.
            if (button != null && softKeyId == smHeldSoftKey)
            {
                smSoftKeyFont.drawString(g, getText(smSoftKeyTexts[softKeyId]),
                        button.getX() + button.getWidth() / 2 - SOFT_KEY_LABEL_SHIFT,
                        button.getY() + button.getHeight() / 2, Graphics.HCENTER | Graphics.TOP);
            }
            else if (button != null)
            {
                button.doDraw(g);
            }
        }
    }

    /**
     * Called by DChocMIDlet for pointer events (type 0 press, 1 release, 2 drag); true when a soft
     * key was hit. Every button sees the event, so the ones not hit go back to idle.
     */
    static boolean pointerEventOccurredOnSoftKeys(int x, int y, int type)
    {
        boolean hit = false;
        for (int i = 0; i < POSITION_COUNT; i++)
        {
            if (smSoftKeys[i] != -1 && smSoftKeyButtons[smSoftKeys[i]] != null)
            {
                // The non-short-circuit |= makes every button see the event, even after one
                // reports a hit.
                hit |= smSoftKeyButtons[smSoftKeys[i]].pointerEventOccurred(x, y, type);
            }
        }
        return hit;
    }

    // input

    /**
     * Game actions: 9 up, 15 down, 11 left, 13 right, 12 fire. The key codes are the toolkit's
     * (Statics.KEYCODE_*): the arrows and the action key give the action of the digit key in their
     * place, and a digit key is its own action (3 and 7 give the 10 and 14 of the cheat code).
     * 0 is no action.
     */
    public static int getToolkitGameAction(int keyCode)
    {
        switch (keyCode)
        {
            case Statics.KEYCODE_KEY_UP:
                // Arrow and action keys map to the digit keys in their place: up to 2, down to 8,
                // left to 4, right to 6 and action to 5.
                return Statics.KEYCODE_KEY_2;
            case Statics.KEYCODE_KEY_DOWN:
                return Statics.KEYCODE_KEY_8;
            case Statics.KEYCODE_KEY_LEFT:
                return Statics.KEYCODE_KEY_4;
            case Statics.KEYCODE_KEY_RIGHT:
                return Statics.KEYCODE_KEY_6;
            case Statics.KEYCODE_ACTION_KEY:
                return Statics.KEYCODE_KEY_5;
        }
        // Digits pass through unchanged; any other key gives 0.
        return keyCode >= Statics.KEYCODE_KEY_0 && keyCode <= Statics.KEYCODE_KEY_9 ? keyCode : 0;
    }

    /** Controller buttons that went down or up become key presses (type 0) or releases (type 1). */
    public static void translateControllerEventToKeyEvent(int buttonStates, int acceleration, int deceleration,
            int turnRate)
    {
        for (int i = 0; i < CONTROLLER_KEYS.length; i++)
        {
            int bit = 1 << i;
            // Only bits that changed send an event: going from 00001 to 10000 releases up (type 1)
            // and presses fire (type 0).
            if ((buttonStates & bit) != (smControllerButtons & bit))
            {
                DChocMIDlet.getInstance().keyEventOccurred(CONTROLLER_KEYS[i], (buttonStates & bit) != 0 ? 0 : 1);
            }
        }
        // Stored whole; bits above 4 are kept but never produce events.
        smControllerButtons = buttonStates;
    }

    // sound: sound id N is resource N. This build has no sound files, so nothing plays.

    public static void playMusic(int musicId, int loopCount)
    {
        // Stopping first means at most one music player exists; with volume 0 none is started.
        stopMusic();
        smMusicPlayer = smMusicVolume == 0 ? null : startPlayer(musicId, loopCount);
    }

    public static void stopMusic()
    {
        if (smMusicPlayer != null)
        {
            smMusicPlayer.close();
            // Nulled so that a second stop does nothing.
            smMusicPlayer = null;
        }
    }

    public static void playSoundEffect(int soundId, int loopCount)
    {
        stopSoundEffect();
        // A new effect cuts off the one playing, since only one effect player is kept.
        smSoundEffectPlayer = smSoundEffectVolume == 0 ? null : startPlayer(soundId, loopCount);
    }

    public static void stopSoundEffect()
    {
        if (smSoundEffectPlayer != null)
        {
            smSoundEffectPlayer.close();
            smSoundEffectPlayer = null;
        }
    }

    public static int getMusicVolume()
    {
        return smMusicVolume;
    }

    public static void setMusicVolume(int volume)
    {
        smMusicVolume = volume;
    }

    public static int getSoundEffectVolume()
    {
        return smSoundEffectVolume;
    }

    public static void setSoundEffectVolume(int volume)
    {
        smSoundEffectVolume = volume;
    }

    /** Loop count -1 loops forever. Null when the sound is absent or cannot play. */
    private static Player startPlayer(int soundId, int loopCount)
    {
        DataInputStream in = getResourceStream(soundId);
        if (in == null)
        {
            return null;
        }
        try
        {
            // Statics.SOUND_FORMAT is MP3.
            Player player = Manager.createPlayer(in, "audio/mpeg");
            // The loop count is set before start, because MMAPI does not accept it on a started
            // player.
            player.setLoopCount(loopCount);
            player.start();
            return player;
        }
        catch (Exception e)
        {
            // MediaException and IOException, and the emulator's unchecked exceptions when there
            // is no sound device.
            return null;
        }
    }

    // graphics

    public static Font getFont(int face, int style, int size)
    {
        return Font.getFont(face, style, size);
    }

    public static IRenderingPlatform getRenderingPlatform()
    {
        return smRenderingPlatform;
    }

    // resources: resource id N is the file /assets/N

    public static DataInputStream getResourceStream(int resourceId)
    {
        InputStream in = Toolkit.class.getResourceAsStream(Statics.RESOURCE_PATH + resourceId);
        // Null when absent; otherwise the caller gets an open stream.
        return in == null ? null : new DataInputStream(in);
    }

    public static IByteArray getResourceByteArray(int resourceId)
    {
        byte[] data = readResource(Statics.RESOURCE_PATH + resourceId);
        // The whole resource is read up front and wrapped.
        return data == null ? null : new DChocByteArray(data);
    }

    /** The whole resource at the path, null when absent. */
    static byte[] readResource(String path)
    {
        // try-with-resources closes the stream on both paths, and a read error returns null just
        // like a missing file.
        try (InputStream in = Toolkit.class.getResourceAsStream(path))
        {
            return in == null ? null : in.readAllBytes();
        }
        catch (IOException e)
        {
            return null;
        }
    }

    /** The lines of a UTF-8 text file; "\n" inside a text stays as its two characters. */
    private static String[] readLines(String fileName)
    {
        String text = new String(readResource(TEXT_PATH + fileName), StandardCharsets.UTF_8);
        Vector<String> lines = new Vector<String>();
        int start = 0;
        // Splits on newline characters only. The text "a", newline, newline, "b", newline gives a,
        // an empty line and b: empty lines stay so the ids line up, a trailing newline adds no
        // line, and a carriage return stays in its line.
        for (int end = text.indexOf('\n'); end != -1; end = text.indexOf('\n', start))
        {
            lines.addElement(text.substring(start, end));
            start = end + 1;
        }
        if (start < text.length())
        {
            lines.addElement(text.substring(start));
        }
        String[] result = new String[lines.size()];
        lines.copyInto(result);
        return result;
    }

    // record stores: one record per store

    /** Null when there is no record. */
    public static DChocByteArray readRecordByteArray(String recordName)
    {
        try
        {
            byte[] data = readRecord(recordName);
            // Any failure, not only a missing record, comes back as null.
            return data == null ? null : new DChocByteArray(data);
        }
        catch (Exception e)
        {
            return null;
        }
    }

    /** Null data deletes the record. The mode (0 or 1) does not change the writing. */
    public static void writeRecordByteArray(String recordName, DChocByteArray data, int mode)
    {
        try
        {
            if (data == null)
            {
                // Deleting removes the whole store, since each store holds one record.
                RecordStore.deleteRecordStore(recordName);
            }
            else
            {
                writeRecord(recordName, data.toByteArray());
            }
        }
        catch (Exception e)
        {
            // No record to delete, or the store could not be written: the record stays as it was.
        }
    }

    /** Null when there is no record. */
    public static byte[] readRecord(String recordName) throws Exception
    {
        RecordStore store;
        try
        {
            // false: a missing store is reported instead of created.
            store = RecordStore.openRecordStore(recordName, false);
        }
        catch (RecordStoreNotFoundException e)
        {
            return null;
        }
        try
        {
            // Record id 1 is the first record RMS gives a new store, and it is the only one
            // written here.
            return store.getNumRecords() == 0 ? null : store.getRecord(1);
        }
        finally
        {
            // finally closes the store even when getRecord throws.
            store.closeRecordStore();
        }
    }

    public static void writeRecord(String recordName, byte[] data) throws Exception
    {
        // true: the store is created on the first write.
        RecordStore store = RecordStore.openRecordStore(recordName, true);
        try
        {
            if (store.getNumRecords() == 0)
            {
                // The first write adds record 1 and later writes overwrite it, so the store never
                // holds more than one record.
                store.addRecord(data, 0, data.length);
            }
            else
            {
                store.setRecord(1, data, 0, data.length);
            }
        }
        finally
        {
            store.closeRecordStore();
        }
    }

    // managers

    public static ILicenseManager getLicenseManager()
    {
        return smLicenseManager;
    }

    public static IHighScore getHighScoreManager()
    {
        // Delegated on every call; this class keeps no reference of its own.
        return ReferenceHighScore.getHighScoreManager();
    }
}
