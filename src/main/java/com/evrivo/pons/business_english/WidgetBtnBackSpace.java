/*
 * Wires the backspace button to the input EditText: the click and long-click listeners both
 * receive this object. onKeyPressed moves a cursor at position 0 to the end, so the delete has a
 * character before it.
 */
package com.evrivo.pons.business_english;

import android.view.View;
import android.widget.EditText;

/**
 * Deletes the character before the cursor of the input; a long press clears the input.
 */
final class WidgetBtnBackSpace {
	final View targetView;
	final View focusView;
	final View.OnLongClickListener longClickListener;

	WidgetBtnBackSpace(Start start, View button, EditText input) {
		targetView = input;
		focusView = input;
		longClickListener = new ClearTextLongClickListener(start, input);
		button.setOnClickListener(new BackspaceClickListener(this));
		button.setOnLongClickListener(new BackspaceLongClickListener(this));
	}

	/** At the start the delete would have nothing before it: it then acts at the end. */
	void onKeyPressed() {
		EditText input = (EditText) targetView;
		// An empty input also has selection end 0; setting the selection to length 0 then changes
		// nothing.
		if (input.getSelectionEnd() <= 0) {
			input.setSelection(input.length());
		}
	}
}
