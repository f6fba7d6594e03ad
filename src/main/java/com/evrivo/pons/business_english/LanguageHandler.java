/*
 * Receives the language list that LanguageReceiver forwards and stores the parsed form in the
 * speak widget's shared field.
 */
package com.evrivo.pons.business_english;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;

final class LanguageHandler extends Handler {

    final WidgetBtnSpeak widget;

    LanguageHandler(WidgetBtnSpeak b) {
        widget = b;
    }

    @Override
    public final void handleMessage(Message message) {
        super.handleMessage(message);
        Bundle data = message.getData();
        if (data != null) {
            ArrayList<String> languages = data.getStringArrayList("lang");
            if (languages != null) {
                // The shared list is replaced only when the message carries one. The button is
                // refreshed either way.
                WidgetBtnSpeak.languages = WidgetBtnSpeak.parseLanguages(languages);
            }
        }
        widget.updateButton();
    }
}
