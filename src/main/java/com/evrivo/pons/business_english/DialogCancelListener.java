/*
 * Cancel handler that passes the cancelled dialog to Mobile.onAgreementClosed, the same call the
 * accept button makes in RememberAcceptClickListener.
 */
package com.evrivo.pons.business_english;

import android.app.Activity;
import android.content.DialogInterface;

final class DialogCancelListener implements DialogInterface.OnCancelListener {
	DialogCancelListener(Activity activity) {
		this.activity = activity;
	}
	final Activity activity;

	public final void onCancel(DialogInterface dialog) {
	    Mobile.onAgreementClosed( dialog );
	}
}
