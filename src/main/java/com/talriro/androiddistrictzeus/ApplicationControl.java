/*
 * Groups five calls the game and toolkit make on the application: pick a language by index, switch
 * the running flow processor by id, format a table score, letterbox a band, read the highscore
 * tables.
 */
package com.talriro.androiddistrictzeus;

import javax.microedition.lcdui.Graphics;

/** The application services DCDistrict offers the game and the toolkit; Game calls setLanguage. */
public interface ApplicationControl
{
    void setLanguage(int languageIndex);
    void switchFlowProcessor(int flowProcessorId);
    String getFormattedScore(int category, int index, int score);
    void drawLetterBox(Graphics g, int y, int height, int canvasWidth);
    String[][] getHighscoreTables();
}
