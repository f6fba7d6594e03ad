/*
 * Holds, in final fields, a word's name, its base forms and the display type that getType returns.
 */
package com.evrivo.pons.business_english;

import com.evrivo.morphology.WordForm;

/**
 * The base forms found for an inflected word. Type 1 shows them after the entry, type 5 before it.
 */
public final class MorphoState {
	public final String name;
	public final WordForm[] forms;
	final int type;

	MorphoState(String name, WordForm[] forms, int type) {
		this.name = name;
		this.forms = forms;
		this.type = type;
	}

	public int getType() {
		return type;
	}
}
