/*
 * Closes the dialog whichever button was pressed, with no further action.
 */
package com.evrivo.pons.business_english;

import android.content.DialogInterface;

final class DismissListener implements DialogInterface.OnClickListener {
	final DialogUtils dialogUtils;

	DismissListener(DialogUtils utils) {
		dialogUtils = utils;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
