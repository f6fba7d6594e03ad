/*
 * Holds the user's session in static fields that every screen shares: typed input, chosen word,
 * text handed over from the article screen, settings, screen width and the last article. The
 * fields are not synchronized and last only as long as the process.
 */
package com.evrivo.pons.business_english;

import android.content.SharedPreferences;

/**
 * What the user is doing: the input, the current word, the last article, the settings.
 */
public final class ClientState {
	static String input = "";
	static WordItem currentWord;
	static String pendingText;
	static SharedPreferences settings;
	static int screenWidth;
	public static Translation article;

	public static String getInput() {
		return input;
	}

	static void setInput(String text) {
		input = text;
	}

	public static void appendInput(String text) {
		input = input + text;
	}

	public static WordItem getCurrentWord() {
		return currentWord;
	}

	public static void setCurrentWord(WordItem word) {
		currentWord = word;
	}

	/** Text typed on the article screen, for Start to search. */
	public static void setPendingText(String text) {
		pendingText = text;
	}

	/**
	 * Clears the text while returning it, so a handed-over search runs once; null when nothing is
	 * waiting.
	 */
	static String takePendingText() {
		String text = pendingText;
		pendingText = null;
		return text;
	}

	/**
	 * True once setSettings has been given a non-null preferences object.
	 */
	public static boolean isInitialized() {
		return settings != null;
	}

	public static void setSettings(SharedPreferences preferences) {
		settings = preferences;
	}

	public static void setScreenWidth(int width) {
		screenWidth = width;
	}

	/** Article font size in percent. */
	public static int getBaseFontSize() {
		// Falls back to 100 both before settings are set and when no font_size has been saved.
		return settings == null ? 100 : settings.getInt("font_size", 100);
	}

	/** The direction of the current word's dictionary. */
	public static Direction getCurrentLanguageInfo() {
		// Needs a current word; with none set, this throws a NullPointerException.
		return currentWord.dictionary.direction;
	}
}
