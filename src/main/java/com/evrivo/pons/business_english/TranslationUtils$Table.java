package com.evrivo.pons.business_english;

import com.evrivo.pons.business_english.translation.TranslationStyledBlock;

/**
 * A table of an article: its opening and closing metadata blocks.
 */
public final class TranslationUtils$Table {
	public TranslationStyledBlock start, end;

	public TranslationStyledBlock getStart() {
		return start;
	}

	public TranslationStyledBlock getEnd() {
		return end;
	}
}
