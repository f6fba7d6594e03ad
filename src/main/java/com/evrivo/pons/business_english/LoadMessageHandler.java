/*
 * Routes background results to the static LoadBase.instance on this handler's thread: 0 hides
 * progress, 1 starts task 3, 2 hides progress and shows the error in dialog 2, and 3 reports the
 * check finished.
 */
package com.evrivo.pons.business_english;

import android.os.Handler;
import android.os.Message;

final class LoadMessageHandler extends Handler {

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                LoadBase.dismissProgress(LoadBase.instance);
            	break;
            case 1:
                LoadBase.instance.startTask(3);
            	break;
            case 2:       
                LoadBase.dismissProgress(LoadBase.instance);
                // The error text is stored before showDialog(2), so it is in place when the dialog
                // is built.
                LoadBase.instance.errorMessage = msg.getData().getString("Error");
                LoadBase.instance.showDialog( 2 );
                break;
            case 3:
                LoadBase.instance.onCheckFinished();
                break;
            default:
                break;
        }
        super.handleMessage(msg);
    }
}
