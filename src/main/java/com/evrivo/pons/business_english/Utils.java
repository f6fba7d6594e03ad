/*
 * Static helpers the start screen uses to open articles. shouldOpenWord decides whether a row may
 * open at once, and openWord finds text in the dictionary of a direction. showTranslation stores
 * the word in ClientState before starting the article screen with request 201, and the article
 * screen reads the word from there. Smaller helpers read build flags, the font, titles and
 * language ids, and normalise words.
 */
package com.evrivo.pons.business_english;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;

import com.evrivo.morphology.WordForm;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Helpers of the screens.
 */
public final class Utils {
	/** A build flag: a string resource holding "true". */
	static boolean isFlagSet(Context context, int id) {
		// Any text other than true, ignoring case, gives false.
		return Boolean.parseBoolean(context.getString(id));
	}

	static Typeface getTypeface(Context context) {
		return Typeface.createFromAsset(context.getAssets(), "fonts/DejaVuSans.ttf");
	}

	/**
	 * True for a full word. An inflected word with several base forms in the dictionary opens the
	 * choice of them (dialog 2) instead.
	 */
	static boolean shouldOpenWord(Start activity, WordItem item, Dictionary dictionary) {
		if (item == null || item.isSuggestion()) {
			return false;
		}
		ArrayList<String> choices = new ArrayList<String>();
		if (item.getMorphoState() != null) {
			for (WordForm form : item.getMorphoState().forms) {
				// Only forms marked translate count: three forms of which two translate open the
				// choice dialog.
				if (form.translate) {
					choices.add(form.word);
				}
			}
		}
		if (choices.size() > 1) {
			activity.wordChoices = choices;
			activity.showDialog(2);
			return false;
		}
		return true;
	}

	/** Opens the article of the text in the dictionary of that direction. */
	static void openWord(Start activity, String text, Direction direction) {
		Dictionary dictionary = activity.launcher.bundle.getDictionary(direction);
		showTranslation(activity, dictionary.findWord(text, -1, true));
	}

	static void showTranslation(Start start, WordItem item) {
		ClientState.setCurrentWord(item);
		start.startActivityForResult(new Intent(start, TranslateActivity.class), 201);
	}

	public static String getTitle(Context context, String name) {
		return name != null ? name : context.getString(R.string.app_name);
	}

	/** The language of the user's locale where the dictionary knows it, else lang. */
	public static int getLanguageId(Context context, int lang) {
		int id = Language.fromCode(Locale.getDefault().getLanguage()).getId();
		// An unknown locale language maps to id -1 and falls back to lang.
		return id != -1 ? id : lang;
	}

	public static String normalizeWord(String word) {
		// toLowerCase uses the default locale.
		return word.trim().toLowerCase();
	}
}
