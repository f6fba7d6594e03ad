/*
 * Keeps one shared player, created lazily under the class lock. Each play releases the previous
 * track before building the next, so a call cuts off the sound before it.
 */
package com.evrivo.pons.business_english;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

/**
 * Plays a dictionary sound (8-bit mono PCM samples) on an AudioTrack; a new sound ends the last.
 */
final class Sound {
	private static Sound instance;
	private AudioTrack track;

	static synchronized Sound getInstance(Context context) {
		if (instance == null) {
			instance = new Sound();
		}
		return instance;
	}

	synchronized void play(byte[] media, int freq) {
		if (track != null) {
			track.release();
		}
		// The static buffer is exactly media.length bytes, one byte per 8-bit mono sample, so freq
		// bytes last one second.
		track = new AudioTrack(AudioManager.STREAM_MUSIC, freq, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_8BIT,
				media.length, AudioTrack.MODE_STATIC);
		track.write(media, 0, media.length);
		track.play();
	}
}
