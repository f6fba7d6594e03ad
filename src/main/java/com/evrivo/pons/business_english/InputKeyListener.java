/*
 * Handles hardware keys in the dictionary's input field. Search, centre and enter look up the
 * typed text and may open it, and back finishes the activity. It always returns false, so the view
 * still gets its own key handling.
 */
package com.evrivo.pons.business_english;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

final class InputKeyListener implements View.OnKeyListener {

    final WidgetInput input;

    InputKeyListener(WidgetInput inp) {
        input = inp;
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_SEARCH:
            case KeyEvent.KEYCODE_DPAD_CENTER:
            case KeyEvent.KEYCODE_ENTER:
                // Only the down press triggers the lookup. The direction index of -1 and the true
                // flag are passed through to findWord, and shouldOpenWord decides whether the
                // result is opened.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    Dictionary dictionary = input.activity.getDictionary();
                    WordItem wordItem = dictionary.findWord(((TextView) v).getText().toString(), -1, true);
                    if (Utils.shouldOpenWord(input.activity, wordItem, dictionary)) {
                        Utils.openWord(input.activity, ((TextView) v).getText().toString(), dictionary.direction);
                    }
                }
                break;

            case KeyEvent.KEYCODE_BACK:
                // A down press records the flag and falls through to finish at once. An up press
                // finishes only if a down was recorded and clears the flag, so a stray up is
                // ignored.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    input.backPressed = true;
                } else if (KeyEvent.ACTION_UP == event.getAction()) {
                    if (!input.backPressed) {
                        break;
                    }
                    input.backPressed = false;
                }

                input.activity.finish();
                break;
        }
        return false;
    }
}
