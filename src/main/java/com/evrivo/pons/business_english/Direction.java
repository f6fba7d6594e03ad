/*
 * Value object for a language pair; equality and hash use both ids, so Bundle can find a
 * dictionary through any equal Direction.
 */
package com.evrivo.pons.business_english;

/**
 * Translation direction between two language ids.
 */
public final class Direction {
	final int fromId;
	final int toId;

	public Direction(int fromId, int toId) {
		this.fromId = fromId;
		this.toId = toId;
	}

	/** "from-to" as language codes, e.g. "en-de". */
	public String getCode() {
		return Language.fromId(fromId).getCode() + "-" + Language.fromId(toId).getCode();
	}

	/** The source language. */
	public int getLanguage() {
		return fromId;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof Direction && ((Direction) o).fromId == fromId && ((Direction) o).toId == toId;
	}

	@Override
	public int hashCode() {
		// E.g. ids 1 and 2 give 1*31+2 = 33; equal directions always hash the same.
		return fromId * 31 + toId;
	}
}
