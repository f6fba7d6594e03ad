/*
 * Tells the input widget when its field loses focus. Gaining focus does nothing.
 */
package com.evrivo.pons.business_english;

import android.view.View;

final class InputFocusListener implements View.OnFocusChangeListener {

    final WidgetInput input;

    InputFocusListener(WidgetInput inp) {
        input = inp;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            input.onFocusLost();
        }
    }
}
