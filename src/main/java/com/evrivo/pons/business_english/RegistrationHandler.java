/*
 * Stores integer arrays per type in a private preferences file, each as comma-joined text under
 * "reg." plus the type. isRegistered reads type 1 and checks its first value. getInstance keeps
 * one instance bound to the application context and rebuilds it when a different one arrives.
 */
package com.evrivo.pons.business_english;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

/**
 * Keeps the registration data the engine reads and writes: type 0 the key, type 1 the status
 * (1 registered).
 */
public final class RegistrationHandler {
	static RegistrationHandler instance;
	final Context context;
	final SharedPreferences preferences;

	private RegistrationHandler(Context context) {
		this.context = context;
		preferences = context.getSharedPreferences("registration", Context.MODE_PRIVATE);
	}

	/** With null, the shared instance as it is. */
	public static RegistrationHandler getInstance(Context context) {
		// Rebuilt only when the application context differs; with a null context, an unset
		// instance stays null.
		if (context != null && (instance == null || instance.context != context.getApplicationContext())) {
			instance = new RegistrationHandler(context.getApplicationContext());
		}
		return instance;
	}

	public boolean isRegistered() {
		int[] status = new int[1];
		return getRegistrationData(1, status) && status[0] == 1;
	}

	/** False when nothing of that type is stored. */
	public boolean getRegistrationData(int type, int[] data) {
		String value = preferences.getString("reg." + type, null);
		if (value == null) {
			return false;
		}
		String[] parts = value.split(",");
		// Reads at most data.length values: "1,0" into int[1] gives {1}, and entries beyond the
		// stored values keep what they held.
		for (int i = 0; i < parts.length && i < data.length; i++) {
			data[i] = Integer.parseInt(parts[i]);
		}
		return true;
	}

	public void saveRegistrationData(int type, int[] data) {
		String[] parts = new String[data.length];
		for (int i = 0; i < data.length; i++) {
			parts[i] = String.valueOf(data[i]);
		}
		preferences.edit().putString("reg." + type, TextUtils.join(",", parts)).commit();
	}
}
