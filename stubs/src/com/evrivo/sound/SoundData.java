// Stand-in for the sound library's decoded sound: PCM 8-bit mono samples at freq Hz.
package com.evrivo.sound;

public class SoundData {
	public int freq;
	public byte[] data;
}
