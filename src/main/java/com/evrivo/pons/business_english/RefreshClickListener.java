/*
 * Click handler that calls LoadBase.refresh, whichever view it is attached to.
 */
package com.evrivo.pons.business_english;

import android.view.View;

final class RefreshClickListener implements View.OnClickListener {
		RefreshClickListener(LoadBase loadBase) {
			this.loadBase = loadBase;
		}
		final LoadBase loadBase;

		public final void onClick(View v) {
			loadBase.refresh();				
		}
}
