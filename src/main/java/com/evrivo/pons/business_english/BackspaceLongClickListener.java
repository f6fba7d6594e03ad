/*
 * Forwards a long press on the backspace widget to the long-click listener it holds, if there is
 * one.
 */
package com.evrivo.pons.business_english;

import android.view.View;

final class BackspaceLongClickListener implements View.OnLongClickListener {

    final WidgetBtnBackSpace backspace;

    BackspaceLongClickListener(WidgetBtnBackSpace bs) {
        backspace = bs;
    }

    @Override
    public final boolean onLongClick(View v) {
        if (backspace.longClickListener != null) {
            return backspace.longClickListener.onLongClick(v);
        } else {
            // With no listener the press is left unconsumed, so a normal click can still follow
            // it.
            return false;
        }
    }
}
