package com.evrivo.pons.business_english;

import com.evrivo.pons.business_english.translation.TranslationStyledBlock;

public final class TranslationUtils$Table {
	TranslationStyledBlock start, end;

	public TranslationStyledBlock getStart() {
		return start;
	}

	public TranslationStyledBlock getEnd() {
		return end;
	}
}
