/*
 * Click handler that calls LoadBase.toggleItems, whichever view was clicked.
 */
package com.evrivo.pons.business_english;

import android.view.View;

final class ToggleClickListener implements View.OnClickListener {
	ToggleClickListener(LoadBase loadBase) {
		this.loadBase = loadBase;
	}
	final LoadBase loadBase;

	public final void onClick(View v) {
		loadBase.toggleItems();
	}
}
