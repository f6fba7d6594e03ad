package com.evrivo.pons.business_english;

import android.content.DialogInterface;

final class Mobile {
	static void onAgreementClosed(DialogInterface dialog) {
	}
}
