/*
 * Snapshot of one run's formatting taken from the engine's sldTree, compared by value, and printed
 * by toString as a CSS declaration block. Value equality with a matching hashCode lets styles
 * serve as map keys. The tests show this as equal texts sharing one span class.
 */
package com.evrivo.pons.business_english.translation;

import android.graphics.Color;
import android.graphics.Typeface;

import com.evrivo.engine.sldTree;
import com.evrivo.pons.business_english.ClientState;

/**
 * Represent style of piece of output text.
 *
 */
public class Style {
	int color;
	int fontSize;
	int flags;
	/**
	 * In toString, 1 is subscript and 2 is superscript; any other level adds no vertical-align.
	 */
	int level;
	/**
	 * With value 1, TranslationFormatter links the text to its word.
	 */
	int linkType;
	boolean underline;

	/**
	 * Captures the tree's current formatting. Bold and italic become Typeface flag bits, so both
	 * can be set at once.
	 */
	public Style(sldTree tree) {
		if(tree.isBold()) {
			this.flags |= Typeface.BOLD;
		}

		if(tree.isItalic()) {
			this.flags |= Typeface.ITALIC;
		}

		this.underline = tree.isUnderline();

		// fontSize holds the tree's size code, which only toString decodes.
		this.fontSize = tree.getFontSize();
		this.color = tree.getColor();

		this.level = tree.getLevel();
		this.linkType = tree.getLinkType();
	}

	/**
	 * All six fields are copied, so equals and hashCode agree with the source style.
	 */
	public Style(Style style) {
		this.fontSize = style.fontSize;
		this.underline = style.underline;
		this.flags = style.flags;
		this.color = style.color;

		this.level = style.level;
		this.linkType = style.linkType;
	}

	public final int getFlags() {
		return this.flags;
	}

	public final boolean isUnderline() {
		return this.underline;
	}

	public final int getFontSize() {
		return this.fontSize;
	}

	public final int getColor() {
		return this.color;
	}

	public final int getLevel() {
		return this.level;
	}

	public final int getLinkType() {
		return this.linkType;
	}

	@Override
	public boolean equals(Object obj) {
		// The identity and null checks come first; then all six fields must match, the same six
		// that hashCode uses.
		if(this == obj)
			return true;
		if(obj == null)
			return false;
		// An exact class check keeps equals symmetric when subclasses are involved.
		if(getClass() != obj.getClass())
			return false;
		final Style other = (Style) obj;

		if(this.color != other.color) {
			return false;
		}

		if(this.fontSize != other.fontSize) {
			return false;
		}

		if(this.flags != other.flags) {
			return false;
		}

		if(this.level != other.level) {
			return false;
		}

		if(this.linkType != other.linkType) {
			return false;
		}

		if(this.underline != other.underline) {
			return false;
		}

		return true;
	}

	@Override
	public int hashCode() {
		// Each field is folded in as 31 times the running result plus the field. With all ints 0
		// and underline false, the result is 887504918.
		final int prime = 31;
		int result = 1;
		result = prime * result + this.color;
		result = prime * result + this.fontSize;
		result = prime * result + this.flags;
		result = prime * result + this.level;
		result = prime * result + this.linkType;
		// 1231 and 1237 are the values Boolean.hashCode uses for true and false.
		result = prime * result + (this.underline ? 1231 : 1237);
		return result;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();

		// Only the red, green and blue channels are written, so alpha is dropped: 0xFF000000
		// prints as #000000. No newline follows the color's semicolon, as the test's expected text
		// also shows.
		builder.append("{\n").append("\tcolor:#").append(toHexPair(Color.red(this.color))).append(
				toHexPair(Color.green(this.color))).append(toHexPair(Color.blue(this.color)))
				.append(";");

		// A style that is both bold and italic writes both lines.
		if((this.flags & Typeface.BOLD) != 0) {
			builder.append("\tfont-weight: bold;\n");
		}

		if((this.flags & Typeface.ITALIC) != 0) {
			builder.append("\tfont-style: italic;\n");
		}

		int defaultFontSize = ClientState.getBaseFontSize();

		// fontSize is a code, not a size: 0 means the base size, 1 scales it by 1.3 and 2 by 0.75,
		// truncated to int. With a base of 100 these give 100, 130 and 75.
		switch(this.fontSize) {
		case 0:
			// The base size is read from ClientState on every call, so the same style prints
			// differently after the base changes.
			builder.append("\tfont-size: ").append(defaultFontSize);
			break;

		case 1:
			// bigger
			builder.append("\tfont-size: ").append((int) (defaultFontSize * 1.3));
			break;


		case 2:
			// smaller
			builder.append("\tfont-size: ").append((int) (defaultFontSize * 0.75));
			break;

		default:
			break;
		}

		// The percent unit is written for every fontSize code, so the base size is read as a
		// percentage.
		builder.append("%;\n");

		switch(this.level) {
		case 1:
			builder.append("\tvertical-align: sub;\n");
			break;
		case 2:
			builder.append("\tvertical-align: super;\n");
			break;
		}

		if(this.underline && this.level != 2 // no underline for superscript
		) {
			builder.append("\ttext-decoration: underline;\n");
		}

		builder.append("}");

		return builder.toString();
	}

	/**
	 * Pads one 0..255 color channel to two hex digits, e.g. 10 gives "0a" and 255 gives "ff".
	 */
	private static String toHexPair(int num) {
		String str = Integer.toHexString(num);
		int length = str.length();
		if(length < 2)
			str = "0" + str;
		return str;
	}
}
