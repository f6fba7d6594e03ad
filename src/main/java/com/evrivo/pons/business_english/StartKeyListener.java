/*
 * Feeds printable keys into the shared input state and the header's edit field, and tracks the
 * back key's down/up pair in start.backPressed. It always returns false, so the key event also
 * goes on to normal handling.
 */
package com.evrivo.pons.business_english;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

final class StartKeyListener implements View.OnKeyListener {
	StartKeyListener(Start start) {
		this.start = start;
	}
	final Start start;

	/**
	 * Key listener
	 */
	public final boolean onKey(View v, int keyCode, KeyEvent event) {
		if (event.isPrintingKey()) {
			// append the typed character and move it into the input field
			char key = (char) event.getUnicodeChar();
			ClientState.appendInput(String.valueOf(key));
			EditText editView = start.header.getInputWidget().getEditText();
			// The field shows the dictionary's rendering of the whole input, and the cursor is
			// then moved to its end.
			editView.setText(start.getDictionary().getInputText(ClientState.getInput()));
			editView.setSelection(editView.length());
			start.refreshWordList();
			editView.requestFocus();
		} else {
			// back button test
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				if (KeyEvent.ACTION_DOWN == event.getAction()) {
					start.backPressed = true;
				} else if (KeyEvent.ACTION_UP == event.getAction()
						&& start.backPressed) {
					start.backPressed = false;
				}
			}
		}
		return false;		
	}
}
