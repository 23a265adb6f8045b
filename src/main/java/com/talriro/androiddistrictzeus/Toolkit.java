package com.talriro.androiddistrictzeus;

import java.io.DataInputStream;
import javax.microedition.lcdui.Font;

/** Static platform facade (never instantiated). */
public final class Toolkit {
    private Toolkit() { }
    // screen
    public static int getScreenWidth() { return Statics.REAL_SCREEN_WIDTH; }
    public static int getScreenHeight() { return Statics.REAL_SCREEN_HEIGHT; }
    public static int getSoftKeyAreaHeight() { return 0; }
    // texts & languages
    public static String getText(int textId) { return ""; }                       // must accept -2 ("text not in build")
    public static String replaceParameters(String text, String[] params) { return text; }
    public static String[][] getLanguageDescriptions() { return new String[0][]; } // [i][0] = name, [i][1] = 2nd field
    public static int getSelectedLanguageIndex() { return 0; }
    public static String getSelectedLanguageCode() { return "en"; }
    public static void setSelectedLanguage(int languageIndex) { }
    public static String getToolkitProperty(int propertyId) { return null; }      // null = not set
    // soft keys
    public static void createSoftKeyButton(int softKeyId, int textId, IButton button, int softKeyType) { }
    public static void setSoftKey(int softKeyId, int mode) { }
    public static int getSoftKey(int position) { return -1; }
    public static int getSoftKeyType(int softKeyId) { return 0; }
    public static void setSoftKeyLabel(int position, String label) { }
    public static void removeAllSoftKeys() { }
    public static void setSoftkeyImageFont(ImageFont font) { }
    /** Called by DChocMIDlet each frame: updates the soft-key buttons; a pressed one reaches DChocMIDlet.keyEventOccurred(softKeyId, 3). */
    static void updateSoftKeys(int elapsedTime) { }
    /** Called by DChocMIDlet after doPostDraw: draws the soft keys that are set. */
    static void drawSoftKeys(javax.microedition.lcdui.Graphics g) { }
    /** Called by DChocMIDlet for pointer events (x, y, type 0 press, 1 release, 2 drag); true when a soft-key button took it. */
    static boolean pointerEventOccurredOnSoftKeys(int x, int y, int type) { return false; }
    // input
    public static int getToolkitGameAction(int keyCode) { return 0; }
    public static void translateControllerEventToKeyEvent(int buttonStates, int acceleration, int deceleration, int turnRate) { }
    // sound
    public static void playMusic(int musicId, int loopCount) { }
    public static void stopMusic() { }
    public static void playSoundEffect(int soundId, int loopCount) { }
    public static void stopSoundEffect() { }
    public static int getMusicVolume() { return 0; }
    public static void setMusicVolume(int volume) { }
    public static int getSoundEffectVolume() { return 0; }
    public static void setSoundEffectVolume(int volume) { }
    // graphics
    public static Font getFont(int face, int style, int size) { return Font.getFont(face, style, size); }
    private static final IRenderingPlatform smRenderingPlatform = new RenderingPlatformMIDP2();
    public static IRenderingPlatform getRenderingPlatform() { return smRenderingPlatform; }
    // resources
    public static DataInputStream getResourceStream(int resourceId) { return null; }
    public static IByteArray getResourceByteArray(int resourceId) { return null; }
    // record store
    public static DChocByteArray readRecordByteArray(String recordName) { return null; } // null = no record
    public static void writeRecordByteArray(String recordName, DChocByteArray data, int mode) { }
    public static byte[] readRecord(String recordName) throws Exception { return null; } // callers catch Exception
    public static void writeRecord(String recordName, byte[] data) throws Exception { }
    // managers
    public static ILicenseManager getLicenseManager() { return null; }
    public static IHighScore getHighScoreManager() { return ReferenceHighScore.getHighScoreManager(); }
}
