/*
 * Matches every word in every language: wordFound returns true whatever the word or language id.
 */
package com.evrivo.pons.business_english;

import com.evrivo.engine.IRegex;

final class AcceptAllRegex implements IRegex {

	final Dictionary dictionary;

    AcceptAllRegex(Dictionary d) {
        dictionary = d;
    }

	@Override
	public final boolean wordFound(char[] word, int langId) {
		return true;
	}
}
