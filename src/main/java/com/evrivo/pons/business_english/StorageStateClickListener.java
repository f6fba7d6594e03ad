/*
 * Advances LoadBase's load flow on click: state 2 completes the step, state 3 shows the next
 * step's text and moves to state 4, and state 4 checks the storage before starting task 4.
 */
package com.evrivo.pons.business_english;

import android.os.Environment;
import android.view.View;

/**
 * Storage State Click Listener
 */
final class StorageStateClickListener implements View.OnClickListener {
	StorageStateClickListener(LoadBase loadBase) {
		this.loadBase = loadBase;
	}
	final LoadBase loadBase;

	public final void onClick(View v) {
		// Determine where we are in the load process
        switch(loadBase.state) {
        case 2:
        	loadBase.hideCurrentStep();
        	loadBase.completeStep();
            break;
        case 3:
        	loadBase.hideCurrentStep();
        	loadBase.stepText.setText(loadBase.getString(2131034186));
        	loadBase.state = 4;
        	break;
        case 4:
            // Check on the state of the external storage
            String state = Environment.getExternalStorageState();
            // Task 4 starts only when storage is mounted and has free space; mounted but full
            // shows dialog 4, and not mounted shows dialog 3.
            if (state.equals(Environment.MEDIA_MOUNTED) ) {
            	if( loadBase.hasFreeSpace() ) {
            		loadBase.startTask( 4 );
            		break;
            	}
                loadBase.showDialog( 4 );
            	break;
            }            	
            loadBase.showDialog( 3 );
            break;
        default:
            break;
        }

	}
}
