/*
 * Handler that ignores message contents: any message it receives, whatever its what code, makes
 * the owning DialogController start its refresh task.
 */
package com.evrivo.pons.business_english;

import android.os.Handler;
import android.os.Message;

final class DelayedRefreshHandler extends Handler {
    DelayedRefreshHandler(DialogController owner) {
		this.owner = owner;
	}
	final DialogController owner;

    @Override
    public final void handleMessage(Message msg) {
    	owner.startRefreshTask();
    }
}
