/*
 * Sends each edit in the input field to the activity as its new text.
 */
package com.evrivo.pons.business_english;

import android.text.Editable;
import android.text.TextWatcher;

final class InputTextWatcher implements TextWatcher {

    final WidgetInput input;

    InputTextWatcher(WidgetInput i) {
        input = i;
    }

    @Override
    public final void afterTextChanged(Editable s) {
        input.activity.updateText(s.toString());
        // The edit counts as user input only while the field has focus, so changes made while it
        // is unfocused just update the text.
        if (input.editText.hasFocus()) {
            input.activity.onUserInput(s.toString());
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

}
