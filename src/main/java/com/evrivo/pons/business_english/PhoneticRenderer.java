/*
 * Loads the font from the assets on the first init only; later calls, with any context, keep it.
 */
package com.evrivo.pons.business_english;

import android.content.Context;
import android.graphics.Typeface;

/**
 * Keeps the font that draws the phonetic symbols of the articles.
 */
public final class PhoneticRenderer {
	static Typeface typeface;

	public static void init(Context context) {
		if (typeface == null) {
			typeface = Typeface.createFromAsset(context.getAssets(), "fonts/DejaVuSans.ttf");
		}
	}
}
