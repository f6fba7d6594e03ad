/*
 * Removes choice dialog 2, then selects the entry of start.wordChoices at the clicked index, which
 * must lie within that list.
 */
package com.evrivo.pons.business_english;

import android.content.DialogInterface;

final class WordChoiceClickListener implements DialogInterface.OnClickListener {
	WordChoiceClickListener(Start start) {
		this.start = start;
	}
	final Start start;

	public final void onClick(DialogInterface dialog, int item) {
		start.removeDialog(2);
		start.selectWord(start.wordChoices.get(item));
	}
}
