/*
 * Binds one word-list row to a WordItem. The constructor looks up the word and sound views once.
 * The adapter then sets item and position before calling update, which redraws the row from them
 * and from the adapter's current input text.
 */
package com.evrivo.pons.business_english;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

/**
 * The views of one word list row and the word it shows.
 */
final class ViewHolderList {
	final Adp adapter;
	final View row;
	final TextView word;
	final View sound;
	WordItem item;
	int position;

	ViewHolderList(Adp adapter, View row) {
		this.adapter = adapter;
		this.row = row;
		word = (TextView) row.findViewById(R.id.word);
		sound = row.findViewById(R.id.sound);
	}

	/** Shows the word, its sound button, and marks the row that matches the input. */
	void update() {
		if (item == null) {
			return;
		}
		word.setText(item.getWord());
		sound.setVisibility(item.getSoundId() != -1 ? View.VISIBLE : View.GONE);
		sound.setOnClickListener(new PlaySoundClickListener(this, adapter.getSoundPlayer(), position));
		// Case is ignored, so the input "Buy" highlights the row "buy".
		boolean match = item.getWord().equalsIgnoreCase(adapter.getInputView().getText().toString());
		row.setBackgroundColor(match ? 0xFFCCE0FF : Color.TRANSPARENT);
	}
}
