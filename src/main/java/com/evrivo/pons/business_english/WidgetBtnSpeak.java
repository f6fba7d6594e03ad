/*
 * Enables the speak button only when the text-to-speech engine reports the current dictionary's
 * source language, and speaks the input through that engine. The first updateButton in the
 * constructor leaves the button disabled unless the static list was already filled. The engine is
 * then asked for its voices, and its answer goes to the LanguageReceiver and LanguageHandler built
 * here. parseLanguages reduces voice names to the three-letter codes that updateButton looks up.
 */
package com.evrivo.pons.business_english;

import android.app.Activity;
import android.content.Intent;
import android.speech.tts.TextToSpeech;
import android.view.View;

import java.util.ArrayList;
import java.util.Locale;

/**
 * The speak button: enabled when the text-to-speech engine has the dictionary's source language,
 * it says the input word.
 */
final class WidgetBtnSpeak {
	/** The ISO 639-2 codes of the engine's languages; null until it answers. */
	static ArrayList<String> languages;

	final Start start;
	final View button;
	final TextToSpeech tts;

	/** Asks the engine for its voices ("eng-USA", ...) by an ordered broadcast. */
	WidgetBtnSpeak(Start start, View button) {
		this.start = start;
		this.button = button;
		tts = new TextToSpeech(start.getApplicationContext(), null);
		button.setOnClickListener(new SpeakClickListener(this));
		updateButton();
		LanguageReceiver receiver = new LanguageReceiver(this, TextToSpeech.Engine.EXTRA_AVAILABLE_VOICES, new LanguageHandler(this));
		start.sendOrderedBroadcast(new Intent(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA), null, receiver, null, Activity.RESULT_OK, null, null);
	}

	/** "eng-USA" or "en_US" to "eng". */
	static ArrayList<String> parseLanguages(ArrayList<String> list) {
		ArrayList<String> codes = new ArrayList<String>();
		for (String voice : list) {
			// Worked: "eng-USA" gives "eng", and "en_US" gives "en", which getISO3Language also
			// maps to "eng". Both naming styles therefore compare equal.
			codes.add(new Locale(voice.split("[-_]")[0]).getISO3Language());
		}
		return codes;
	}

	/** The source language of the current dictionary. */
	Locale getLocale() {
		return new Locale(Language.fromId(start.getDictionary().direction.getLanguage()).getCode());
	}

	void updateButton() {
		button.setEnabled(languages != null && languages.contains(getLocale().getISO3Language()));
	}

	void speak() {
		tts.setLanguage(getLocale());
		tts.speak(ClientState.getInput(), TextToSpeech.QUEUE_FLUSH, null);
	}
}
