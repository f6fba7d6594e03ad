/*
 * Looks languages up in a fixed table by code, name or id, comparing text while ignoring case. A
 * lookup that misses builds a new Language instead of returning null.
 */
package com.evrivo.pons.business_english;

/**
 * A dictionary language: its two-letter code, English name and numeric id.
 */
public final class Language {
	/**
	 * Only these two languages are known, and every lookup scans this array in order.
	 */
	static final Language[] ALL = {
		new Language("en", "English", 1033),
		new Language("de", "German", 1031),
	};

	final String code;
	final String name;
	final int id;

	Language(String code, String name, int id) {
		this.code = code;
		this.name = name;
		this.id = id;
	}

	/** An unknown code gives a language with id -1, which no dictionary has. */
	public static Language fromCode(String code) {
		for (Language l : ALL) {
			if (l.code.equalsIgnoreCase(code)) {
				return l;
			}
		}
		// The unknown code also serves as the language's name.
		return new Language(code, code, -1);
	}

	/** Accepts the English name or the code. */
	public static Language fromName(String name) {
		for (Language l : ALL) {
			if (l.name.equalsIgnoreCase(name)) {
				return l;
			}
		}
		// A name missing from the table is retried as a code, so "German" and "de" both give the
		// same entry.
		return fromCode(name);
	}

	static Language fromId(int id) {
		for (Language l : ALL) {
			if (l.id == id) {
				return l;
			}
		}
		return new Language("", "", id);
	}

	public int getId() {
		return id;
	}

	public String getCode() {
		return code;
	}
}
