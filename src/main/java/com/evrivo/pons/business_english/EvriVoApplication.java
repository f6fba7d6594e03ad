/*
 * Creates the shared Launcher on the first request and returns that same one for the rest of the
 * process.
 */
package com.evrivo.pons.business_english;

import android.app.Application;

/**
 * Holds the launcher that the screens and services share.
 */
public final class EvriVoApplication extends Application {
	private Launcher launcher;

	public Launcher getLauncher() {
		if (launcher == null) {
			launcher = new Launcher(this);
		}
		return launcher;
	}
}
