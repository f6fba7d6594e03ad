/*
 * Updates the card's input helper from its input field, and does nothing while the helper is still
 * null.
 */
package com.evrivo.pons.business_english;

final class UpdateLookupRunnable implements Runnable {
	UpdateLookupRunnable(LookupCard card) {
		this.card = card;
	}
	final LookupCard card;

	public void run() {
		if (card.inputHelper != null)
			card.inputHelper.update(card.input);		
	}
}
