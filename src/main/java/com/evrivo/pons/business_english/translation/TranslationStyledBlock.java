package com.evrivo.pons.business_english.translation;

import com.evrivo.engine.sldStr;
import com.evrivo.engine.sldTree;

/**
 * Styled block represent piece of output text.
 *
 */
public class TranslationStyledBlock {

	public int language;
	public char[] chars;
	public int length;
	public StyledBlockType type;
	public TranslationStyledBlock previousBlock;
	public TranslationStyledBlock nextBlock;
	public Style style;
	public boolean selected;
	public boolean marked;
	public boolean translatable;


	public TranslationStyledBlock(int length) {
		this.chars = new char[length];
		this.length = length;
	}

	/**
	 * Copies the tail of original from start onward, keeping its style, type and language. The
	 * selected, marked and translatable flags start false. start must lie within
	 * 0..original.length.
	 */
	public TranslationStyledBlock(TranslationStyledBlock original, int start) {
		this(original.length - start);
		System.arraycopy(original.chars, start, this.chars, 0, this.length);

		style = original.style;
		type = original.type;
		this.language = original.language;
	}

	public TranslationStyledBlock(char[] chars, sldTree tree) {
		this(chars, tree, tree.getLanguage());
	}
	
	/**
	 * The language code picks the type: 2 is phonetic, 3 is metadata and any other value is text.
	 * Metadata is copied as is; other text is normalized.
	 */
	public TranslationStyledBlock(char[] chars, sldTree tree, int language) {
		// Setting up style
		this.style = new Style(tree);

		this.language = language;
		
		switch (this.language) {
		case 2:
			type = StyledBlockType.BlockTypePhonetic;
			break;

		case 3:
			type = StyledBlockType.BlockTypeMetaData;
			break;

		default:
			type = StyledBlockType.BlockTypeText;
			break;
		}

		char[] newChars;

		if(type != StyledBlockType.BlockTypeMetaData) {
			newChars = normalizeChars(chars);
		} else {
			int length = sldStr.strWLen(chars);
			newChars = new char[length];
			System.arraycopy(chars, 0, newChars, 0, length);
		}

		this.chars = newChars;
		this.length = sldStr.strWLen(this.chars);
	}

	/**
	 * Replace word joiners with zero width no-break spaces and
	 * the combining caron below with the combining breve below
	 * @param source raw source
	 * @return processed data;
	 */
	private static char[] normalizeChars(char[] source) {
		int length = sldStr.strWLen(source);
		
		char[] dest = new char[length];
		
		int index = 0;

		// Every case writes exactly one char, so dest has the input's length and index always
		// equals i.
		for(int i = 0; i < length; i++) {
			switch (source[i]) {
			case '\u2060':
			case '\u200D':
				dest[index] = '\uFEFF'; index++;
				break;
				
			case '\u032C':
				dest[index] = '\u032E'; index++;
				break;
				
			default:
				dest[index] = source[i]; index++;
				break;
			}
		}

		return dest;
	}

	/**
	 * @return text of the block
	 */
	public final String getText() {
		return new String(chars, 0, length);
	}

	/**
	 * Check if specified block has same segment style
	 * @param second to compare with
	 */
	public final boolean hasSameStyle(TranslationStyledBlock second) {
		// Style is compared by value, so blocks built from separate trees with identical
		// attributes match.
		return this.type == second.type &&
		this.style.equals(second.style) &&
		this.selected == second.selected &&
		this.marked == second.marked;
	}

	/**
	 * Styled block type
	 *
	 */
	public enum StyledBlockType {
		BlockTypeText,
		BlockTypePhonetic,
		BlockTypeMetaData,
		/**
		 * The block constructors only assign the first three types.
		 */
		BlockTypeMorphoNoPressed
	}
}
