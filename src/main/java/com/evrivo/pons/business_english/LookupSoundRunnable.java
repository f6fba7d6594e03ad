/*
 * Plays a sound at its data's frequency through the shared Sound instance while holding
 * player.media's lock, so plays on one media run one at a time; exceptions are only printed.
 */
package com.evrivo.pons.business_english;

import com.evrivo.sound.SoundData;

final class LookupSoundRunnable implements Runnable {

    LookupSoundRunnable(LookupCard.Player player, SoundData data) {
		this.player = player;
		this.data = data;
	}
	final LookupCard.Player player;
	final SoundData data;

	public void run() {
		synchronized( player.media ) {
	               try {
	                       Sound.getInstance(player.owner).play(player.media, data.freq);
	               } catch( Exception ex ) {
	            	   ex.printStackTrace();
	               }
		}
	}
}
