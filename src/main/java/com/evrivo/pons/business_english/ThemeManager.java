/*
 * Reads the theme key from the default preferences, where missing means light; as with any
 * setTheme, it must run before the activity's views are built.
 */
package com.evrivo.pons.business_english;

import android.app.Activity;

/**
 * The app's theme from the setting "theme": "dark", or light by default.
 */
public final class ThemeManager {
	public static void applyTheme(Activity activity) {
		boolean dark = "dark".equals(Start.loadClientSettings(activity).getString("theme", "light"));
		activity.setTheme(dark ? android.R.style.Theme_Black : android.R.style.Theme_Light);
	}
}
