// Stand-in for the licence server's checker: it always refuses.
package com.evrivo.lvl;

import android.content.Context;

public class LVLChecker {
	public LVLChecker(Context context) {
	}

	public boolean isLicensed() {
		return false;
	}
}
