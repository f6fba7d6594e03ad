/*
 * Passes the style of each block that the base builder reports as created on to the HtmlBuilder's
 * cache through addStyle.
 */
package com.evrivo.pons.business_english.translation.builder;

import com.evrivo.pons.business_english.translation.TranslationStyledBlock;

final class HtmlBlockListener implements BaseBuilder.IBlockCreated
{
	final HtmlBuilder builder;
	
	HtmlBlockListener(HtmlBuilder builder) {
		this.builder = builder;
	}
	
	@Override
	public final void onBlockCreated(TranslationStyledBlock block) {
		this.builder.cache.addStyle(block.style);
	}
}
