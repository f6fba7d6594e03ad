/*
 * Drives Start's search screen. Typing moves the word list and the title to the nearest word or
 * its base form. Enter, a row click or a long click opens TranslateActivity for the chosen word,
 * and menu dialogs pick word lists and manual entries. launch installs the test data and clears
 * the shared ClientState input before each build, and openedWord checks the started component,
 * then reads the chosen word from ClientState rather than from the intent.
 */
package com.evrivo.pons.business_english;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.ListView;

import com.evrivo.morphology.WordForm;
import com.evrivo.wrappers.morphology.JNIMorphoData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class StartScreenTest {
	Start start;
	EditText input;
	ListView list;

	@Before
	public void launch() throws Exception {
		TestData.install(RuntimeEnvironment.getApplication());
		ClientState.setInput("");
		start = Robolectric.buildActivity(Start.class).setup().get();
		idle();
		input = (EditText) start.findViewById(R.id.input);
		list = (ListView) start.findViewById(R.id.word_list);
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	void type(String text) {
		input.setText(text);
		idle();
	}

	WordItem openedWord() {
		Intent intent = shadowOf(start).getNextStartedActivity();
		assertEquals(TranslateActivity.class.getName(), intent.getComponent().getClassName());
		return ClientState.getCurrentWord();
	}

	@Test
	public void typingMovesTheListToTheWordOrItsBaseForm() {
		type("sel");
		assertEquals("sell", start.getTitle().toString());
		// "sel" settles on "sell" at list position 9 in the test data.
		assertEquals(9, start.matchPosition);
		type("boug");
		list.requestFocusFromTouch();
		// A key typed while the list has focus still reaches the input: "boug" plus h and t gives
		// "bought", titled with its base form "buy".
		list.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_H));
		idle();
		input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_T));
		idle();
		assertEquals("bought", input.getText().toString());
		assertEquals("buy", start.getTitle().toString());
		start.findViewById(R.id.backspace).performClick();
		idle();
		assertEquals("bough", input.getText().toString());
		// A long click clears the whole input, returning the list to its first word, "account".
		start.findViewById(R.id.backspace).performLongClick();
		idle();
		assertEquals("", input.getText().toString());
		assertEquals("account", start.getTitle().toString());
	}

	@Test
	public void enterRowAndWordChoiceOpenTheWord() {
		type("sell");
		input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		assertEquals("sell", openedWord().getWord());
		list.performItemClick(list.getChildAt(1), 1, 1);
		idle();
		assertEquals("buy", openedWord().getWord());
		// Row 1 opens buy by click, and row 2 opens company through the long-click listener.
		list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(2), 2, 2);
		idle();
		assertEquals("company", openedWord().getWord());
		type("leaves");
		// "leaves" has two base forms, so Enter shows a two-item choice, and picking an item opens
		// that word.
		input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		AlertDialog choice = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(2, choice.getListView().getCount());
		shadowOf(choice).clickOnItem(1);
		assertEquals(choice.getListView().getItemAtPosition(1), openedWord().getWord());
		input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(start.isFinishing());
	}

	@Test
	public void unknownOrEmptyInputOpensNothing() {
		type("zzz");
		// An unknown word still moves the list to the nearest word, "trade", but Enter on it opens
		// nothing, and neither does Enter on empty input.
		assertEquals("trade", start.getTitle().toString());
		input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		type("");
		input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		assertNull(shadowOf(start).getNextStartedActivity());
	}

	@Test
	public void listsDialogSelectsAListAndTheManualOpensAboutAndEntries() {
		// Menu item 5 opens the lists dialog: item 2, "Phrases", holds one word, item 3 gives an
		// empty list and item 0 opens the manual.
		shadowOf(start).clickMenuItem(5);
		AlertDialog lists = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Phrases", lists.getListView().getAdapter().getItem(2));
		shadowOf(lists).clickOnItem(2);
		idle();
		assertEquals(1, list.getAdapter().getCount());
		shadowOf(lists).clickOnItem(3);
		idle();
		assertEquals(0, list.getCount());
		shadowOf(lists).clickOnItem(0);
		AlertDialog manual = ShadowAlertDialog.getLatestAlertDialog();
		shadowOf(manual).clickOnItem(0);
		assertEquals(AboutActivity.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
		shadowOf(manual).clickOnItem(1);
		Intent entry = shadowOf(start).getNextStartedActivity();
		// The manual's second item starts an entry with type 102 and wordId 0.
		assertEquals(102, entry.getIntExtra("type", 0));
		assertEquals(0, entry.getIntExtra("wordId", -1));
	}

	@Test
	public void morphologyGroupsFormNamesPerBaseForm() throws Exception {
		JNIMorphoData morpho = new JNIMorphoData();
		morpho.open("stubs/data", "En.mrf", null, null);
		// Surrounding spaces and capitals are accepted, so " Bought " yields one base form, buy,
		// with two form names; the unknown "house" gives null, not an empty array.
		WordForm[] bought = morpho.getBaseForms(" Bought ");
		assertEquals(1, bought.length);
		assertEquals("buy", bought[0].word);
		assertEquals(2, bought[0].formNames.length);
		assertEquals(2, morpho.getBaseForms("leaves").length);
		assertNull(morpho.getBaseForms("house"));
	}
}
