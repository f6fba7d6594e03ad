package com.evrivo.pons.business_english;

import android.app.Activity;

final class WindowTranslate {
	static final class History {
		void setPosition(int position) {
		}

		void add(WordItem item) {
		}
	}

	static final class Navigator {
		void openWord(String word, int listIndex, boolean switchLanguage, String label) {
		}

		void playSound(int listIndex, int soundId, Object unused) {
		}

		void showInfo(int listIndex, String fragment, String label) {
		}
	}

	Activity activity;
	boolean inputLocked;
	final History history = new History();
	int currentIndex;
	final Navigator navigator = new Navigator();
	ToggleCallback pageCallback;

	void saveScrollPosition() {
	}

	void beforeNavigate() {
	}

	void afterPageLoaded() {
	}

	void onLinkClicked() {
	}
}
