/*
 * Dialog handler that closes dialog 3 and, when flash cards are available, sends an INSERT intent
 * for the current word; otherwise it shows dialog 4.
 */
package com.evrivo.pons.business_english;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;

final class FlashCardClickListener implements DialogInterface.OnClickListener {
	FlashCardClickListener(Start start) {
		this.start = start;
	}
	final Start start;

	public final void onClick(DialogInterface dialog, int which) {
    		start.removeDialog(3);
    		if (start.flashCardsAvailable) {
    			Intent addCardIntent = new Intent("com.paragon.all_flash.action.INSERT");
    			ArrayList<String> poss = new ArrayList<String>();
    			WordItem item = ClientState.getCurrentWord();
    			// sound is true only when the word's sound id is not -1, but the hint URI below is
    			// built from that id in both cases.
    			boolean sound = (item.getSoundId() != -1) ? true : false;
    			Uri hintPic = Start.buildEntryUri(item.getDictionaryId(),item.getSoundId(),item.getWord());
    			Uri word = Start.buildWordUri(item);
    			Uri trans = Start.buildEntryUri(item.getDictionaryId(),item.getWordId(),item.getWord());
            	// The card array is ordered as word, hint URI built from the sound id, word URI,
            	// and then the entry URI built from the word id.
            	poss.add(item.getWord());poss.add(hintPic.toString());poss.add(word.toString());poss.add(trans.toString());
           	    addCardIntent.putExtra("card", poss.toArray(new String[] {}));
            	addCardIntent.putExtra("sound", sound);
            	start.startActivity(addCardIntent);            			
    		} else {
    			start.showDialog(4);
    		}
	}
}
