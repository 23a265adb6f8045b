package com.talriro.androiddistrictzeus;

import javax.microedition.lcdui.Graphics;

/**
 * 
 * This class handles ghost records functionality.
 * 
 */
public class TowerGhost
{
	// Ghost section
	/** The maximal amount of the ghost data we will record */
    private static final int MAX_GHOST_DATA_LEN = 500;
	/** Ghost RS ID */
	private static final String GHOST_RS = "GHST";
	/** Ghost data timer */
	public int m_ghostTimer;
	
	/** Ghost towers as Ghost Data */
	private short[]	m_ghostData = null;
	/**
	 * Drops of the run in progress. This array is allocated only by clearGhostData, so ghostEvent
	 * needs that call first because it reads this array's length.
	 */
	private short[]	m_newGhostData;
	/** Current ghost index in the ghost array. */
	private int		m_ghostIdx;
	/** Current ghost index in the new ghost array. */
	private int		m_newGhostIdx;
	/** Length of m_ghostData array */
	private int	m_ghostDataLength = 0;
	
	private int[] m_ghostOffsets;

	// Sprite used to draw the ghost blocks
	private SpriteObject mGhostSprite;

	private final static boolean USE_GHOST_RECORD_STORE = false;
	
	public TowerGhost()
	{
		mGhostSprite = new SpriteObject(DavinciUtilities.loadAnimation(-1, true));
	}

	/**
	 * Logic update of game clock 
	 */
	public void logicUpdate(int aElapsedTime)
	{
		m_ghostTimer += aElapsedTime;
	}
	
	/**
	 * Ghost event
	 */
	public void ghostEvent(int aEvent)
	{
		if (aEvent == 1) // successful drop
		{
			// Record the drop time in 100ms units while there is room left
			if (m_newGhostIdx < m_newGhostData.length)
			{
				// The time is stored in 100 ms units to fit a short. For example, 12345 ms becomes
				// 123, and times past 3276700 ms no longer fit.
				m_newGhostData[m_newGhostIdx++] = (short)(m_ghostTimer / 100);
			}
		}
		else
		{
			// Eliminate any entries for the miss-recorded block(s)
			if (m_newGhostIdx > 0)
			{
				// A failed drop removes the newest recorded drop. With nothing recorded it does
				// nothing.
				m_newGhostIdx--;
			}
		}
	}

	/**
	 * Clears the ghost data and prepares to begin a new game
	 */
	public void clearGhostData()
	{
		// If we have not read our data yet, read in now
		if (m_ghostData == null)
		{
			readGhostData();
		}
		
		// If we have surpassed our previous record, record a new one (in memory)
		if (m_ghostDataLength < m_newGhostIdx)
		{
			m_ghostData = m_newGhostData;
			m_ghostDataLength = m_newGhostIdx;
		}
		m_ghostIdx = 0;
		m_newGhostData = new short[MAX_GHOST_DATA_LEN];
		m_newGhostIdx = 0;
		m_ghostTimer = 0;
	}
	
	/**
	 * Reads stored ghost data (record store persistence is disabled).
	 */
	public void readGhostData()
	{
	}
	
	/**
	 * Gets the current ghost tower height and takes appropriate action.
	 * @return The current tower ghost height based on the game clock, or 0
	 * if no ghost data is available.
	 */
	public int getCurrentGhostTowerHeight()
	{
		int found = 0;
		
		// Validate we have ghost data
		if (m_ghostData != null)
		{
			if (m_ghostIdx < m_ghostDataLength)
			{
				// Moves at most one entry per call, so after a long frame the count catches up
				// over several calls.
				if (m_ghostTimer > (m_ghostData[m_ghostIdx] * 100)) // timestamps in 100ms
				{
					m_ghostIdx++;
				}
			}
	
			found = m_ghostIdx;
		}
		
		return found;
	}	
	
	/**
	 * Saves the ghost data (record store persistence is disabled).
	 */
	public void saveGhostData()
	{
	}

	/**
	 * Slate the current ghost record data for erasing
	 */
	public void eraseGhostData()
	{
	}
	
	/**
	 * Displays the ghost's tower.
	 */
	public void doDraw(Graphics aGraphics, int aStandHeight, int aTowerOffsetX, int aTowerOffsetY, int aCamX, int aCamY)
	{
		int screenOffsetY = -(Toolkit.getScreenHeight() << 8) / 25;
		int blockOffsetY = -TowerLogic.mBlockHeightFixed;
		
		int spaceBetweenPlayerAndStandIncluded = 0;
		
		int xOffset = aTowerOffsetX + spaceBetweenPlayerAndStandIncluded;
		
		aGraphics.setColor(255, 0, 0);
		// This call also advances the replay position, so every draw moves the ghost along.
		int ghostTileCount = getCurrentGhostTowerHeight();
		
		// Start at the top of the ghost tower and draw downwards
		int height = aTowerOffsetY - (-aCamY * 25 >> 8) - aStandHeight
				- (ghostTileCount - 1) * (TowerLogic.mBlockHeight - spaceBetweenPlayerAndStandIncluded);
		// Height starts (count - 1) block heights above the base and steps down one block per
		// tile. With 3 tiles and mBlockHeight 20 it starts 40 units higher.
		for (int i = 0; i < ghostTileCount; i++)
		{
			mGhostSprite.draw(aGraphics, xOffset, height);
			height += TowerLogic.mBlockHeight - spaceBetweenPlayerAndStandIncluded;
		}
	}
}
