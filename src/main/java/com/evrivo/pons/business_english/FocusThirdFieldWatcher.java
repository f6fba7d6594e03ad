/*
 * Moves focus to the third key field once the watched field holds exactly five characters.
 */
package com.evrivo.pons.business_english;

import android.text.Editable;
import android.text.TextWatcher;

final class FocusThirdFieldWatcher implements TextWatcher {

	@Override
	public final void afterTextChanged(Editable s) {
		// The check is for equality, so text that jumps past five characters, as with a paste,
		// does not move focus.
		if (s.length() == 5)
			WindowRegister.keyFields[2].requestFocus();
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before,
			int count) {

	}
}
