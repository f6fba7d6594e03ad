/*
 * Owns the app-wide dictionaries and translation. open creates the Translation once and, while no
 * bundle exists, starts a StartThread with translator listeners built for that translation.
 * playSound looks the sound up by dictionary id, keeps its samples in the Player and posts the
 * playback to a sound thread that is created on first use.
 */
package com.evrivo.pons.business_english;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

import com.evrivo.lvl.LVLChecker;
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

	/** Opens the installed dictionaries for the app's screens, unless they are open. */
	void open() {
		if (translation == null) {
			translation = new Translation(context);
		}
		if (bundle == null) {
			// The license check runs only when Start says one is required; otherwise licensed is
			// false.
			boolean licensed = Start.isLicenseCheckRequired(context) && new LVLChecker(context).isLicensed();
			new StartThread(context, Start.createTranslatorListeners(context, translation, licensed)).execute();
		}
	}

	/** The dictionary the word belongs to. */
	public Dictionary findDictionary(WordItem item) {
		return item == null || bundle == null ? null : bundle.getDictionary(item.getDictionaryId());
	}

	/** Plays a sound of a dictionary on the sound thread. */
	void playSound(int dictId, int soundId) {
		// Reads the bundle with no null check, so open must have produced one; an unknown id or a
		// missing sound simply returns.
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
		// Posts the playback instead of playing it here, so the caller is not blocked; plays on
		// that thread run one after another.
		soundHandler.post(new SoundPlayRunnable(player, data));
	}
}
