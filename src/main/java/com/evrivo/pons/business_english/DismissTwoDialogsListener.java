/*
 * Button handler that closes two LoadBase dialogs in one click, removing dialog 2 before dialog 0;
 * each is rebuilt on its next showDialog.
 */
package com.evrivo.pons.business_english;

import android.content.DialogInterface;

final class DismissTwoDialogsListener implements DialogInterface.OnClickListener {
	DismissTwoDialogsListener(LoadBase loadBase) {
		this.loadBase = loadBase;
	}
	final LoadBase loadBase;

	public final void onClick(DialogInterface dialog, int whichButton) {
	    loadBase.removeDialog( 2 );
	    loadBase.removeDialog( 0 );				
	}
}
