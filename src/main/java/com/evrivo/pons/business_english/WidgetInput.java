/*
 * Attaches the text watcher and the key, focus and long-press listeners to the search EditText,
 * each handed this object, and shows or hides the soft keyboard on request. activate gives focus
 * first, then places the cursor and opens the keyboard. onFocusLost hides the keyboard using the
 * input's window token.
 */
package com.evrivo.pons.business_english;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * The search input of the start screen.
 */
final class WidgetInput {
	final Start activity;
	final EditText editText;
	boolean backPressed;

	WidgetInput(Start activity, EditText editText) {
		this.activity = activity;
		this.editText = editText;
		editText.addTextChangedListener(new InputTextWatcher(this));
		editText.setOnKeyListener(new InputKeyListener(this));
		editText.setOnFocusChangeListener(new InputFocusListener(this));
		editText.setOnLongClickListener(new ClearTextLongClickListener(activity, editText));
	}

	EditText getEditText() {
		return editText;
	}

	/** Focuses the input with the cursor at its end and shows the keyboard. */
	void activate() {
		editText.requestFocus();
		// With the cursor at the length, further typing appends to the word.
		editText.setSelection(editText.length());
		keyboard().showSoftInput(editText, 0);
	}

	void onFocusLost() {
		keyboard().hideSoftInputFromWindow(editText.getWindowToken(), 0);
	}

	private InputMethodManager keyboard() {
		return (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
	}
}
