package com.paragon.Iservice;

import android.net.Uri;

interface IEvrivoService {
	int getDictionaryId();
	int getSoundFrequency(int freq, int dictId);
	void requestTranslation(in Uri aUri);
	boolean saveSound(String toLoad, int freq, int dictId);
	int getReverseDictionaryId();
	int findWord(in Uri aUri);
	boolean isRegistered();
	String getTranslation(in Uri aUri, boolean isStartStr);
}
