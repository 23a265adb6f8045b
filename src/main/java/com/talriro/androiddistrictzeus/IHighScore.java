/*
 * High-score screen and score store that Toolkit.getHighScoreManager returns. It is driven like a
 * screen through states, menus, frame updates, drawing and input, and keeps score entries per
 * table and rank.
 */
package com.talriro.androiddistrictzeus;

import javax.microedition.lcdui.Graphics;

public interface IHighScore
{
    boolean setState(int stateCode);
    void initMenus();
    int logicUpdate(int deltaTime);
    void doDraw(Graphics g);
    void keyEventOccurred(int keyCode, int type);
    void pointerEventOccurred(int x, int y, int type);
    void clearScores();
    String getHighScoreMenuItemLabel();
    String getPlayerName();
    int[] getScore(int tableId, int rank);
    int insertScore(int tableId, int[] scores, String playerName);  // GameEngine passes a null name
}
