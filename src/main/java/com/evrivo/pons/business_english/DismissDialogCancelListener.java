/*
 * Cancel handler for Start that removes dialog 2, so the next showDialog(2) builds a fresh dialog
 * instead of reusing the old one.
 */
package com.evrivo.pons.business_english;

import android.content.DialogInterface;

final class DismissDialogCancelListener implements DialogInterface.OnCancelListener {

	DismissDialogCancelListener(Start start) {
		this.start = start;
	}
	final Start start;
	/**
	 * Handler for when to abort the word dialog
	 */
	public final void onCancel(DialogInterface dialog) {
		start.removeDialog(2);
	}
}
