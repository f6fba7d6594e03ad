/*
 * Supplies Translation with whatever dictionary EvrivoService currently holds, so translations
 * follow the dictionary ServiceHandler last selected.
 */
package com.evrivo.pons.business_english.remote;

import android.content.Context;

import com.evrivo.pons.business_english.Dictionary;
import com.evrivo.pons.business_english.Translation;

final class ServiceTranslation extends Translation {
	
	final EvrivoService service;
	
	ServiceTranslation(EvrivoService service, Context ctx) {
		super(ctx);
		this.service = service;
	}
	
	@Override
	protected final Dictionary getDictionary() {
		return service.dictionary;
	}
}
