// Stand-in for the dictionary engine's style of the current text block.
package com.evrivo.engine;

public class sldTree {
	public boolean bold, italic, underline;
	/** 0 base, 1 bigger, 2 smaller. */
	public int fontSize;
	/** RGB without alpha. */
	public int color;
	/** 0 normal, 1 sub, 2 super. */
	public int level;
	/** 0 none, 1 cross-reference. */
	public int linkType;
	/** 2 phonetic, 3 metadata, else text. */
	public int language;

	public boolean isBold() { return bold; }
	public boolean isItalic() { return italic; }
	public boolean isUnderline() { return underline; }
	public int getFontSize() { return fontSize; }
	public int getColor() { return color; }
	public int getLevel() { return level; }
	public int getLinkType() { return linkType; }
	public int getLanguage() { return language; }
}
