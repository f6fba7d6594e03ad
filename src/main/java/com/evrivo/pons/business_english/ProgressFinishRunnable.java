/*
 * Once all items are loaded, hides the card's progress bar and updates the holder; with allLoaded
 * false, running it does nothing.
 */
package com.evrivo.pons.business_english;

final class ProgressFinishRunnable implements Runnable {
		ProgressFinishRunnable(LookupCard card, boolean allLoaded,
			ViewHolderList holder) {
		this.card = card;
		this.allLoaded = allLoaded;
		this.holder = holder;
	}
	final LookupCard card;
	final boolean allLoaded;
	final ViewHolderList holder;

		public void run() {
			if (allLoaded) {
				card.setProgressBarVisibility(false);
				holder.update();
			}					
		}
	}
