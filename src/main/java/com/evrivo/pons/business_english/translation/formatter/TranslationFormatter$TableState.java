package com.evrivo.pons.business_english.translation.formatter;

/**
 * Whether a formatter shows tables or hides them behind a link.
 */
public enum TranslationFormatter$TableState {
	GONE, VISIBLE
}
