/*
 * Passes a tap on the streaming button to its onButtonClick.
 */
package com.evrivo.pons.business_english;

import android.view.View;

final class StreamingClickListener implements View.OnClickListener {

    final StreamingBase streaming;

    StreamingClickListener(StreamingBase s) {
        streaming = s;
    }

    @Override
    public final void onClick(View v) {
        streaming.onButtonClick();
    }
}
