package com.evrivo.pons.business_english.translation;

import com.evrivo.engine.sldTree;

/**
 * Simple container class for translation pieces
 */
public class BlockContainer {

	private TranslationStyledBlock first;
	private TranslationStyledBlock last;

	private int totalLength = 0;

	/**
	 * Blocks form a doubly linked list in append order. A null language makes the block take its
	 * language from the tree, otherwise the given value is used as the language. The new block is
	 * returned.
	 */
	public final TranslationStyledBlock append(sldTree tree, char[] text, Integer language) {
		TranslationStyledBlock block;

		if(language == null) {
			block = new TranslationStyledBlock(text, tree);
		} else {
			block = new TranslationStyledBlock(text, tree, language.intValue());
		}

		if(first == null) {
			first = block;
		}

		if(last != null) {
			last.nextBlock = block;
		}
		block.previousBlock = last;
		last = block;
		totalLength += block.length;

		return block;
	}

	public final void clear() {
		first = null;
		last = null;
		totalLength = 0;
	}

	public final TranslationStyledBlock getFirst() {
		return first;
	}

	public final int getLength() {
		return totalLength;
	}
}
