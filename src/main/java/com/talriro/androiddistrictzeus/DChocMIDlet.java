package com.talriro.androiddistrictzeus;

import javax.microedition.lcdui.Graphics;
import javax.microedition.midlet.MIDlet;

public abstract class DChocMIDlet extends MIDlet {
    public static DChocMIDlet getInstance() { return null; }
    public static void skipTimer() { }
    public static void openBrowser(String url) { }
    public void resetTimer() { }
    protected void startApp() { }
    protected void pauseApp() { }
    protected void destroyApp(boolean unconditional) { }
    // callbacks implemented by DCDistrict (membership inferred; keyEventOccurred(int,int) is certain)
    public abstract void doDraw(Graphics g);
    public abstract void doPostDraw(Graphics g);
    public abstract void logicUpdate(int deltaTime);
    public abstract void keyEventOccurred(int key, int type);
    public abstract void keyEventOccurred(int type, int vKey, int modifiers, char[] keyChars);
    public abstract void touchEventOccurred(int[][] touchEvents, int[] identifiers);
    public abstract void pointerEventOccurred(int eventType, int x, int y);
    public abstract void appEventOccurred(int eventType);
    public abstract void controllerEventOccurred(int controller, int eventType, int data0, int data1, int data2);
}
