/*
 * On a long press, replaces the input field's text with the part of the dictionary's input text
 * after the cursor, or with nothing, and reruns the search on it; returning true consumes the
 * press.
 */
package com.evrivo.pons.business_english;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

final class ClearTextLongClickListener implements View.OnLongClickListener {

	ClearTextLongClickListener(Start start, EditText et) {
		this.start = start;
		this.et = et;
	}
	final Start start;
	final EditText et;

	public boolean onLongClick(View v) {
		int cursor = et.getSelectionEnd();
		String origin = start.getDictionary().getInputText(ClientState.getInput());
		if (!TextUtils.isEmpty(origin)) {
			String remain = "";
			// The tail is kept only when the field has focus and the cursor is before the end;
			// e.g. "market" with the cursor at 3 gives "ket".
			if (cursor < origin.length() && et.isFocused()) {
				remain = origin.substring(cursor);
			}
			et.setText(remain);
			start.search(remain);
		}
		return true;
	}
}
