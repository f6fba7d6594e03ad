/*
 * Drives a lookup screen where typing moves the word list. A text watcher feeds lookUp, which
 * selects the found word, its base form or its sorted place, and remembers text that matched
 * nothing. Rows are filled through load, which also posts a runnable that ends the progress bar.
 * Sounds are posted to a handler thread that exists only between onCreate and onDestroy, so play
 * works only in that span.
 */
package com.evrivo.pons.business_english;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.Window;
import android.widget.EditText;

import com.evrivo.sound.SoundData;

/**
 * Looks words up as they are typed: the list moves to the word, its rows are filled in the
 * background, a row's button plays the word's sound.
 */
public class LookupCard extends BaseActivity implements IPlaySound, BaseActivity.Loader {
	/** The sound being played. */
	static final class Player {
		final Context owner;
		/**
		 * Empty until the first play, which replaces it with the bytes of the sound being posted.
		 */
		byte[] media = new byte[0];

		Player(Context owner) {
			this.owner = owner;
		}
	}

	Dictionary dictionary;
	EditText input;
	LookupCardAdapterHelper inputHelper;
	DialogController dialogs;
	final Player player = new Player(this);
	HandlerThread soundThread;
	/** The last text that starts no word. */
	String missing;

	@Override
	protected void onCreate(android.os.Bundle icicle) {
		super.onCreate(icicle);
		requestWindowFeature(Window.FEATURE_PROGRESS);
		setContentView(R.layout.lookup_card);
		Launcher launcher = ((EvriVoApplication) getApplication()).getLauncher();
		launcher.open();
		// Without an opened bundle there is no dictionary, so the activity closes before any field
		// is set, and onDestroy then finds soundThread null.
		if (launcher.bundle == null) {
			finish();
			return;
		}
		dictionary = launcher.bundle.getCurrentDictionary();
		dialogs = new DialogController(this);
		soundThread = new HandlerThread("lookup sound");
		soundThread.start();
		input = (EditText) findViewById(R.id.input);
		inputHelper = new LookupCardAdapterHelper(this, this);
		loader = this;
		setListAdapter(inputHelper);
		input.addTextChangedListener(new SearchTextWatcher(this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (soundThread != null) {
			soundThread.quit();
		}
	}

	/** Moves the list to the word, its base form, or where it would stand. */
	void lookUp(String text) {
		WordItem item = dictionary.findWord(text, -1, true);
		missing = item == null ? text : null;
		// An item with index -1, or no item, falls back to the dictionary's search position. The
		// min keeps a position past the end in range: 120 in a 120-word list becomes 119.
		int position = item != null && item.getIndex() != -1 ? item.getIndex() : dictionary.search(text);
		setSelection(Math.min(position, dictionary.getWordCount() - 1));
	}

	/** The rows are marked again once typing pauses. */
	void onInputChanged(String text) {
		setProgressBarVisibility(true);
		// Passes whether the text is exactly the one that last found no word.
		dialogs.refreshLater(text.equals(missing));
	}

	/** Fills the row; when no row waits any more, the progress ends. */
	public void load(int dictId, int position, ViewHolderList holder) {
		inputHelper.load(dictId, position, holder);
		// The emptiness of pendingHolders is read when the runnable is posted, not when it runs.
		handler.post(new ProgressFinishRunnable(this, pendingHolders.isEmpty(), holder));
	}

	@Override
	public void play(ViewHolderList holder, int position) {
		SoundData data = dictionary.getSoundData(inputHelper.getItem(position).getSoundId());
		if (data == null) {
			return;
		}
		player.media = data.data;
		new Handler(soundThread.getLooper()).post(new LookupSoundRunnable(player, data));
	}
}
