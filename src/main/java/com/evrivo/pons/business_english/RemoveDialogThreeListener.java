/*
 * Button handler that removes LoadBase dialog 3, so the next showDialog(3) rebuilds it.
 */
package com.evrivo.pons.business_english;

import android.content.DialogInterface;

final class RemoveDialogThreeListener implements DialogInterface.OnClickListener {
	RemoveDialogThreeListener(LoadBase loadBase) {
		this.loadBase = loadBase;
	}
	final LoadBase loadBase;

	public final void onClick(DialogInterface dialog, int whichButton) {
	    loadBase.removeDialog( 3 );
	}
}
