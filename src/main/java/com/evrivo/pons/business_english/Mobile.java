/*
 * Routes the close of the agreement dialog to the running loader, which must already be set in
 * LoadBase.instance.
 */
package com.evrivo.pons.business_english;

import android.app.Dialog;
import android.content.DialogInterface;

final class Mobile {
	/**
	 * After the agreement: accepted (its button is handled while the dialog still shows), the
	 * loader goes on to check the files; cancelled (already dismissed), the loader closes.
	 */
	static void onAgreementClosed(DialogInterface dialog) {
		if (((Dialog) dialog).isShowing()) {
			LoadBase.instance.handler.sendEmptyMessage(1);
		} else {
			LoadBase.instance.finish();
		}
	}
}
