package com.evrivo.pons.business_english;

import android.app.Activity;

public final class ThemeManager {
	public static void applyTheme(Activity activity) {
	}
}
