/*
 * Collects dictionary info from every installed package that handles the shared MAIN action:
 * onStart starts each package's GET_ALL_INFO service, and ServiceInfoReceiver gathers their
 * RECEIVE_ALL_INFO replies into bundles until expectedCount replies arrive. queryStarted blocks a
 * new round while one is running.
 */
package com.evrivo.pons.business_english.remote;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.os.IBinder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ManagerService extends Service {
	private BroadcastReceiver receiver;
	int expectedCount, receivedCount;
	boolean queryStarted = false;
	HashMap bundles;
	
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		receiver = new ServiceInfoReceiver(ManagerService.this);
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.paragon.evrivo.action.RECEIVE_ALL_INFO");
		// The category limits accepted replies to broadcasts tagged with this package name.
		filter.addCategory("com.evrivo.pons.business_english");
		registerReceiver(receiver, filter, RECEIVER_EXPORTED);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if(receiver != null) {
			unregisterReceiver(receiver);
		}
	}
	
	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
		// receivedCount and bundles are reset only here, so a second start during a running query
		// leaves the counts alone.
		if(!queryStarted) {
			queryStarted = true;
			List<ResolveInfo> list = getPackageManager().queryIntentActivities(new Intent("com.paragon.all_evrivo.action.MAIN"), 0);
			ArrayList<String> packages = new ArrayList<String>();
			for(ResolveInfo info : list) {
				packages.add(info.activityInfo.packageName);
			}
			expectedCount = packages.size();
			receivedCount = 0;
			bundles = new HashMap();
			for(String pack : packages) {
				startService(new Intent(pack + ".GET_ALL_INFO").setPackage(pack));
			}
		}
	
	}
}
