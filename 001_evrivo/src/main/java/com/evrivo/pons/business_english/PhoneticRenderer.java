package com.evrivo.pons.business_english;

import android.content.Context;

public final class PhoneticRenderer {
	public static void init(Context context) {
	}
}
