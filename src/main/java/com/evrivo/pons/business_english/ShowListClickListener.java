/*
 * Click handler that hides LoadBase's step panel, shows its list panel and sets state to 1.
 */
package com.evrivo.pons.business_english;

import android.view.View;

final class ShowListClickListener implements View.OnClickListener {
	ShowListClickListener(LoadBase loadBase) {
		this.loadBase = loadBase;
	}
	final LoadBase loadBase;

	public final void onClick(View v) {
		loadBase.stepPanel.setVisibility(View.GONE);
	    loadBase.listPanel.setVisibility(View.VISIBLE);
	    loadBase.state = 1;
	}
}
