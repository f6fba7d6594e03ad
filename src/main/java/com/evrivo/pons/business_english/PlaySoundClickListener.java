/*
 * Plays the sound for the row position fixed at construction. Any failure is printed, so a tap
 * never throws.
 */
package com.evrivo.pons.business_english;

import android.view.View;

final class PlaySoundClickListener implements View.OnClickListener {

	final ViewHolderList holderList;
	final IPlaySound player;
	final int position;

	PlaySoundClickListener(ViewHolderList h, IPlaySound p, int pos) {
        holderList = h;
        player = p;
        position = pos;
    }

	@Override
	public final void onClick(View v) {
		try {
			player.play(holderList, position);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
