/*
 * Plays sound data at its frequency for a Launcher player, using the owner's context for the Sound
 * instance and locking player.media so plays on one media run one at a time; errors are only
 * printed.
 */
package com.evrivo.pons.business_english;

import com.evrivo.sound.SoundData;

final class SoundPlayRunnable implements Runnable {
    SoundPlayRunnable(Launcher.Player player, SoundData data) {
    	this.player = player;
		this.data = data;
	}
	final Launcher.Player player;
	final SoundData data;

    public final void run() {
        synchronized (player.media) {
            try {
                Sound.getInstance(player.owner.context).play(player.media, data.freq);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
