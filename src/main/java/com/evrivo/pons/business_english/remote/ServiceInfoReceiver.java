/*
 * Gathers RECEIVE_ALL_INFO replies for ManagerService: each reply's named bundles are merged into
 * the shared map, and once as many replies as expected have come in, one RECEIVE_SERVICES
 * broadcast carries every name and bundle and a new query may start.
 */
package com.evrivo.pons.business_english.remote;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.Set;

final class ServiceInfoReceiver extends BroadcastReceiver {
	final ManagerService service;
	ServiceInfoReceiver(ManagerService service) {
		this.service = service;
	}

	@Override
	public final void onReceive(Context ctx, Intent intent) {
		String action = intent.getAction();
		if(action.equals("com.paragon.evrivo.action.RECEIVE_ALL_INFO")) {
			if(intent.getStringExtra("error") == null) {
				for(String name : intent.getStringArrayExtra("names")) {
					service.bundles.put(name, intent.getBundleExtra(name));
				}
			}
			// Error replies still count, so a package that answers with an error does not hold
			// back the final broadcast.
			service.receivedCount++;
			
			if(service.receivedCount >= service.expectedCount) {
				service.queryStarted = false;
				Intent finalIntent = new Intent("com.paragon.evrivo.action.RECEIVE_SERVICES");
				finalIntent.putExtra("names", (String[])service.bundles.keySet().toArray(new String[service.bundles.keySet().size()]));
				for(String name : (Set<String>)service.bundles.keySet()) {
					finalIntent.putExtra(name, (Bundle)service.bundles.get(name));
				}
				service.sendBroadcast(finalIntent);
			}
			
		}
	}
}
