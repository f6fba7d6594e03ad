/*
 * Collects appended text in one StringBuilder, and getContent returns that same builder, so text
 * appended later also shows up in a CharSequence obtained earlier.
 */
package com.evrivo.pons.business_english.translation;

/**
 * Translation consumer which stores output in StringBuilder
 */
public class StringBuilderTranslationConsumer implements TranslationConsumer {

	private StringBuilder buffer = new StringBuilder();

	@Override
	public final CharSequence getContent() {
		return buffer;
	}

	@Override
	public final void append(CharSequence toAppend) {
		buffer.append(toAppend);
	}
}
