/*
 * Starts speech on the speak widget when the button is tapped.
 */
package com.evrivo.pons.business_english;

import android.view.View;

final class SpeakClickListener implements View.OnClickListener {

    final WidgetBtnSpeak speakButton;

    SpeakClickListener(WidgetBtnSpeak button) {
        speakButton = button;
    }

    @Override
    public final void onClick(View v) {
        speakButton.speak();
    }

}
