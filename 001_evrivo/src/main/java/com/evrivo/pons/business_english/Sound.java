package com.evrivo.pons.business_english;

import android.content.Context;

final class Sound {
	static Sound getInstance(Context context) {
		return new Sound();
	}

	void play(byte[] media, int freq) {
	}
}
