/*
 * Turns a linked chain of styled blocks into one growing SpannableStringBuilder. format walks from
 * the container's first block along nextBlock and appends each non-empty text block, after the
 * builder strips its separators. Each appended block gets spans for its color, bold, italic, size,
 * subscript or superscript, and underline. A phonetic block adds no text. When it follows text or
 * nothing, it trims a trailing '[' or '/' from the buffer, and the text block after it drops a
 * leading ']' or '/'. The buffer is created once in the constructor, so repeated format calls
 * append instead of replacing.
 */
package com.evrivo.pons.business_english.translation.formatter;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.text.style.SubscriptSpan;
import android.text.style.SuperscriptSpan;
import android.text.style.UnderlineSpan;

import com.evrivo.pons.business_english.translation.BlockContainer;
import com.evrivo.pons.business_english.translation.TranslationStyledBlock;
import com.evrivo.pons.business_english.translation.Style;
import com.evrivo.pons.business_english.translation.builder.BaseBuilder;

public class SpannableFormatter extends BaseFormatter
{
	private SpannableStringBuilder spannedText = null;
	
	private BaseBuilder builder;
	
	public SpannableFormatter(BaseBuilder builder, BlockContainer c) {
		super(c);
		spannedText = new SpannableStringBuilder();
		this.builder = builder;
	}

	/** Removes a trailing '[' or '/' written before a phonetic block. */
	private void checkPrev(TranslationStyledBlock.StyledBlockType type) {
		if (type == TranslationStyledBlock.StyledBlockType.BlockTypePhonetic) {
			// An empty buffer has no previous character, so nothing is removed.
			int pos = spannedText.length();
			if (pos > 0) {
				char prev = spannedText.charAt(pos - 1);
				if (prev == '[' || prev == '/')
					spannedText.delete(pos - 1, pos);
			}
		} 
	}

	@Override
	public final void format() {
		TranslationStyledBlock block = blockContainer.getFirst();
		while (block != null) {
			int start = 0;
			int end = 0; 
			switch (block.type) {
				case BlockTypeText: {
					// Empty text blocks add neither text nor spans.
					if (block.length == 0)
						break;

					Style style = block.style;
					String text = builder.stripSeparators(block);

					/* drop the closing bracket or slash that follows a phonetic block */
					if (block.previousBlock != null && block.previousBlock.type == TranslationStyledBlock.StyledBlockType.BlockTypePhonetic
						&& (text.startsWith("]") || text.startsWith("/")))
					{
						text = text.substring(1);
					}

					// Span bounds are taken before appending and use the trimmed text's length, so
					// they cover exactly the appended text.
					start = spannedText.length();
					end = start + text.length();
					
					spannedText.append(text);
					// OR-ing in the alpha byte forces full opacity, so 0x336699 becomes
					// 0xff336699. Exclusive bounds keep later appended text from inheriting these
					// spans.
					spannedText.setSpan(new ForegroundColorSpan(0xff000000 | style.getColor()), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
					
					if ((style.getFlags() & android.graphics.Typeface.BOLD) != 0)
						spannedText.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

					if ((style.getFlags() & android.graphics.Typeface.ITALIC) != 0)
						spannedText.setSpan(new StyleSpan(android.graphics.Typeface.ITALIC), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

					// Font size 1 enlarges the text by 1.25 and size 2 shrinks it to 0.8. Any
					// other value keeps the default size.
					if (style.getFontSize() == 1)
						spannedText.setSpan(new RelativeSizeSpan(1.25f), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
					
					if (style.getFontSize() == 2)
						spannedText.setSpan(new RelativeSizeSpan(0.8f), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

					// Level 1 maps to subscript and level 2 to superscript, and other levels add
					// neither.
					if (style.getLevel() == 1)
						spannedText.setSpan(new SubscriptSpan(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
					if (style.getLevel() == 2)
						spannedText.setSpan(new SuperscriptSpan(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

					if (style.isUnderline())
						spannedText.setSpan(new UnderlineSpan(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

					break;
				}
				case BlockTypePhonetic: {
					// A phonetic block that follows another phonetic block does not trim again.
					if (block.previousBlock == null || block.previousBlock.type == TranslationStyledBlock.StyledBlockType.BlockTypeText)
						checkPrev(block.type);
					break;
				}
				default:
			}
			block = block.nextBlock;
		}
	}
	
	public final SpannableStringBuilder getSpannable() {
		return spannedText;
	}
}
