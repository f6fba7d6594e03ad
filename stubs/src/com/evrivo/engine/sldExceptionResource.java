// Stand-in for the dictionary engine's resource error (the real engine is not available here).
package com.evrivo.engine;

public class sldExceptionResource extends Exception {
	public sldExceptionResource(int code) {
		super("resource error " + code);
	}
}
