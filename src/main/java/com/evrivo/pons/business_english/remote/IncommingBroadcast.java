/*
 * On a broadcast not yet aborted, aborts it so later receivers of an ordered broadcast skip it,
 * then announces this package as manager in a RECEIVE_MANAGER broadcast.
 */
package com.evrivo.pons.business_english.remote;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class IncommingBroadcast extends BroadcastReceiver {

	@Override
	public void onReceive(Context ctx, Intent intent) {
		
		if (!getAbortBroadcast()) {
			abortBroadcast();
			//register this manager
			ctx.sendBroadcast(new Intent("com.paragon.evrivo.action.RECEIVE_MANAGER")
			.putExtra("manager", "com.evrivo.pons.business_english"));
		}
	}

}
