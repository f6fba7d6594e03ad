/*
 * Moves LoadBase between states: from 2 it resets and sets 1, from 3 it shows the step-two text
 * and sets 2, and from 4 it completes the step; other states do nothing.
 */
package com.evrivo.pons.business_english;

import android.view.View;

final class StateButtonClickListener implements View.OnClickListener {

	StateButtonClickListener(LoadBase loadBase) {
		this.loadBase = loadBase;
	}
	final LoadBase loadBase;

	public final void onClick(View v) {
		switch(loadBase.state) {
        case 2:
        	loadBase.resetToStart();
        	loadBase.state = 1;
        	break;
        case 3:
            loadBase.hideCurrentStep();
            loadBase.stepText.setText(loadBase.stepTwoText);
            loadBase.state = 2;
            break;
        case 4:
            loadBase.hideCurrentStep();
        	loadBase.completeStep();
            break;
        default:
            break;
        }
	}
}
