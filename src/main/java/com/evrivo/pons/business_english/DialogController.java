/*
 * Debounces lookup refreshes: each refreshLater drops the waiting message and schedules a new one
 * DELAY ms later. When that message fires, startRefreshTask posts the card update and, if the
 * latest request had found no word, the not-found dialog, both on the card's handler.
 */
package com.evrivo.pons.business_english;

import android.app.AlertDialog;
import android.app.Dialog;

/**
 * Refreshes the lookup card once typing pauses; when the text starts no word, then shows that.
 */
final class DialogController {
	static final class Host {
		final LookupCard activity;

		Host(LookupCard activity) {
			this.activity = activity;
		}
	}

	static final int DELAY = 500;
	final Host host;
	final Dialog dialog;
	final DelayedRefreshHandler handler = new DelayedRefreshHandler(this);
	boolean notFound;

	DialogController(LookupCard card) {
		host = new Host(card);
		dialog = new AlertDialog.Builder(card).setMessage(R.string.lookup_not_found).setPositiveButton(android.R.string.ok, null).create();
	}

	/** A newer request replaces the waiting one. */
	void refreshLater(boolean notFound) {
		// Only the latest flag counts, because the earlier request's message is removed just
		// below.
		this.notFound = notFound;
		handler.removeMessages(0);
		handler.sendEmptyMessageDelayed(0, DELAY);
	}

	void startRefreshTask() {
		LookupCard card = host.activity;
		card.handler.post(new UpdateLookupRunnable(card));
		if (notFound) {
			card.handler.post(new ShowDialogRunnable(this));
		}
	}
}
