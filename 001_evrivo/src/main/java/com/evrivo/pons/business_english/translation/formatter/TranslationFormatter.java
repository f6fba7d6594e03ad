package com.evrivo.pons.business_english.translation.formatter;

import com.evrivo.pons.business_english.TranslationUtils$TableProvider;
import com.evrivo.pons.business_english.translation.BlockContainer;
import com.evrivo.pons.business_english.translation.TranslationStyledBlock;
import com.evrivo.pons.business_english.translation.builder.HtmlBuilder;

public class TranslationFormatter extends BaseFormatter {
	final HtmlBuilder builder;

	public TranslationFormatter(HtmlBuilder builder, BlockContainer c) {
		super(c);
		this.builder = builder;
	}

	@Override
	public void format() {
	}

	public void begin() {
	}

	public void end() {
	}

	public void setTableState(TranslationFormatter$TableState state) {
	}

	public TranslationUtils$TableProvider getTableProvider() {
		return null;
	}

	public void formatFrom(TranslationStyledBlock block) {
	}
}
