/*
 * Provides a no-op tell-a-friend flow: every setter, input handler and drawing method has an empty
 * body, and logicUpdate reports cancellation straight away.
 */
package com.talriro.androiddistrictzeus;

import javax.microedition.lcdui.Graphics;

public class TellAFriend {
	/**
	 * Result codes for logicUpdate; here only STATE_CANCELLED is ever returned.
	 */
	final static public int STATE_NOT_FINISHED = 0,
	                        STATE_DONE         = 1,
	                        STATE_CANCELLED    = 2;

	static public void initMenus(){}
	static public void setSMSMessage(String msg){}
	static public void setMMSMessage(String subject,byte[] data,String contentType,int width, int height){}
	static public void setConfirmationMessage(String string){}
	static public void keyEventOccurred(int type,int keyCode){}
	static public void pointerEventOccurred(int type,int x,int y){}
	static public void doDraw(Graphics g){}
	/**
	 * Ignores delta, so STATE_NOT_FINISHED and STATE_DONE are never returned.
	 */
	static public int logicUpdate(int delta){
		return STATE_CANCELLED;
	}	
}
