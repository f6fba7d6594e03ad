/*
 * After each edit, looks up the new text unless it is blank, then always reports it to the card;
 * e.g. "  " skips lookUp but still reaches onInputChanged.
 */
package com.evrivo.pons.business_english;

import android.text.Editable;
import android.text.TextWatcher;

final class SearchTextWatcher implements TextWatcher {
	SearchTextWatcher(LookupCard card) {
		this.card = card;
	}
	final LookupCard card;

	public void afterTextChanged(Editable s) {
        if (!s.toString().trim().equals("")) {
            card.lookUp(s.toString());
        }
        card.onInputChanged( s.toString() );
	}

	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
