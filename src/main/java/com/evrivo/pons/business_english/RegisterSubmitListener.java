/*
 * Submits the registration using the dialog helper, then closes the dialog. The submit runs before
 * the dismissal.
 */
package com.evrivo.pons.business_english;

import android.content.DialogInterface;

final class RegisterSubmitListener implements DialogInterface.OnClickListener {

	final DialogUtils dialogUtils;

	RegisterSubmitListener(DialogUtils utils) {
		dialogUtils = utils;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		WindowRegister.submit(dialogUtils);
		dialog.dismiss();
	}

}
