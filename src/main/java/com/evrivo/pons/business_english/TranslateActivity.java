/*
 * Shows an article in a WebView. The window helper loads either the manual entry named by the
 * intent's dictId and wordId when type is 102, or ClientState's current word. The view's client,
 * key and long-click listeners all route to that window. The page scale is kept in the default
 * preferences between articles.
 */
package com.evrivo.pons.business_english;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.webkit.WebView;

import com.evrivo.ui.ThemeActivity;

/**
 * The article screen: the current word's article, or an entry of the manual (type 102).
 */
public class TranslateActivity extends ThemeActivity {
	WebView webView;
	boolean pageReady;
	WindowTranslate window;

	@Override
	protected void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		setContentView(R.layout.translate);
		webView = (WebView) findViewById(R.id.translation);
		// A stored 1.5 gives an initial scale of 150; with nothing stored, 0 leaves the WebView's
		// default.
		webView.setInitialScale((int) (Start.loadClientSettings(this).getFloat("scale", 0) * 100));
		window = new WindowTranslate(this);
		window.pageCallback = new TranslateToggle(this);
		webView.setWebViewClient(new TranslateWebViewClient(window));
		webView.setOnKeyListener(new TranslateKeyListener(window));
		webView.setOnLongClickListener(new TranslateLongClickBlocker(window));
		Intent intent = getIntent();
		if (intent.getIntExtra("type", 0) == 102) {
			window.showEntry(intent.getIntExtra("dictId", -1), intent.getIntExtra("wordId", 0));
		} else {
			window.show(ClientState.getCurrentWord());
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Posted, so the destroy runs after the current message rather than inside onDestroy.
		new Handler().post(new WebViewDestroyer(this));
	}

	/** The page scale the next article starts with. */
	void saveScale(Activity activity, float scale) {
		Start.loadClientSettings(activity).edit().putFloat("scale", scale).commit();
	}
}
