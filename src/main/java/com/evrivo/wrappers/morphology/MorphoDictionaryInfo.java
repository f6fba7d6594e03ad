/*
 * Answers the dictionary-info questions for a morphology base with fixed values that depend on no
 * data.
 */
package com.evrivo.wrappers.morphology;

import com.evrivo.engine.IDictionaryInfo;

/**
 * Describes a morphology base: it has no id and no words of its own.
 */
final class MorphoDictionaryInfo implements IDictionaryInfo {
	final JNIMorphoData data;

	MorphoDictionaryInfo(JNIMorphoData data) {
		this.data = data;
	}

	@Override
	public final int getDictID() {
		return -1;
	}

	@Override
	public final int getNumberOfWords() {
		return 0;
	}

	@Override
	public final String getText(int langId, int type) {
		// Only text type 2 has a value; any language with another type gives an empty string.
		return type == 2 ? "Morphology" : "";
	}
}
