/*
 * Does for the second part what the first-option handler does: unless updatingChecks is set, it
 * records the state, adds or subtracts secondPartSizes[0], and then refreshes.
 */
package com.evrivo.pons.business_english;

import android.widget.CompoundButton;

final class SecondOptionCheckListener implements CompoundButton.OnCheckedChangeListener {
	SecondOptionCheckListener(LoadBase loadBase) {
		this.loadBase = loadBase;
	}
	final LoadBase loadBase;

	public final void onCheckedChanged(CompoundButton buttonView,
			boolean isChecked) {
		if( loadBase.updatingChecks )
			return;
		loadBase.secondPartChecked = isChecked;
		int delta = isChecked ? 1 : -1;
		// E.g. totalSize 140 and secondPartSizes[0] 60: unchecking leaves 80.
		loadBase.totalSize += delta * loadBase.secondPartSizes[0];
	    loadBase.updateSizeInfo();
	    loadBase.selectMode(loadBase.mode);
	}
}
