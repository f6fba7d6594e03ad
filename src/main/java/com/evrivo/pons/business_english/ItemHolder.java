/*
 * Caches a row's TextView in the view's tag, so recycled rows skip findViewById.
 */
package com.evrivo.pons.business_english;

import android.widget.TextView;

final class ItemHolder {

    final DictionaryListAdapter adapter;
    TextView textView;

    public ItemHolder(DictionaryListAdapter a, TextView text) {
        adapter = a;
        textView = text;
    }
}
