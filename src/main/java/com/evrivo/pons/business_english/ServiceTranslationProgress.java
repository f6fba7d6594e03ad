/*
 * Progress sink for translation inside the service: it never reports cancellation and ignores
 * start, progress and cancel events, while onFinished stores the finished builder in
 * service.builder, where getTranslation reads it.
 */
package com.evrivo.pons.business_english;

import com.evrivo.pons.business_english.translation.builder.BaseBuilder;

final class ServiceTranslationProgress implements ITranslationProgress {
	ServiceTranslationProgress(RemoteEvriVoService service) {
		this.service = service;
	}
	final RemoteEvriVoService service;

	@Override
	public void onStarted() {
	}

	@Override
	public boolean isCancelled() {
		return false;
	}

	@Override
	public void onCancelled() {
	}

	@Override
	public void onFinished(BaseBuilder mBuilder) {
        service.builder = mBuilder;
	}

	@Override
	public void onProgress(int wordId) {
	}
}
