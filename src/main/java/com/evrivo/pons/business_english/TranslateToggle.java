/*
 * Tracks a translate activity's page readiness by setting its pageReady flag to false or true.
 */
package com.evrivo.pons.business_english;

final class TranslateToggle implements ToggleCallback {

	final TranslateActivity activity;

	TranslateToggle(TranslateActivity a) {
		activity = a;
	}

	@Override
	public final void disable() {
		activity.pageReady = false;
	}

	@Override
	public final void enable() {
		activity.pageReady = true;
	}
}
