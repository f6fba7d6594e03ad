package com.evrivo.pons.business_english;

import android.app.Activity;
import android.app.Dialog;

final class DialogController {
	static final class Host {
		Activity activity;
	}

	Host host = new Host();
	Dialog dialog;

	void startRefreshTask() {
	}
}
