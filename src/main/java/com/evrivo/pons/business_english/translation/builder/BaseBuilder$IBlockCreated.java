package com.evrivo.pons.business_english.translation.builder;

import com.evrivo.pons.business_english.translation.TranslationStyledBlock;

public interface BaseBuilder$IBlockCreated {
	/**
	 * Called once for each block appended by handleText, after it is linked.
	 */
	void onBlockCreated(TranslationStyledBlock block);
}
