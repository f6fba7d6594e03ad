/*
 * Sets the inherited style fields once: form names grey italic, other text bold with colour 0.
 */
package com.evrivo.pons.business_english;

import com.evrivo.engine.sldTree;

/**
 * Style of the morphology section: the word line in bold, the form names in grey italics.
 */
public final class MorphologyTree extends sldTree {
	public MorphologyTree(boolean formNames) {
		bold = !formNames;
		italic = formNames;
		color = formNames ? 0x666666 : 0;
	}
}
