package com.evrivo.pons.business_english;

import android.app.Activity;
import android.webkit.WebView;

import com.evrivo.ui.ThemeActivity;

public class TranslateActivity extends ThemeActivity {
	WebView webView;
	boolean pageReady;

	void saveScale(Activity activity, float scale) {
	}
}
