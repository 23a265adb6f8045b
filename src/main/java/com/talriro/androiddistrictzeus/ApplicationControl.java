package com.talriro.androiddistrictzeus;

import javax.microedition.lcdui.Graphics;

public interface ApplicationControl {
    void setLanguage(int languageIndex);                       // certain (called via this type)
    void switchFlowProcessor(int flowProcessorId);             // inferred
    String getFormattedScore(int category, int index, int score);
    void drawLetterBox(Graphics g, int y, int height, int canvasWidth);
    String[][] getHighscoreTables();
}
