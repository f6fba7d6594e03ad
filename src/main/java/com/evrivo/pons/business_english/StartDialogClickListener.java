/*
 * Menu handler for Start: item 0 opens the about screen, and item n opens entry n-1 of the current
 * dictionary in the translate screen, requesting a result with code 201.
 */
package com.evrivo.pons.business_english;

import android.content.DialogInterface;
import android.content.Intent;

/**
 * Click listener for a dialog list whose first item is "About"
 */
final class StartDialogClickListener implements DialogInterface.OnClickListener {
	StartDialogClickListener(Start start) {
		this.start = start;
	}
	final Start start;

	public final void onClick(DialogInterface dialog, int choice) {
		if (choice == 0) {
			// the "About" item
			start.startActivity(new Intent(start, AboutActivity.class));
		} else {
			// everything else
			choice--; // offset for the "about" item
			// Open the chosen entry of the current dictionary
			if ( 0 <= choice && choice < start.getDictionary().getEntryCount() ) {
				// E.g. choice 3 opens entry 2; an out-of-range choice opens nothing, but the
				// dialog is still dismissed.
				int dictId = start.getDictionary().id;
				Intent intent = new Intent(start, TranslateActivity.class);
				intent.putExtra("type", 102);
				intent.putExtra("dictId", dictId);
				intent.putExtra("wordId", choice);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				start.startActivityForResult(intent, 201);
			}
		}
		dialog.dismiss();
	}
}
