/*
 * Holds the state of the translation screen's article. load puts HTML into the activity's WebView
 * and locks keys until afterPageLoaded reports the page shown, while History keeps the words added
 * to it. Navigator acts on the page's links, opening a word, a sound or an info dialog through the
 * shared launcher.
 */
package com.evrivo.pons.business_english;

import android.app.AlertDialog;
import android.view.HapticFeedbackConstants;

import java.util.ArrayList;
import java.util.List;

/**
 * The article screen's state: the words shown, whether keys may leave the page, and what its
 * links open.
 */
final class WindowTranslate {
	/** The words shown, oldest first, and the position last navigated away from. */
	static final class History {
		final List<WordItem> words = new ArrayList<WordItem>();
		int position;

		void setPosition(int position) {
			this.position = position;
		}

		void add(WordItem item) {
			words.add(item);
		}
	}

	/** Opens what the links name. */
	final class Navigator {
		/** Shows the word of the dictionary (of its reverse with switchLanguage) if it has it. */
		void openWord(String word, int dictId, boolean switchLanguage, String label) {
			Dictionary dictionary = launcher.bundle.getDictionary(dictId);
			// The reverse dictionary is taken only when the dictionary id was found.
			if (dictionary != null && switchLanguage) {
				dictionary = dictionary.getReverse();
			}
			WordItem item = dictionary == null ? null : dictionary.findWord(word, -1, true);
			// Suggestions, meaning typed text with no entry or base form, are not shown, so a link
			// to an unknown word leaves the page as it is.
			if (item != null && !item.isSuggestion()) {
				// currentIndex counts from the newest word, so opening from a link returns to the
				// front of the history.
				currentIndex = 0;
				show(item);
			}
		}

		void playSound(int dictId, int soundId) {
			launcher.playSound(dictId, soundId);
		}

		void showInfo(int dictId, String fragment, String label) {
			// The dialog shows the fragment as its message under the label; dictId is not used.
			new AlertDialog.Builder(activity).setTitle(label).setMessage(fragment).show();
		}
	}

	final TranslateActivity activity;
	final Launcher launcher;
	/** Keys stay on the page until it has loaded. */
	boolean inputLocked = true;
	final History history = new History();
	/** Position in the history counted from the newest word. */
	int currentIndex;
	final Navigator navigator = new Navigator();
	ToggleCallback pageCallback;
	int scrollY;

	WindowTranslate(TranslateActivity activity) {
		this.activity = activity;
		launcher = ((EvriVoApplication) activity.getApplication()).getLauncher();
	}

	/** Shows the word's article. */
	void show(WordItem item) {
		load(launcher.translation.translate(item));
	}

	/** Shows entry i of the dictionary's manual, a page without a header. */
	void showEntry(int dictId, int i) {
		Dictionary dictionary = launcher.bundle.getDictionary(dictId);
		// Index -1 with no reference makes the item a suggestion by WordItem's rules; the entry
		// name serves as both text and word.
		WordItem item = new WordItem(dictionary, -1, dictionary.getEntryName(i), dictionary.getEntryName(i), null, null);
		item.header = false;
		ClientState.setCurrentWord(item);
		dictionary.showEntry(i);
		// The HTML is read from ClientState.article after dictionary.showEntry has run, in that
		// order.
		load(ClientState.article.getHtml().toString());
	}

	private void load(String html) {
		// Every new page locks keys again until afterPageLoaded.
		inputLocked = true;
		activity.webView.loadDataWithBaseURL("fake:/translation", html, "text/html", "utf-8", null);
	}

	void saveScrollPosition() {
		scrollY = activity.webView.getScrollY();
	}

	void beforeNavigate() {
		activity.webView.stopLoading();
	}

	void afterPageLoaded() {
		inputLocked = false;
	}

	void onLinkClicked() {
		activity.webView.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
	}
}
