// Stand-in for the dictionary engine's word filter interface.
package com.evrivo.engine;

public interface IRegex {
	boolean wordFound(char[] word, int langId);
}
