/*
 * Runnable that calls the WidgetInput's activate when run, so the activation can be posted to run
 * later.
 */
package com.evrivo.pons.business_english;

final class WidgetInputRunnable implements Runnable {

	WidgetInputRunnable(Start start, WidgetInput input) {
		this.start = start;
		this.input = input;
	}
	final Start start;
	final WidgetInput input;

	public final void run() {
		input.activate();
	}
}
