/*
 * Keeps three high-score tables, each of five one-int scores, ordered from highest to lowest and
 * persisted as the record "hs" through Toolkit. The constructor allocates the tables and loads the
 * saved record. insertScore ranks a new score, shifts lower entries down and saves again.
 * initMenus builds a MenuObject whose two submenus show the top score of each table. Key, pointer,
 * draw and logic calls are forwarded to that menu. The tables and m_intVars are static, so every
 * construction reallocates and reloads the state shared by all instances. logicUpdate uses mMenu
 * without a null check, so initMenus must run first.
 */
package com.talriro.androiddistrictzeus;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.lcdui.Graphics;

public class ReferenceHighScore implements IHighScore {
	
	/* number of high score tables */
	public static final int HIGH_SCORE_TABLE_MAX = 3;
	/**
	 * These table ids index the first dimension of m_ownScores, and they are walked in this order
	 * by initMenus.
	 */
	public static final int HIGH_SCORE_TABLE_QUICK_HEIGHT = 0;
	public static final int HIGH_SCORE_TABLE_QUICK_TOONIES = 1;
	public static final int HIGH_SCORE_TABLE_TIME_ATTACK_HEIGHT = 2;
	
	private static final boolean LOWEST_SCORE_IS_BEST = false;
	private static final int KEY_COLUMN = 0; // first variable is score, compare to this column
	private static final int MENU_NO_EVENT = -1;
	private static final int COLUMN_COUNT = 1;
	/**
	 * Only five rows per table are saved and loaded. The arrays get a sixth row, which receives
	 * the entry pushed out of fifth place.
	 */
	private static final int MAX_NUMBER_OF_SCORES = 5;
	private static final int SCREEN_TABLE_SELECTION = 0;
	private static final int SCREEN_VIEW_SCORES = 1;
	private static final int SCREEN_EXIT = -7;

	/**
	 * These are slot indices into m_intVars, and INT_TABLE_SIZE is its length.
	 */
	private static final int INT_VAR_NUMBER_OF_TABLES = 0;
	private static final int INT_VAR_NUMBER_OF_COLUMNS = 1;
	private static final int INT_VAR_CURRENT_TABLE_ID = 2;
	private static final int INT_VAR_CURRENT_SCREEN = 3;
	private static final int INT_VAR_PLAYER_RANK = 4;
	private static final int INT_TABLE_SIZE = 5;
	
	private static final String RMS_NAME = "hs";

	/**
	 * Row i lists the tables shown in submenu i. initMenus assigns table ids by counting items
	 * across rows (0, 1, then 2), so the ids must stay consecutive in row order.
	 */
	private static final int[][] MENU_SCREENS = {{ HIGH_SCORE_TABLE_QUICK_HEIGHT,
												  HIGH_SCORE_TABLE_QUICK_TOONIES } ,
											 	 { HIGH_SCORE_TABLE_TIME_ATTACK_HEIGHT }
												};
	/**
	 * These are text ids for the submenu titles. Their order must match the rows of MENU_SCREENS
	 * and of m_scoreTableStrings.
	 */
	private static final int[] MENU_TITLES = { 41 ,
											   42 };
	
	private static int[] m_intVars;

	/**
	 * high score tables
	 */
	private static int[][][] m_ownScores;
	
	/* [menu][0, 1, ...]
	 *  0 - menu title, 1.. - label of each shown score
	 */
	private static String[][] m_scoreTableStrings;
	
	/**
	 * Stays null until initMenus runs, and draw and input calls are ignored until then.
	 */
	private MenuObject mMenu;

	private boolean m_comingFromGame;

	private int[] m_lastScreens;

	private IMenu[] m_menus;

	/**
	 * Holds a pending result for logicUpdate. A key event sets it to 1, and logicUpdate returns it
	 * and resets it to 0.
	 */
	private int mEvent;

	/**
	 * Requests a one-time rebuild of the soft keys on the next logicUpdate.
	 */
	private boolean mUpdateSoftkeys;
	
	/**
	 * Allocates [3][6][1] zeros, then lets readRecordStore overwrite the first five rows of each
	 * table.
	 */
	public ReferenceHighScore() {
		m_intVars = new int[INT_TABLE_SIZE];
		m_intVars[INT_VAR_NUMBER_OF_TABLES] = HIGH_SCORE_TABLE_MAX;
		m_intVars[INT_VAR_NUMBER_OF_COLUMNS] = COLUMN_COUNT;
		m_ownScores = new int[m_intVars[INT_VAR_NUMBER_OF_TABLES]]
		                      [MAX_NUMBER_OF_SCORES+1]
		                       [m_intVars[INT_VAR_NUMBER_OF_COLUMNS]];
		
		readRecordStore();
		
		mEvent = 0;
		mUpdateSoftkeys = true;
	}

	public static IHighScore getHighScoreManager() {
		return new ReferenceHighScore();
	}

	/**
	 * Takes a 1-based rank and builds text from that row's columns, with a space after each column
	 * when column is not 0. For example, a top score of 1200 with column 1 gives "1200 ".
	 */
	private String getScoreString(int tableId, int column) {
		String score = "";
		for (int i=0; i < COLUMN_COUNT; i++) {
			score += m_ownScores[tableId][column - 1][i];
			if (column != 0) {
				score += " ";
			}
		}
		return score;
	}
	
	/**
	 * Rebuilds the strings on each call. Row 0 holds a title plus two labels and row 1 a title
	 * plus one label, matching the MENU_SCREENS row lengths.
	 */
	private void loadTexts() {
		if (m_scoreTableStrings != null) {
			for (int i=0; i < m_scoreTableStrings.length; i++) {
				for (int j=0; j < m_scoreTableStrings[i].length; j++) {
					m_scoreTableStrings[i][j] = null;
				}
			}
			m_scoreTableStrings = null;
		}
		
		m_scoreTableStrings = new String[][] {{ Toolkit.getText(41),
				Toolkit.getText(60),
				Toolkit.getText(61)},
				{ Toolkit.getText(42),
				Toolkit.getText(62)}};
	}
	
	private int localProcessEvents(int[] events) {
		// sub-menu event
		if (events[0] == SCREEN_TABLE_SELECTION) {
			if (events[1] == 5) {
				m_intVars[INT_VAR_CURRENT_SCREEN] = m_lastScreens[
						                                 m_intVars[INT_VAR_CURRENT_SCREEN]];
				if (m_intVars[INT_VAR_CURRENT_SCREEN] == SCREEN_EXIT) {
					mMenu = null;
					m_menus = null;
					return 1;
				}
			}
		} else if (events[0] == SCREEN_VIEW_SCORES) {
			if (m_intVars[INT_VAR_CURRENT_SCREEN] == SCREEN_TABLE_SELECTION) {
				m_intVars[INT_VAR_CURRENT_TABLE_ID] = events[1];
				m_intVars[INT_VAR_CURRENT_SCREEN] = SCREEN_VIEW_SCORES;
			}
		}
		return 0;
	}

	/**
	 * Compares score to already saved high scores
	 * @param tableId
	 * @param scores
	 * @param name
	 * @return 1 for first place, 2 for second place, .., -1 if the score is not a high score
	 */
	private int localUpdateScores(int tableId, int[] scores, String name) {

		boolean newHighScore = false;
		// make a new array and swap it...
		int[] insertScores = new int[COLUMN_COUNT];
		for (int i=0; i < scores.length; i++) {
			insertScores[i] = scores[i];
		}

		if (insertScores[KEY_COLUMN]
				> m_ownScores[tableId][MAX_NUMBER_OF_SCORES-1][KEY_COLUMN]) {
			newHighScore = true;
		}
		int rank = MAX_NUMBER_OF_SCORES + 1;
		if (newHighScore) {

			for (int i= MAX_NUMBER_OF_SCORES-1; i >= 0; i--) {
				if (insertScores[KEY_COLUMN] > m_ownScores[tableId][i][KEY_COLUMN]) { // if new score has higher value
					// Moves the row reference down one place. The old fifth place falls into the
					// unsaved sixth row.
					m_ownScores[tableId][i+1] = m_ownScores[tableId][i]; // copy old scores to lower position
					rank--;
					if (i == 0) {
						m_ownScores[tableId][i] = insertScores; // replace current
						break;
					}
				}
				// Runs after the shift check, so it inserts just below the first row that is not
				// beaten.
				if (insertScores[KEY_COLUMN] <= m_ownScores[tableId][i][KEY_COLUMN]) { // if new score is not higher
					m_ownScores[tableId][i+1] = insertScores; // insert below this score
					break;
				}
			}
			writeRecordStore();
		} else {
			rank = -1;
		}
		return rank;
	}
	
	/**
	 * A null record leaves every score at 0. The record holds 3 × 5 × 1 ints (60 bytes). Any
	 * exception is swallowed, so rows read before a failure keep their loaded values and the rest
	 * stay 0.
	 */
	private void readRecordStore() {
		try {
			byte[] hsData = Toolkit.readRecord(RMS_NAME);
			if (hsData != null) {
				ByteArrayInputStream bais = new ByteArrayInputStream(hsData);
				DataInputStream dis = new DataInputStream(bais);
				for (int a=0; a < m_intVars[INT_VAR_NUMBER_OF_TABLES]; a++) {
					for (int b=0; b < MAX_NUMBER_OF_SCORES; b++) {
						for (int c=0; c < m_intVars[INT_VAR_NUMBER_OF_COLUMNS]; c++) {
							m_ownScores[a][b][c] = dis.readInt();
						}
					}
				}
				dis.close();
				bais.close();
			}
		} catch (Exception e) {
		}
	}
	
	/**
	 * Does nothing while Game.smCheatsEnabled is set, so scores changed under cheats stay in
	 * memory only. It writes the same 60-byte order that readRecordStore reads back, and any
	 * failure is swallowed.
	 */
	private void writeRecordStore() {
		if (!Game.smCheatsEnabled) {
			try {
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				DataOutputStream dos = new DataOutputStream(baos);
				for (int a=0; a < m_intVars[INT_VAR_NUMBER_OF_TABLES]; a++) {
					for (int b=0; b < MAX_NUMBER_OF_SCORES; b++) {
						for (int c=0; c < m_intVars[INT_VAR_NUMBER_OF_COLUMNS]; c++) {
							dos.writeInt(m_ownScores[a][b][c]);
						}
					}
				}
				Toolkit.writeRecord(RMS_NAME, baos.toByteArray());
				dos.close();
				baos.close();
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Zeros the five saved rows of each table and saves them, subject to the same cheat check.
	 */
	@Override
	public void clearScores() {
		for (int a=0; a < m_intVars[INT_VAR_NUMBER_OF_TABLES]; a++) {
			for (int b=0; b < MAX_NUMBER_OF_SCORES; b++) {
				for (int c=0; c < m_intVars[INT_VAR_NUMBER_OF_COLUMNS]; c++) {
					m_ownScores[a][b][c] = 0;
				}
			}
		}
		writeRecordStore();
	}

	@Override
	public void doDraw(Graphics g) {
		if (mMenu != null) {
			
			mMenu.doDraw(g);
		}
	}
	
	@Override
	public String getHighScoreMenuItemLabel() {
		return Toolkit.getText(46);
	}

	@Override
	public String getPlayerName() {
		return null;
	}

	/**
	 * The rank is 1-based and the stored row array itself is returned. Rank 6 gives the overflow
	 * row, and ranks outside 1 to 6 throw.
	 */
	@Override
	public int[] getScore(int tableId, int rank) {
		return m_ownScores[tableId][rank-1];
	}

	/**
	 * Each submenu item shows its label, ": ", and that table's first-place score. varCount pairs
	 * items with tables 0, 1 and 2 in order.
	 */
	@Override
	public void initMenus() {
		// create own menu system wrapper class to handle event catching etc

		loadTexts();
		mMenu = new MenuObject();
		mMenu.setScreen(3,
								MENU_TITLES.length,
								3);
		
		MenuObject[] submenus = new MenuObject[MENU_TITLES.length];
		
		int varCount = 0;
		
		int[] fonts = DCDistrict.USE_GRAPHICAL_FONT ?
				new int[] {2, 2} :
				null;
		
		for (int i=0; i < MENU_TITLES.length; i++) {
			submenus[i] = new MenuObject();
			submenus[i].setScreen(1, 5, 3);
			submenus[i].setTitleBarDvc(Toolkit.getText(MENU_TITLES[i]), null,
					1);
			for (int j=0; j < MENU_SCREENS[i].length; j++) {
				String menuString = m_scoreTableStrings[i][j+1];
				submenus[i].setItem(j,
						1,
						(menuString + ": " + getScoreString(varCount, 1)),
						null, MENU_NO_EVENT);
				varCount++;
			}
			
			// assign each line a font
			if (DCDistrict.USE_GRAPHICAL_FONT) {
				submenus[i].setTextLineFonts(fonts);
			}
			
			submenus[i].setSize(Toolkit.getScreenWidth(), Toolkit.getScreenHeight());
			mMenu.setSubMenuItem(i, submenus[i]);
		}
		
		mMenu.setSelectedItem(0);
		mMenu.setSize(Toolkit.getScreenWidth(), Toolkit.getScreenHeight());
	}

	/**
	 * Compare and insert score to table
	 * @return rank of the new score, -1 if it is not a high score
	 */
	@Override
	public int insertScore(int tableId, int[] scores, String playerName) {
		m_intVars[INT_VAR_CURRENT_TABLE_ID] = tableId;
		m_intVars[INT_VAR_PLAYER_RANK] = localUpdateScores(tableId, scores, playerName);
		return m_intVars[INT_VAR_PLAYER_RANK];
	}

	@Override
	public void keyEventOccurred(int keyCode, int type) {

		// A key of type 3 with code 5 queues event 1, which the next logicUpdate returns.
		if ((type == 3) && (keyCode == 5)) {
			mEvent = 1;
		}

		if (mMenu != null) {
			mMenu.keyEventOccurred(keyCode, type);
			// After the menu handles the key, key types 0 and 1 mapped to game actions 11 or 13
			// request a soft-key refresh.
			if (type == 0
					|| type == 1) {
				switch (Toolkit.getToolkitGameAction(keyCode)) {
				case 11:
				case 13:
					mUpdateSoftkeys = true;
					break;
				default:
				}
			}
		}
	}

	@Override
	public int logicUpdate(int deltaT) {

		if (mUpdateSoftkeys) {
			Toolkit.removeAllSoftKeys();
			Toolkit.setSoftKey(5, 0);	
			mUpdateSoftkeys = false;
		}
		
		// Calls mMenu without a null check, so initMenus must already have run.
		DChocMIDlet.skipTimer();
		mMenu.logicUpdate(deltaT);			
		
		// Reads and clears the event so each event is reported once.
		int event = mEvent;
		mEvent = 0;
		return event;
	} 

	@Override
	public void pointerEventOccurred(int action, int x, int y) {
		if (mMenu != null) {
			mMenu.pointerEventOccurred(action, x, y);
			mUpdateSoftkeys = true;
		}
		
		// Requests a refresh even when no menu exists yet.
		mUpdateSoftkeys = true;
		
	}

	@Override
	public boolean setState(int stateCode) {
		mUpdateSoftkeys = true;
		
		m_comingFromGame = stateCode == 1;
		
		if ((m_intVars[INT_VAR_NUMBER_OF_TABLES] == 1) || m_comingFromGame) {
			m_intVars[INT_VAR_CURRENT_SCREEN] = SCREEN_VIEW_SCORES;
		} else {
			m_intVars[INT_VAR_CURRENT_SCREEN] = SCREEN_TABLE_SELECTION;
		}
		
		return stateCode != 2
								&& stateCode != 1;
	}
}
