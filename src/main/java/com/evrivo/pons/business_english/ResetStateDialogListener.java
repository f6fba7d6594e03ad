/*
 * Button handler that removes dialog 4, then sets LoadBase.state back to 1 before resetToStart
 * runs.
 */
package com.evrivo.pons.business_english;

import android.content.DialogInterface;

final class ResetStateDialogListener implements DialogInterface.OnClickListener {
	ResetStateDialogListener(LoadBase loadBase) {
		this.loadBase = loadBase;
	}
	final LoadBase loadBase;

	public final void onClick(DialogInterface dialog, int whichButton) {								   
        loadBase.removeDialog(4);
        loadBase.state = 1;
        loadBase.resetToStart();	                						
	}
}
