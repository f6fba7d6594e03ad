package com.evrivo.pons.business_english.translation;

/**
 * Consumer of the text produced by formatters and builders.
 *
 */
public interface TranslationConsumer {

	public CharSequence getContent();

	/**
	 * Fragments must be appended in the order they are meant to appear.
	 */
	public void append (CharSequence toAppend);
}
