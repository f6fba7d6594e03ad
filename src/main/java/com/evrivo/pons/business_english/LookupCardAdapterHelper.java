/*
 * Fits the Adp base to a LookupCard: the card itself plays sounds, and the card's dictionary and
 * input field are read each time a getter is called.
 */
package com.evrivo.pons.business_english;

import android.content.Context;
import android.widget.EditText;

final class LookupCardAdapterHelper extends Adp {
	LookupCardAdapterHelper(LookupCard card, Context context) {
		super(context);
		this.card = card;
	}
	final LookupCard card;

	@Override
	protected final IPlaySound getSoundPlayer() {
		return card;
	}

	@Override
	protected final Dictionary getDictionary() {
		return card.dictionary;
	}

	@Override
	protected final EditText getInputView() {
		return card.input;
	}
}
