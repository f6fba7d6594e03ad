// Stand-in for the dictionary engine's entry info: texts by type (2 header, 5 extra).
package com.evrivo.engine;

public class sldInfo {
	final String[] texts;

	public sldInfo(String... texts) {
		this.texts = texts;
	}

	public String getText(int lang, int type) {
		return type < texts.length && texts[type] != null ? texts[type] : "";
	}
}
