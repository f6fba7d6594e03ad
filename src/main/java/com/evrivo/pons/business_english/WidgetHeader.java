/*
 * Builds the header widgets from the Start layout. The backspace button acts on the same EditText
 * that WidgetInput wraps, so both share one text and one cursor.
 */
package com.evrivo.pons.business_english;

import android.widget.EditText;

/**
 * The bar above the word list: the input with its backspace and speak buttons.
 */
final class WidgetHeader {
	final WidgetInput input;
	final WidgetBtnBackSpace backspace;
	final WidgetBtnSpeak speak;

	WidgetHeader(Start start) {
		EditText editText = (EditText) start.findViewById(R.id.input);
		input = new WidgetInput(start, editText);
		backspace = new WidgetBtnBackSpace(start, start.findViewById(R.id.backspace), editText);
		speak = new WidgetBtnSpeak(start, start.findViewById(R.id.speak));
	}

	WidgetInput getInputWidget() {
		return input;
	}
}
