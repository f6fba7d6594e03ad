/*
 * Holds one word with its dictionary, list index, typed text, shown word, optional base-form
 * reference and morphology state. Its predicates classify the item by index and reference. An
 * index of -1 without a reference is a suggestion, and an index of -1 with a morphology state is
 * translated by its forms.
 */
package com.evrivo.pons.business_english;

/**
 * A word of a dictionary: a list entry, an inflected form leading to one, or typed text that
 * starts some words (index -1, no reference).
 */
public final class WordItem {
	final Dictionary dictionary;
	final int index;
	final String text;
	final String word;
	final String reference;
	MorphoState morphoState;
	boolean remote;
	boolean header = true;

	WordItem(Dictionary dictionary, int index, String text, String word, String reference, MorphoState morphoState) {
		this.dictionary = dictionary;
		this.index = index;
		this.text = text;
		this.word = word;
		this.reference = reference;
		this.morphoState = morphoState;
	}

	public int getSoundId() {
		// Items without an index have no entry and so no sound; otherwise the engine's entry holds
		// the sound id.
		return index == -1 ? -1 : dictionary.engine.getEntry(index).sound;
	}

	public int getWordId() {
		return getIndex();
	}

	public int getIndex() {
		return index;
	}

	public String getWord() {
		return word;
	}

	/** The text as typed. */
	public String getText() {
		return text;
	}

	/** The base form an inflected word leads to. */
	public String getReference() {
		return reference;
	}

	public int getDictionaryId() {
		return dictionary.id;
	}

	/** Looks up the base forms, when not done yet, before the word is translated. */
	public void prepare() {
		// Runs at most once, because the result is stored in morphoState; items with a reference
		// or with index -1 are skipped.
		if (morphoState == null && reference == null && index != -1) {
			morphoState = dictionary.findWord(text, -1, true).morphoState;
		}
	}

	/** A word served to another app gets no inline lookups. */
	public void setRemote(boolean remote) {
		this.remote = remote;
	}

	/** A form whose base has no entry is translated by its forms alone. */
	public boolean hasOwnTranslation() {
		return index == -1 && morphoState != null;
	}

	public MorphoState getMorphoState() {
		return morphoState;
	}

	public boolean hasHeader() {
		return header;
	}

	public String getAnchor() {
		return null;
	}

	public boolean isPhrase() {
		// A single space marks a phrase, so "buy shares" is one and "buy" is not.
		return word.indexOf(' ') >= 0;
	}

	public boolean isSuggestion() {
		return index == -1 && reference == null;
	}

	public boolean isExtended() {
		return !remote;
	}

	public int getSoundIndex() {
		return getSoundId();
	}

	public int getSoundGroup() {
		return dictionary.id;
	}

	@Override
	public String toString() {
		return word;
	}
}
