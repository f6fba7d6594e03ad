// Stand-in for the dictionary engine's listener interface: the engine calls it while it translates.
package com.evrivo.engine;

public interface sldTranslatorListener {
	/** tp: 0 or 3 start (data = block count), 1 a text block in tree's style, 2 the entry info. */
	boolean translate(sldInfo info, sldTree tree, char[] text, int tp, int data);

	boolean getRegistrationData(int type, int[] data);

	void saveRegistrationData(int type, int[] data);
}
