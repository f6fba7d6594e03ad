/*
 * Destroys the activity's WebView when run. As a Runnable, the teardown can be posted to run
 * later.
 */
package com.evrivo.pons.business_english;

final class WebViewDestroyer implements Runnable {

	final TranslateActivity activity;

	WebViewDestroyer(TranslateActivity activity) {
        this.activity = activity;
    }

	@Override
	public final void run() {
		activity.webView.destroy();
	}
}
