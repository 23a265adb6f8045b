package com.talriro.androiddistrictzeus;

import javax.microedition.lcdui.Graphics;

public class FlowProcessor {
    public FlowProcessor(int flowResourceId, FlowHandler handler) { }
    public void logicUpdate(int deltaTime) { }
    public int getLoadingPercentage() { return -1; }            // -1 = not loading
    public void doDraw(Graphics g) { }
    public void doPostDraw(Graphics g) { }
    public void keyEventOccurred(int a, int b) { }
    public void keyEventOccurred(int type, int vKey, int modifiers, char[] keyChars) { }
    public void touchEventOccurred(int[][] touchEvents, int[] identifiers) { }
    public void pointerEventOccurred(int eventType, int x, int y) { }
    public void controllerEventOccurred(int controller, int eventType, int data0, int data1, int data2) { }
    public void pause() { }
    public void licenseManagerActivated() { }
    public void languageChanged() { }
}
