/*
 * Shows the owner's dialog unless the host activity is already finishing, in which case nothing is
 * shown.
 */
package com.evrivo.pons.business_english;

final class ShowDialogRunnable implements Runnable {
	ShowDialogRunnable(DialogController owner) {
		this.owner = owner;
	}
	final DialogController owner;

    public final void run() {
        if (!owner.host.activity.isFinishing()) {
        	owner.dialog.show();
        }
    }
}
