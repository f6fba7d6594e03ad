/*
 * Handles a tap on the backspace widget by notifying it, sending one delete key press to the
 * target view, and then moving focus back to the focus view.
 */
package com.evrivo.pons.business_english;

import android.view.KeyEvent;
import android.view.View;

final class BackspaceClickListener implements View.OnClickListener {

    final WidgetBtnBackSpace backspace;

    BackspaceClickListener(WidgetBtnBackSpace b) {
        backspace = b;
    }

    @Override
    public final void onClick(View v) {
        backspace.onKeyPressed();
        // Only an ACTION_DOWN event is sent; the focus request comes after it so the delete
        // reaches the target view first.
        backspace.targetView.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        backspace.focusView.requestFocus();
    }
}
