/*
 * A handler bound to the given looper that carries the provider, so its messages run on that
 * looper's thread.
 */
package com.evrivo.pons.business_english;

import android.os.Handler;
import android.os.Looper;

final class ProviderHandler extends Handler {
	final DictionaryProvider provider;

	public ProviderHandler(DictionaryProvider p, Looper l) {
		super(l);
		provider = p;
	}
}
