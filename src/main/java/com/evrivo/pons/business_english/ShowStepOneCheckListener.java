/*
 * Works like the load-step handler but for mode 1: checking enables the continue button and
 * selects mode 1, and unchecking leaves both unchanged.
 */
package com.evrivo.pons.business_english;

import android.widget.CompoundButton;

/**
 * Enables the continue button and selects mode 1 when checked
 */
final class ShowStepOneCheckListener implements CompoundButton.OnCheckedChangeListener {
	ShowStepOneCheckListener(LoadBase loadBase) {
		this.loadBase = loadBase;
	}
	final LoadBase loadBase;

	public final void onCheckedChanged(CompoundButton buttonView,
			boolean isChecked) {
	    if(isChecked) {
	    	loadBase.continueButton.setEnabled(true);
	    	loadBase.selectMode( 1 );
		}		
	}
}
