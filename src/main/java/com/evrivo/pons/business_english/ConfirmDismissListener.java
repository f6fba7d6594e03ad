/*
 * Button handler that first tells LoadBase the choice was confirmed and only then removes dialog
 * 0.
 */
package com.evrivo.pons.business_english;

import android.content.DialogInterface;

final class ConfirmDismissListener implements DialogInterface.OnClickListener {
	ConfirmDismissListener(LoadBase loadBase) {
		this.loadBase = loadBase;
	}
	final LoadBase loadBase;

	public final void onClick(DialogInterface dialog, int whichButton) {
		loadBase.onConfirmed();
	    loadBase.removeDialog( 0 );				
	}
}
