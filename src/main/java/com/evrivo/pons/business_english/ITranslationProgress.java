/*
 * Receives an article build's start, per-word progress, cancellation and finished builder.
 */
package com.evrivo.pons.business_english;

import com.evrivo.pons.business_english.translation.builder.BaseBuilder;

/**
 * Told when a builder starts and finishes an article.
 */
public interface ITranslationProgress {
	void onStarted();

	boolean isCancelled();

	void onCancelled();

	void onFinished(BaseBuilder builder);

	void onProgress(int wordId);
}
