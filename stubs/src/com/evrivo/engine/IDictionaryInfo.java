// Stand-in for the dictionary engine's dictionary description.
package com.evrivo.engine;

public interface IDictionaryInfo {
	int getDictID();

	int getNumberOfWords();

	/** type: 2 name, 3 short name, 9 author, 10 web address. */
	String getText(int langId, int type);
}
