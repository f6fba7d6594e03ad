package com.evrivo.pons.business_english;

import android.view.View;

import java.util.ArrayList;

final class WidgetBtnSpeak {
	static ArrayList<String> languages;

	WidgetBtnSpeak(Start start, View button) {
	}

	static ArrayList<String> parseLanguages(ArrayList<String> list) {
		return list;
	}

	void updateButton() {
	}

	void speak() {
	}
}
