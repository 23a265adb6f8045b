/*
 * Reports itself as always available; every call ignores its arguments and returns null.
 */
package com.talriro.androiddistrictzeus;

public class DChocExternalInterface {
	public static boolean isAvailable() {
		return true;
	}

	public static Object call(String fname, Object[] params) {
		return null;
	}
}
