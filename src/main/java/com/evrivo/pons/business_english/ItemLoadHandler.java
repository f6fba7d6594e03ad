/*
 * On message 0, takes the view holder queued for that exact message and asks the activity's loader
 * to fill it with the entry at the message's dictionary id and position.
 */
package com.evrivo.pons.business_english;

import android.os.Handler;
import android.os.Message;

final class ItemLoadHandler extends Handler {
	ItemLoadHandler(BaseActivity activity) {
		this.activity = activity;
	}
	final BaseActivity activity;

   @Override
   public final void handleMessage(Message msg) {

       super.handleMessage(msg);

       switch (msg.what) {
                       case 0: {

                              int pos = msg.getData().getInt("position");

                       	// Removing by the Message object itself takes the holder out of
                       	// pendingHolders as it is used.
                       	final ViewHolderList holder = activity.pendingHolders
                       	.remove(msg);
                       	activity.loader.load(
                       			msg.getData().getInt("dictId"), pos, holder);
                              break;
                       }
       }
   }
}
