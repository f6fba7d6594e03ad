/*
 * Accept button handler: when the box is ticked it stores load.accepted as true, and in either
 * case it then closes via Mobile.onAgreementClosed.
 */
package com.evrivo.pons.business_english;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.widget.CheckBox;

/**
 * Handler to remember the accept button
 */
final class RememberAcceptClickListener implements DialogInterface.OnClickListener {
	RememberAcceptClickListener(CheckBox box, SharedPreferences preferences, Activity activity) {
		this.box = box;
		this.preferences = preferences;
		this.activity = activity;
	}
	final CheckBox box;
	final SharedPreferences preferences;
	final Activity activity;

	public final void onClick(DialogInterface dialog, int whichButton) {
	    if (this.box.isChecked()) {
	        // commit writes synchronously, and this handler only ever sets the flag to true and
	        // never clears it.
	        this.preferences.edit().putBoolean("load.accepted", true).commit();
	    }
	    Mobile.onAgreementClosed( dialog );
	}
}
