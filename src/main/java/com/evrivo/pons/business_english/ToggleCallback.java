/*
 * Toggles a page's readiness. TranslateWebViewClient disables it when a page starts loading and
 * enables it when loading finishes.
 */
package com.evrivo.pons.business_english;

interface ToggleCallback {
	void disable();
	void enable();
}
