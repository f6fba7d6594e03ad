/*
 * Checks sound playback, text-to-speech and the LookupCard activity. setUp installs the test data,
 * empties the shared input and resets the static WidgetBtnSpeak.languages. It also hooks
 * ShadowAudioTrack so that the last bytes written to any AudioTrack, with their sample rate, land
 * in played and rate. Playback runs on a separate looper, the launcher's soundHandler or the
 * card's soundThread, which each test drains before comparing played with stubs/data/Sound.raw.
 */
package com.evrivo.pons.business_english;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioFormat;
import android.media.AudioTrack;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioTrack;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SoundSpeakLookupTest {
	final Application app = RuntimeEnvironment.getApplication();
	byte[] played;
	int rate;

	@Before
	public void setUp() throws Exception {
		TestData.install(app);
		ClientState.setInput("");
		// languages is static and outlives a single activity, so it is reset here, not between
		// builds within one test.
		WidgetBtnSpeak.languages = null;
		// Each write overwrites played, so only the last write is compared.
		ShadowAudioTrack.addAudioDataListener(new ShadowAudioTrack.OnAudioDataWrittenListener() {
			public void onAudioDataWritten(AudioTrack track, byte[] data, AudioFormat format) {
				played = data;
				rate = format.getSampleRate();
			}
		});
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	void assertPlayedSoundZero() throws Exception {
		assertArrayEquals(Files.readAllBytes(new File("stubs/data/Sound.raw").toPath()), played);
		assertEquals(8000, rate);
	}

	@Test
	public void startRowSoundPlaysTheWordsSamplesAtItsRate() throws Exception {
		Start start = Robolectric.buildActivity(Start.class).setup().get();
		idle();
		ListView list = (ListView) start.findViewById(R.id.word_list);
		// The row-1 sound plays on the launcher's soundHandler looper, which must be drained
		// before checking.
		list.getChildAt(1).findViewById(R.id.sound).performClick();
		shadowOf(start.launcher.soundHandler.getLooper()).idle();
		assertPlayedSoundZero();
	}

	/** Builds Start while the engine answers the language question with the voices (none: no list). */
	View speakButtonWith(String... voices) {
		// Acts as a TTS engine that answers ACTION_CHECK_TTS_DATA through the ordered broadcast's
		// result extras; with no voices it leaves the voice extra out entirely.
		BroadcastReceiver engine = new BroadcastReceiver() {
			public void onReceive(Context context, Intent intent) {
				android.os.Bundle extras = getResultExtras(true);
				if (voices.length > 0) {
					extras.putStringArrayList(TextToSpeech.Engine.EXTRA_AVAILABLE_VOICES, new ArrayList<String>(Arrays.asList(voices)));
				}
			}
		};
		app.registerReceiver(engine, new IntentFilter(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA), Context.RECEIVER_EXPORTED);
		Start start = Robolectric.buildActivity(Start.class).setup().get();
		idle();
		// Unregistered right after the build, so the next build sees only its own receiver.
		app.unregisterReceiver(engine);
		return start.findViewById(R.id.speak);
	}

	@Test
	public void speakSaysTheInputInTheDictionaryLanguage() {
		// The list includes an English voice, so the button is enabled and speaks the input with
		// an "en" locale.
		View speak = speakButtonWith("deu-DEU", "eng-GBR");
		assertTrue(speak.isEnabled());
		ClientState.setInput("buy");
		speak.performClick();
		ShadowTextToSpeech tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
		assertEquals("buy", tts.getLastSpokenText());
		assertEquals("en", tts.getCurrentLanguage().getLanguage());
	}

	@Test
	public void speakButtonNeedsTheSourceLanguageAndKeepsTheLastList() {
		// German alone disables the button and an English variant enables it; languages is reset
		// only in setUp, so the third build, which gets no list, still sees the eng-USA list from
		// the second.
		assertFalse(speakButtonWith("deu-DEU").isEnabled());
		assertTrue(speakButtonWith("eng-USA").isEnabled());
		assertTrue(speakButtonWith().isEnabled());
	}

	LookupCard typeIntoLookupCard(String text) {
		LookupCard card = Robolectric.buildActivity(LookupCard.class).setup().get();
		((EditText) card.findViewById(R.id.input)).setText(text);
		idle();
		return card;
	}

	@Test
	public void lookupCardFollowsTheInputAndPlaysARowsSound() throws Exception {
		LookupCard card = typeIntoLookupCard("buy");
		// The card acts on the input after a delay; advancing the clock one second selects "buy"
		// at position 1 and empties pendingHolders.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		ListView list = card.getListView();
		assertEquals(1, list.getSelectedItemPosition());
		// getChildAt counts only visible rows, so the index is offset by the first visible
		// position.
		View row = list.getChildAt(1 - list.getFirstVisiblePosition());
		assertEquals("buy", ((TextView) row.findViewById(R.id.word)).getText().toString());
		assertTrue(card.pendingHolders.isEmpty());
		row.findViewById(R.id.sound).performClick();
		shadowOf(card.soundThread.getLooper()).idle();
		assertPlayedSoundZero();
	}

	@Test
	public void textStartingNoWordShowsTheDialogAfterTheDelay() {
		LookupCard card = typeIntoLookupCard("qqq");
		// The dialog waits for the delay and is not showing until the clock advances.
		assertFalse(card.dialogs.dialog.isShowing());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertTrue(card.dialogs.dialog.isShowing());
	}

	@Test
	public void noDialogForAFoundWordOrAFinishingCard() {
		LookupCard found = typeIntoLookupCard("buy");
		LookupCard finishing = typeIntoLookupCard("qqq");
		// A finishing card must not show the dialog even after its delay has passed.
		finishing.finish();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertFalse(found.dialogs.dialog.isShowing());
		assertFalse(finishing.dialogs.dialog.isShowing());
	}
}
