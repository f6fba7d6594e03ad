/*
 * Keeps the open dictionaries and finds one by id or by direction with a linear scan, returning
 * the first match or null.
 */
package com.evrivo.pons.business_english;

import java.util.List;

/**
 * The installed dictionaries; the first is the default one.
 */
public final class Bundle {
	final List<Dictionary> dictionaries;
	Dictionary current;

	Bundle(List<Dictionary> dictionaries) {
		this.dictionaries = dictionaries;
		// The list must hold at least one dictionary, since get(0) throws on an empty list; the
		// first one also starts as current.
		current = dictionaries.get(0);
	}

	/** Null when no dictionary has the id. */
	public Dictionary getDictionary(int id) {
		for (Dictionary d : dictionaries) {
			if (d.id == id) {
				return d;
			}
		}
		return null;
	}

	/** Null when no dictionary has the direction. */
	public Dictionary getDictionary(Direction direction) {
		for (Dictionary d : dictionaries) {
			if (d.direction.equals(direction)) {
				return d;
			}
		}
		return null;
	}

	public Dictionary getDefaultDictionary() {
		return dictionaries.get(0);
	}

	public Dictionary getCurrentDictionary() {
		return current;
	}
}
