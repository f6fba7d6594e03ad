package com.evrivo.pons.business_english;

import android.widget.EditText;

final class WindowRegister {
	static EditText[] keyFields;

	static void reset() {
	}

	static void submit(DialogUtils utils) {
	}
}
