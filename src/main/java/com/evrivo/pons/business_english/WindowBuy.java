/*
 * Static helpers that hand a URL to whatever app handles a VIEW intent, and read the shop address
 * from the string resources.
 */
package com.evrivo.pons.business_english;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens the dictionary's shop and other web pages in the browser.
 */
public final class WindowBuy {
	public static void openUrl(Context context, String url) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		// Starting an activity from a context that is not an Activity requires the new-task flag.
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}

	public static String getBuyUrl(Context context) {
		return context.getString(R.string.buy_url);
	}
}
