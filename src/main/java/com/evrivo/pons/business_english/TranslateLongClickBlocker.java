package com.evrivo.pons.business_english;

import android.view.View;

/**
 * Consumes every long press on the translation view, so no default long-press action follows.
 */
final class TranslateLongClickBlocker implements View.OnLongClickListener {

    final WindowTranslate translate;

    TranslateLongClickBlocker(WindowTranslate t) {
        translate = t;
    }

    @Override
    public final boolean onLongClick(View v) {
        return true;
    }

}
