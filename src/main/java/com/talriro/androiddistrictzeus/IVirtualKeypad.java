/*
 * Exposes the position, size and visibility of an on-screen keypad.
 */
package com.talriro.androiddistrictzeus;

public interface IVirtualKeypad {
	public int getWidth();
	public int getHeight();
	
	public void setVisible(boolean visible);
	public boolean isVisible();
	public int getY();
	public int getX();
}
