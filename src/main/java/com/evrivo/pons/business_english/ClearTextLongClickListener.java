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
		int selStart = et.getSelectionEnd();
		String origin = start.getDictionary().getInputText(ClientState.getInput());
		if (!TextUtils.isEmpty(origin)) {
			String remain = "";
			if (selStart < origin.length() && et.isFocused()) {
				remain = origin.substring(selStart);
			}
			et.setText(remain);
			start.search(remain);
		}
		return true;
	}
}
