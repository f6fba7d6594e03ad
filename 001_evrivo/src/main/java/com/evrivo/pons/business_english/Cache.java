package com.evrivo.pons.business_english;

import com.evrivo.pons.business_english.translation.TranslationStyledBlock$Style;

import java.util.ArrayList;
import java.util.List;

public final class Cache {
	final List<TranslationStyledBlock$Style> styles = new ArrayList<TranslationStyledBlock$Style>();

	public void addStyle(TranslationStyledBlock$Style style) {
	}

	public List getStyles() {
		return styles;
	}

	public int indexOf(TranslationStyledBlock$Style style) {
		return styles.indexOf(style);
	}

	public void release() {
	}
}
