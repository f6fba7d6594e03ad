/*
 * Callers must handle any exception an implementation throws.
 */
package com.evrivo.pons.business_english;

/**
 * Plays the sound of a word list row.
 */
interface IPlaySound {
	void play(ViewHolderList holder, int position) throws Exception;
}
