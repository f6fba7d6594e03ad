/*
 * Runnable that refreshes Start's word list when it is run.
 */
package com.evrivo.pons.business_english;

final class StartRefreshRunnable implements Runnable {
	StartRefreshRunnable(Start start) {
		this.start = start;
	}
	final Start start;

	public final void run() {
		start.wordList.refresh();
	}
}
