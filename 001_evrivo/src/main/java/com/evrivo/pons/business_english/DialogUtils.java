package com.evrivo.pons.business_english;

import android.content.Context;

final class DialogUtils {
	static DialogUtils instance;
	Context context;

	static DialogUtils getInstance() {
		if (instance == null) {
			instance = new DialogUtils();
		}
		return instance;
	}

	void setContext(Context context) {
		this.context = context;
	}

	void showRegistration() {
	}
}
