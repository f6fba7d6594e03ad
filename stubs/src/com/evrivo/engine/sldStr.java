// Stand-in for the dictionary engine's string helpers.
package com.evrivo.engine;

public final class sldStr {
	/** Length up to the first NUL, at most the array length. */
	public static int strWLen(char[] chars) {
		int n = 0;
		while (chars != null && n < chars.length && chars[n] != 0) {
			n++;
		}
		return n;
	}
}
