package com.evrivo.pons.business_english;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

import com.evrivo.sound.SoundData;

/**
 * Keeps the open dictionaries and the translation for the whole app, and plays their sounds.
 */
public final class Launcher {
	final Context context;
	Bundle bundle;
	Translation translation;
	final Player player = new Player(this);
	Handler soundHandler;

	static final class Player {
		final Launcher owner;
		byte[] media = new byte[0];

		Player(Launcher owner) {
			this.owner = owner;
		}
	}

	Launcher(Context context) {
		this.context = context;
	}

	/** The dictionary the word belongs to. */
	public Dictionary findDictionary(WordItem item) {
		return item == null || bundle == null ? null : bundle.getDictionary(item.getDictionaryId());
	}

	/** Plays a sound of a dictionary on the sound thread. */
	void playSound(int dictId, int soundId) {
		Dictionary dictionary = bundle.getDictionary(dictId);
		SoundData data = dictionary == null ? null : dictionary.getSoundData(soundId);
		if (data == null) {
			return;
		}
		if (soundHandler == null) {
			HandlerThread thread = new HandlerThread("sound");
			thread.start();
			soundHandler = new Handler(thread.getLooper());
		}
		player.media = data.data;
		soundHandler.post(new SoundPlayRunnable(player, data));
	}
}
