/*
 * Walks the linked chain of styled blocks, appending HTML to the builder's output and plain text
 * to its secondary output. Each "table=NAME" block is recorded by name together with its start and
 * its "/table" end. While the state is GONE, only a link is written and the table's inner blocks
 * are skipped. Images become provider links, phonetics get one bracket pair, and cross-references
 * become dict links.
 */
package com.evrivo.pons.business_english.translation.formatter;

import android.net.Uri;
import android.text.TextUtils;

import com.evrivo.pons.business_english.TranslationUtils;
import com.evrivo.pons.business_english.translation.BlockContainer;
import com.evrivo.pons.business_english.translation.TranslationStyledBlock;
import com.evrivo.pons.business_english.translation.builder.HtmlBuilder;

import java.util.HashMap;
import java.util.Map;

/**
 * Writes the blocks as HTML spans of their style classes, and as plain text to the secondary
 * output. A table (metadata "table=NAME" up to "/table") shows only as a link while GONE; the
 * tables met stay known to renderTable.
 */
public class TranslationFormatter extends BaseFormatter implements TranslationUtils.TableProvider {
	static final String IMAGES = "com.evrivo.pons.business_english.provider/";

	final HtmlBuilder builder;
	/**
	 * Holds the tables met so far, keyed by raw name; a later table with the same name replaces
	 * the earlier one.
	 */
	final Map<String, TranslationUtils.Table> tables = new HashMap<String, TranslationUtils.Table>();
	TableState tableState = TableState.GONE;
	/** The table being formatted, up to its end. */
	TranslationUtils.Table table;

	public TranslationFormatter(HtmlBuilder builder, BlockContainer c) {
		super(c);
		this.builder = builder;
	}

	@Override
	public void format() {
		formatFrom(blockContainer.getFirst());
	}

	/** Starts a paragraph, outside any table. */
	public void begin() {
		// Clearing table here keeps the blocks after a begin from being hidden as part of an
		// unfinished table.
		table = null;
		builder.appendOutput("<p>");
	}

	/** Drops the blocks; the tables met stay known. */
	public void end() {
		flush();
	}

	public void setTableState(TableState state) {
		tableState = state;
	}

	public TranslationUtils.TableProvider getTableProvider() {
		return this;
	}

	@Override
	public TranslationUtils.Table findTable(String name) {
		return tables.get(name);
	}

	/** Makes the table the one being formatted. */
	@Override
	public void applyTable(TranslationUtils.Table table) {
		this.table = table;
	}

	/** Formats the block and those linked after it. */
	public void formatFrom(TranslationStyledBlock block) {
		for (; block != null; block = block.nextBlock) {
			String text = block.getText();
			boolean meta = block.type == TranslationStyledBlock.StyledBlockType.BlockTypeMetaData;
			if (meta && text.startsWith("table=")) {
				table = new TranslationUtils.Table();
				table.start = block;
				// substring(6) drops the "table=" prefix, so "table=Times" is stored as "Times".
				tables.put(text.substring(6), table);
				if (tableState == TableState.GONE) {
					// The link uses the escaped name, while the map key stays raw.
					String name = TextUtils.htmlEncode(text.substring(6));
					builder.appendOutput("<a href=\"table:/" + name + "\">" + name + "</a>");
				}
			} else if (meta && text.equals("/table")) {
				if (table != null) {
					// The map already holds this same Table object, so setting end here completes
					// the entry; an end with no open table is ignored.
					table.end = block;
				}
				table = null;
			} else if (table == null || tableState == TableState.VISIBLE) {
				formatBlock(block, text);
			}
		}
	}

	private void formatBlock(TranslationStyledBlock block, String text) {
		switch (block.type) {
		case BlockTypeMetaData:
			if (text.startsWith("img=")) {
				String image = IMAGES + builder.getWord().getDictionaryId() + "/" + text.substring(4);
				builder.appendOutput("<a href=\"image://" + image + "\"><img src=\"content://" + image + "\"/></a>");
			}
			break;
		case BlockTypePhonetic:
			// the phonetic gets its own brackets, so the text around it drops its own
			write(block, text, "[", "]", null);
			break;
		default:
			text = builder.stripSeparators(block);
			// Trace for "sell [sel] verb": the stripped text before the phonetic, "sell [", loses
			// its bracket, and the phonetic writes "[sel]". The text after it, "] verb", becomes "
			// verb", so exactly one bracket pair remains.
			if (isPhonetic(block.previousBlock) && (text.startsWith("]") || text.startsWith("/"))) {
				text = text.substring(1);
			}
			if (isPhonetic(block.nextBlock) && (text.endsWith("[") || text.endsWith("/"))) {
				text = text.substring(0, text.length() - 1);
			}
			// a cross-reference, or a word to look up, links to the word
			boolean inline = builder.shouldRenderInline(block);
			// Worked: an inline block, or one with link type 1, reading "invoice" in dictionary 1
			// gives "dict:/1?lang=0#invoice". lang is 1 only for inline blocks whose language is
			// 1, and the text is trimmed and URI-encoded.
			String href = inline || block.style.getLinkType() == 1 ? "dict:/" + builder.getDictionary().getId()
					+ "?lang=" + (inline && block.language == 1 ? 1 : 0) + "#" + Uri.encode(text.trim()) : null;
			write(block, text, "", "", href);
		}
	}

	private static boolean isPhonetic(TranslationStyledBlock block) {
		return block != null && block.type == TranslationStyledBlock.StyledBlockType.BlockTypePhonetic;
	}

	private void write(TranslationStyledBlock block, String text, String open, String close, String href) {
		if (text.length() == 0) {
			return;
		}
		// Empty text writes nothing, so a text reduced to nothing by the bracket trimming leaves
		// no empty span. The style index names the CSS class, and line breaks become br tags after
		// escaping.
		String span = "<span class='S" + builder.getStyleIndex(block.style) + "'>"
				+ TextUtils.htmlEncode(text).replace("\n", "<br/>") + "</span>";
		builder.appendOutput(open + (href == null ? span : "<a href=\"" + href + "\">" + span + "</a>") + close);
		builder.appendSecondary(open + text + close);
	}

	/**
	 * Whether a formatter shows tables or hides them behind a link.
	 */
	public enum TableState {
		GONE, VISIBLE
	}
}
