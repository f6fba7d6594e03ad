// Stand-in for the dictionary engine's internal error (the real engine is not available here).
package com.evrivo.engine;

public class sldExceptionInternal extends Exception {
	public sldExceptionInternal(String message) {
		super(message);
	}
}
