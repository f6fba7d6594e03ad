/*
 * Shows a bare text view with three lines: the app name, the current dictionary's name, and that
 * dictionary's version put into the about_version string.
 */
package com.evrivo.pons.business_english;

import android.os.Bundle;
import android.widget.TextView;

import com.evrivo.ui.ThemeActivity;

/**
 * The app's name with the current dictionary's name and version.
 */
public class AboutActivity extends ThemeActivity {
	@Override
	protected void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		// Reads the launcher's bundle with no null check, so the dictionaries must already be open
		// before this screen starts.
		Dictionary dictionary = ((EvriVoApplication) getApplication()).getLauncher().bundle.getCurrentDictionary();
		TextView text = new TextView(this);
		text.setText(getString(R.string.app_name) + "\n" + dictionary.getName() + "\n" + getString(R.string.about_version, dictionary.getVersion()));
		setContentView(text);
	}
}
