/*
 * Only the checked transition acts: it enables LoadBase's continue button and selects mode 2, and
 * unchecking leaves both unchanged.
 */
package com.evrivo.pons.business_english;

import android.widget.CompoundButton;

/**
 * Enables the continue button and selects mode 2 when checked
 */
final class LoadStepCheckListener implements CompoundButton.OnCheckedChangeListener {
	LoadStepCheckListener(LoadBase loadBase) {
		this.loadBase = loadBase;
	}
	final LoadBase loadBase;

	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
	    if(isChecked) {
	    	loadBase.continueButton.setEnabled(true);
	    	loadBase.selectMode(2);
		}
	}
}
