/*
 * Closes the dialog and then opens the registration dialog through the shared DialogUtils,
 * whichever button was pressed.
 */
package com.evrivo.pons.business_english;

import android.content.DialogInterface;

final class DismissAndNotifyListener implements DialogInterface.OnClickListener {
	final DialogUtils dialogUtils;

	DismissAndNotifyListener(DialogUtils utils) {
		dialogUtils = utils;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		dialogUtils.showRegistration();
	}

}
