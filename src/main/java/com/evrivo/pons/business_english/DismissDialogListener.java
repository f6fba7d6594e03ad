/*
 * Button handler that only removes LoadBase's dialog 0, dropping the managed instance so a later
 * showDialog(0) rebuilds it.
 */
package com.evrivo.pons.business_english;

import android.content.DialogInterface;

final class DismissDialogListener implements DialogInterface.OnClickListener {
	DismissDialogListener(LoadBase loadBase) {
		this.loadBase = loadBase;
	}
	final LoadBase loadBase;

	public final void onClick(DialogInterface dialog, int whichButton) {
	    loadBase.removeDialog( 0 );				
	}
}
