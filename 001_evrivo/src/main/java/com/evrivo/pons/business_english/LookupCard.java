package com.evrivo.pons.business_english;

import android.content.Context;
import android.widget.EditText;

public class LookupCard extends BaseActivity implements IPlaySound {
	static final class Player {
		Context owner;
		byte[] media = new byte[0];
	}

	Dictionary dictionary;
	EditText input;
	LookupCardAdapterHelper inputHelper;

	void lookUp(String text) {
	}

	void onInputChanged(String text) {
	}

	@Override
	public void play(ViewHolderList holder, int position) {
	}
}
