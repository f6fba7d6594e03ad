/*
 * HtmlBuilder for the service that gets its dictionary from RemoteEvriVoService.getDictionary for
 * the client's current word, on every call.
 */
package com.evrivo.pons.business_english;

import android.content.Context;

import com.evrivo.pons.business_english.translation.builder.HtmlBuilder;

final class ServiceHtmlBuilder extends HtmlBuilder {

	public ServiceHtmlBuilder(RemoteEvriVoService service,
			RegistrationHandler aReg, Context context) {
		super(aReg, context);
		this.service = service;
	}
	final RemoteEvriVoService service;

	@Override
	public final Dictionary getDictionary() {
        return RemoteEvriVoService.getDictionary(ClientState.getCurrentWord());
	}
}
