package com.evrivo.pons.business_english;

import android.content.res.Resources;

public final class TranslationUtils {
	public static String encodeBase64(byte[] data) {
		return "";
	}

	public static byte[] loadSoundIcon(Resources resources) {
		return new byte[0];
	}
}
