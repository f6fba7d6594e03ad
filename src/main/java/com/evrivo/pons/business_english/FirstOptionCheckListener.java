/*
 * Keeps LoadBase.totalSize in step with the first-part checkbox, then refreshes the size text and
 * reapplies the current mode.
 */
package com.evrivo.pons.business_english;

import android.widget.CompoundButton;

/**
 * Adds or removes the first part's size from the total when toggled
 */
final class FirstOptionCheckListener implements CompoundButton.OnCheckedChangeListener {

	FirstOptionCheckListener(LoadBase loadBase) {
		this.loadBase = loadBase;
	}
	final LoadBase loadBase;

	public final void onCheckedChanged(CompoundButton buttonView,
			boolean isChecked) {
		
		// A change made while updatingChecks is true leaves the flag and the total untouched.
		if( loadBase.updatingChecks )
			return;
		loadBase.firstPartChecked = isChecked;
		int delta = isChecked ? 1 : -1;
		// E.g. totalSize 100 and firstPartSizes[0] 40: checking gives 140, and unchecking brings
		// it back to 100.
		loadBase.totalSize += delta * loadBase.firstPartSizes[0];
		loadBase.updateSizeInfo();
		loadBase.selectMode(loadBase.mode);
	}
}
