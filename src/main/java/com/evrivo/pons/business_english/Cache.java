/*
 * Collects styles without duplicates, judged by the styles' own equals, so each style keeps its
 * position until release clears the list.
 */
package com.evrivo.pons.business_english;

import com.evrivo.pons.business_english.translation.Style;

import java.util.ArrayList;
import java.util.List;

/**
 * The distinct styles of an article, in the order first seen; a style's index names its CSS class.
 */
public final class Cache {
	final List<Style> styles = new ArrayList<Style>();

	/** Adds the style unless an equal one is there. */
	public void addStyle(Style style) {
		if (!styles.contains(style)) {
			styles.add(style);
		}
	}

	public List getStyles() {
		return styles;
	}

	/**
	 * Gives -1 for a style that was never added.
	 */
	public int indexOf(Style style) {
		return styles.indexOf(style);
	}

	public void release() {
		styles.clear();
	}
}
