/*
 * Full-screen WebView for one link target, chosen by the intent's "tag" extra. For a table, the
 * launcher's translation builder renders HTML from the name passed in "url". For anything else,
 * "url" is loaded directly.
 */
package com.evrivo.pons.business_english;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

/**
 * Shows an article's image (tag img, by its URL) or one of its tables (tag table, by name).
 */
public class WebImage extends Activity {
	WebView webView;

	@Override
	protected void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		webView = new WebView(this);
		setContentView(webView);
		String url = getIntent().getStringExtra("url");
		if ("table".equals(getIntent().getStringExtra("tag"))) {
			String html = ((EvriVoApplication) getApplication()).getLauncher().translation.builder.renderTable(url);
			// The rendered table has no real origin, so a placeholder base URL is given with the
			// data.
			webView.loadDataWithBaseURL("fake:/table", html, "text/html", "utf-8", null);
		} else {
			// The dictionary's own images come from its provider.
			webView.loadUrl(url.replace("http://com.evrivo.pons.business_english.provider/", "content://com.evrivo.pons.business_english.provider/"));
		}
	}
}
