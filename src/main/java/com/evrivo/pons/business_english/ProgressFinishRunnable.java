package com.evrivo.pons.business_english;

final class ProgressFinishRunnable implements Runnable {
		ProgressFinishRunnable(LookupCard card, boolean interrupted,
			ViewHolderList holder) {
		this.card = card;
		this.interrupted = interrupted;
		this.holder = holder;
	}
	final LookupCard card;
	final boolean interrupted;
	final ViewHolderList holder;

		public void run() {
			if (interrupted) {
				card.setProgressBarVisibility(false);
				holder.update();
			}					
		}
	}
