/*
 * Gives a list screen a handler and a map from pending messages to the rows they will fill; Adp
 * puts each holder here under the message it sends. The loader is a fill step the screen can set.
 */
package com.evrivo.pons.business_english;

import android.os.Message;

import com.evrivo.ui.ThemeListActivity;

import java.util.HashMap;

/**
 * A list screen whose rows are filled through its handler: each waiting row is kept under the
 * message that will fill it.
 */
public class BaseActivity extends ThemeListActivity {
	/** Fills the row of a position. */
	interface Loader {
		void load(int dictId, int position, ViewHolderList holder);
	}

	final HashMap<Message, ViewHolderList> pendingHolders = new HashMap<Message, ViewHolderList>();
	final ItemLoadHandler handler = new ItemLoadHandler(this);
	Loader loader;
}
