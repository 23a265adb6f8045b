/*
 * Keeps an ordered, growable list of buttons with an id for each, and passes drawing, per-frame
 * updates and pointer events to them in the order they were added. logicUpdate stops at the first
 * button that reports an event. Key-style events are forwarded to the MIDlet instance and
 * swallowed, while other events are returned to the caller. Ids are stored plus one and shifted
 * back when looked up.
 */
package com.talriro.androiddistrictzeus;

import javax.microedition.lcdui.Graphics;

public class ButtonManager {

	private IButton[] mButtons;
	/**
	 * Runs parallel to mButtons; each slot holds the caller's id plus one.
	 */
	private int[] mButtonIDs;
	/**
	 * Capacity of both arrays, kept equal to their length.
	 */
	private int mButtonArraySize = 10;
	private int mButtonCount;
	
	
	// Event types
	public static final int EVENT_TYPE_SOFTKEY		= 0;
	public static final int EVENT_TYPE_ALACARTE		= 1;
	public static final int EVENT_TYPE_MIDP_KEY		= 2;
	public static final int EVENT_TYPE_CUSTOM		= 3;
	
	
	
	// Anchor Points
	public static final int HCENTER		= 4;
	public static final int VCENTER		= 16;
	public static final int LEFT		= 2;
	public static final int RIGHT		= 8;
	public static final int TOP			= 128;
	public static final int BOTTOM		= 256;
	public static final int CENTER		= 32;
	public static final int POS_X_Y		= 64;
	
	public ButtonManager() 
	{
		mButtons = new IButton[mButtonArraySize];
		mButtonIDs = new int[mButtonArraySize];
	}
	
	public void addButton(int iId, IButton iButton)
	{
		
		// When the arrays are full, both grow by ten and the old entries are copied across in
		// order.
		if(mButtonCount >= mButtons.length)
		{
			IButton tempButtons[] = mButtons;
			int tempButtonIDS[] = mButtonIDs;
			
			mButtons = new IButton[mButtonArraySize + 10];
			mButtonIDs = new int[mButtonArraySize + 10];
			mButtonArraySize += 10;
			
			for(int i = 0; i < tempButtons.length; i++)
			{
				mButtons[i] = tempButtons[i];
				mButtonIDs[i] = tempButtonIDS[i];
			}
			
		}
		mButtons[mButtonCount] = iButton;
		mButtonIDs[mButtonCount] = iId + 1;//We want to reserve 0 as error case.
		mButtonCount++;
		
	}
	
	public void doDraw(Graphics g)
	{
		for(int i = 0; i < mButtonCount; i++)
		{
			mButtons[i].doDraw(g);
		}
	}
	public IButton getButtonAt(int index)
	{
		IButton tempButton =  null;		
		for(int i = 0; i < mButtonCount; i++ )
		{
			// Looks up by id, not by position. With duplicate ids the earliest added button wins,
			// and null is returned when none match.
			if((mButtonIDs[i] - 1) == index)
			{
				tempButton = mButtons[i];	
				break;
			}
		}
		return tempButton;
	}
	
	public int getNumber()
	{
		return mButtonCount;
	}

	public int[] logicUpdate( int iDt)
	{
		int[] result = null;

        // Buttons after the first one to return a result are not updated this frame.
        for (int i=0 ; i<mButtonCount && result == null; ++i)
        {
			result = mButtons[i].logicUpdate(iDt);
		}
        // Handle the result here.
        if (result != null) {
        	
        	// result[1] selects the event type, and result[0] is passed on as the key.
        	switch(result[1])
        	{
	        	case ButtonManager.EVENT_TYPE_SOFTKEY:{
	        		DChocMIDlet.getInstance().keyEventOccurred(result[0], 3);
	        		// Forwarded events are consumed, so the caller receives null.
	        		result = null;
	        	}break;
	        	
	        	case ButtonManager.EVENT_TYPE_MIDP_KEY:{
	        		DChocMIDlet.getInstance().keyEventOccurred(result[0], 0);
	        		result = null;
	        	}break;
	        	
	        	// Custom and other event types are returned unchanged for the caller to handle.
	        	default:{
	        		
	        	}break;
        	}
        }
		
        return result;
        }
	
	public void pointerEventOccurred(int iType, int iX, int iY)
	{
		for( int i = 0; i < mButtonCount; i++)
		{
			mButtons[i].pointerEventOccurred(iType, iX, iY);
		}
	}

	public void removeAll() 
	{
		// Drops all buttons and returns to fresh ten-slot arrays.
		mButtonCount = 0;
		mButtonArraySize = 10;
		mButtons = new IButton[mButtonArraySize];
		mButtonIDs = new int[mButtonArraySize];
	}
	
	
	
	

}
