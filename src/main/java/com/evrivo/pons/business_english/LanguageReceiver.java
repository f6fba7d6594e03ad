/*
 * Reads a language list from the result extras of a broadcast and hands it to the handler. This
 * way the speak widget is updated on the handler's looper thread.
 */
package com.evrivo.pons.business_english;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;

final class LanguageReceiver extends BroadcastReceiver {

    final WidgetBtnSpeak widget;
    final String extraKey;
    final Handler handler;

    LanguageReceiver(WidgetBtnSpeak w, String extra, Handler h) {
        widget = w;
        extraKey = extra;
        handler = h;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Passing false means no empty bundle is created. With no result extras, nothing is sent.
        Bundle result = getResultExtras(false);
        if (result != null) {
            ArrayList<String> languages = result.getStringArrayList(extraKey);
            Message message = handler.obtainMessage();
            message.getData().clear();
            // A missing list is forwarded as null, which leaves the stored languages unchanged.
            message.getData().putStringArrayList("lang", languages);
            handler.sendMessage(message);
        }
    }

}
