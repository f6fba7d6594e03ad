/*
 * Reads the key fields of the registration dialog as base-36 numbers, saves them, and asks the
 * current dictionary's engine whether it is now registered. keyFields must be set before reset or
 * submit is called.
 */
package com.evrivo.pons.business_english;

import android.content.Context;
import android.widget.EditText;

/**
 * The registration window: three key fields of five characters.
 */
final class WindowRegister {
	static EditText[] keyFields;

	static void reset() {
		for (EditText field : keyFields) {
			field.setText("");
		}
	}

	/** Stores the key, lets the engine check it and shows the result. */
	static void submit(DialogUtils utils) {
		int[] key = new int[keyFields.length];
		for (int i = 0; i < key.length; i++) {
			for (char c : keyFields[i].getText().toString().toCharArray()) {
				// Each character is a base-36 digit with case ignored, and characters outside 0-9
				// and a-z count as 0. For example, "00010" gives 36 and "zzzzz" gives 60466175,
				// which fits in an int.
				key[i] = key[i] * 36 + Math.max(0, Character.digit(c, 36));
			}
		}
		Context context = utils.context;
		RegistrationHandler.getInstance(context).saveRegistrationData(0, key);
		Launcher launcher = ((EvriVoApplication) context.getApplicationContext()).getLauncher();
		utils.showResult(launcher.bundle.getCurrentDictionary().engine.isRegistered());
	}
}
