package com.evrivo.pons.business_english;

import android.content.Context;

public final class WindowBuy {
	public static void openUrl(Context context, String url) {
	}

	public static String getBuyUrl(Context context) {
		return "";
	}
}
