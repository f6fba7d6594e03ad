/*
 * Fits the Adp base to Start: Start itself plays sounds, and the dictionary and input field come
 * from Start's current dictionary and header widget on every call.
 */
package com.evrivo.pons.business_english;

import android.content.Context;
import android.widget.EditText;

final class StartAdapterHelper extends Adp {
	StartAdapterHelper(Start start, Context context) {
		super(context);
		this.start = start;
	}
	final Start start;

	@Override
	protected final IPlaySound getSoundPlayer() {
		return start;
	}

	@Override
	protected final Dictionary getDictionary() {
		return start.getDictionary();
	}

	@Override
	protected final EditText getInputView() {
		return start.header.getInputWidget().getEditText();
	}
}
