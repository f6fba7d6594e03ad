/*
 * Leaves the translation window on any printing key unless input is locked. It saves the typed
 * character as pending text, sets RESULT_FIRST_USER and finishes. It always returns false.
 */
package com.evrivo.pons.business_english;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;

/**
 * An unlocked keystroke is handed over through ClientState rather than typed into this window.
 */
final class TranslateKeyListener implements View.OnKeyListener {

	final WindowTranslate translate;

	TranslateKeyListener(WindowTranslate t) {
		translate = t;
	}

	@Override
	public final boolean onKey(View v, int keyCode, KeyEvent event) {
		if (event.isPrintingKey()) {
			if (!translate.inputLocked) {
				ClientState.setPendingText(String.valueOf((char)event.getUnicodeChar()));
				translate.activity.setResult(Activity.RESULT_FIRST_USER);
				translate.activity.finish();
			}
		}

		return false;
	}
}
