/*
 * Builds a translation as Android styled text by formatting the collected blocks into a
 * SpannableFormatter in batches. startBlocks drops the formatter so each translation starts fresh.
 * handleText formats and empties the block container once its length reaches the limit, and
 * handleInfo formats whatever remains. The formatter is created on the first format pass and then
 * reused, so getSpannable returns every batch appended since the translation started.
 */
package com.evrivo.pons.business_english.translation.builder;

import android.content.Context;
import android.text.SpannableStringBuilder;

import com.evrivo.engine.sldInfo;
import com.evrivo.engine.sldTree;
import com.evrivo.pons.business_english.RegistrationHandler;
import com.evrivo.pons.business_english.translation.BlockContainer;
import com.evrivo.pons.business_english.translation.formatter.BaseFormatter;
import com.evrivo.pons.business_english.translation.formatter.SpannableFormatter;

public class SimpleSpannableBuilder extends BaseBuilder
{
	/**
	 * Container length at which handleText stops collecting and formats the blocks so far.
	 */
	private int limit;
	
	private BaseFormatter formatter;
	
	public SimpleSpannableBuilder(RegistrationHandler registrationHandler, Context c, int lim) {
		super(registrationHandler, c);
		limit = lim;
	}
	
	/**
	 * Flush empties the container after formatting, so the next pass appends only new blocks
	 * rather than repeating old ones.
	 */
	private void formatBlocks(BlockContainer overflow) { 
		if (formatter == null)
			formatter = new SpannableFormatter(this, overflow);
		formatter.format();
		formatter.flush();
	}
	
	/**
	 * A new translation starts a new text.
	 */
	@Override
	protected final boolean startBlocks(int countNodes) {
		formatter = null;
		return super.startBlocks(countNodes);
	}

	@Override
	protected final boolean handleText(sldTree tree, char[] text, BlockContainer overflow) {
		super.handleText(tree, text, overflow);
		// With limit 100, a container length of 99 keeps collecting, while 100 formats and returns
		// false.
		boolean belowLimit = overflow.getLength() < limit;
		if (!belowLimit)
			formatBlocks(overflow);
		return belowLimit;
	}
	
	@Override
	protected final boolean handleInfo(sldInfo info, BlockContainer overflow) {
		// Formats before delegating, so text collected below the limit is not left unformatted.
		formatBlocks(overflow);
		return super.handleInfo(info, overflow);
	}
	
	/**
	 * Null until blocks have been formatted once. Each format pass of a translation appends to the
	 * same formatter, so the text of every pass is returned.
	 */
	@Override
	public final SpannableStringBuilder getSpannable() {
		return (formatter != null) ? ((SpannableFormatter)formatter).getSpannable() : null;
	}
}
