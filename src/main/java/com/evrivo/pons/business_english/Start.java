/*
 * Runs the main screen. onCreate builds the message handler and opens the launcher. open wires the
 * list's click, long-click, selection and key listeners, which send numbered messages to
 * StartMessageHandler rather than acting themselves. search records the input in ClientState,
 * finds the match position and posts the messages that select and show it. Dialogs 1 to 5 are
 * built on demand from the menu and from Utils. Results from the loader (202) and the article
 * screen (201) reopen the dictionaries or take back text. Static helpers build entry uris and
 * translator listeners and read settings and registration.
 */
package com.evrivo.pons.business_english;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Message;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.evrivo.engine.sldTranslatorListener;
import com.evrivo.pons.business_english.translation.builder.WrongBuilder;
import com.evrivo.ui.ThemeActivity;

import java.util.List;

/**
 * The start screen: the input, the word list of the current dictionary and its dialogs.
 */
public class Start extends ThemeActivity implements IPlaySound {
	Launcher launcher;
	StartMessageHandler handler;
	WidgetHeader header;
	ListView listView;
	StartAdapterHelper wordList;
	/**
	 * The position search last moved the list to; onItemSelected uses it to tell a user's move
	 * from the search's own selection.
	 */
	int matchPosition;
	boolean suppressDisplay;
	boolean backPressed;
	boolean flashCardsAvailable;
	List<String> wordChoices;

	@Override
	protected void onCreate(android.os.Bundle icicle) {
		super.onCreate(icicle);
		setContentView(R.layout.start);
		handler = new StartMessageHandler(this);
		launcher = ((EvriVoApplication) getApplication()).getLauncher();
		// Whether any installed activity handles the flash-card insert action; read once, at
		// creation.
		flashCardsAvailable = !getPackageManager().queryIntentActivities(new Intent("com.paragon.all_flash.action.INSERT"), 0).isEmpty();
		open();
	}

	/** Opens the dictionaries and shows the word list; without any, the loader. */
	void open() {
		launcher.open();
		if (launcher.bundle == null) {
			// Asks the handler for the loader instead; the list and header are then left unset.
			handler.sendEmptyMessage(6);
			return;
		}
		header = new WidgetHeader(this);
		listView = (ListView) findViewById(R.id.word_list);
		wordList = new StartAdapterHelper(this, this);
		listView.setAdapter(wordList);
		listView.setOnKeyListener(new StartKeyListener(this));
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				send(9, null, position);
			}
		});
		listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			/** Opens the row's article and leaves the input as it is. */
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
				send(10, null, position);
				return true;
			}
		});
		listView.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			/** Only a selection the user moved shows its word in the input. */
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// After search matched 12, the selection event for row 12 sends nothing; moving to
				// 13 shows that row's word.
				if (position != matchPosition) {
					send(4, wordList.getItem(position).getWord(), position);
				}
			}

			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		handler.post(new WidgetInputRunnable(this, header.getInputWidget()));
	}

	/**
	 * Every message carries word, which may be null, and position in its data bundle.
	 */
	void send(int what, String word, int position) {
		Message msg = handler.obtainMessage(what);
		msg.getData().putString("word", word);
		msg.getData().putInt("position", position);
		handler.sendMessage(msg);
	}

	public Dictionary getDictionary() {
		return launcher.bundle.getCurrentDictionary();
	}

	StartAdapterHelper getWordAdapter() {
		return wordList;
	}

	/** Moves the list to the typed word, or to its base form, or to where it would stand. */
	void search(String text) {
		ClientState.setInput(text);
		Dictionary dictionary = getDictionary();
		// An empty dictionary skips the lookup and only sends message 3 with position 0.
		if (dictionary.getWordCount() == 0) {
			send(3, null, 0);
			return;
		}
		WordItem item = dictionary.findWord(text, -1, true);
		// The item's index, or the dictionary's search position when there is no item or its index
		// is -1.
		matchPosition = item != null && item.getIndex() != -1 ? item.getIndex() : dictionary.search(text);
		// Three messages go out in this order: 1 with the position, 5 with that row's word, then
		// 3.
		send(1, null, matchPosition);
		send(5, wordList.getItem(matchPosition).getWord(), matchPosition);
		send(3, null, matchPosition);
	}

	void updateText(String text) {
		ClientState.setInput(text);
	}

	void onUserInput(String text) {
		search(text);
	}

	void refreshWordList() {
		search(ClientState.getInput());
	}

	void syncSelection() {
		listView.setSelection(matchPosition);
	}

	/** While the list follows the input, its selection must not overwrite the input. */
	void onSearchStarted() {
		suppressDisplay = true;
	}

	void onSearchFinished() {
		suppressDisplay = false;
		// Posted, so the refresh runs after the flag is cleared and the current message has
		// finished.
		handler.post(new StartRefreshRunnable(this));
	}

	void matchWord(String word) {
		setTitle(word);
	}

	void displayWord(String word) {
		header.getInputWidget().getEditText().setText(word);
	}

	void updateInputWidget() {
		WidgetInput input = header.getInputWidget();
		input.activate();
		// Shows the dictionary's form of the stored input and puts the cursor at its end.
		input.getEditText().setText(getDictionary().getInputText(ClientState.getInput()));
		input.getEditText().setSelection(input.getEditText().length());
	}

	void chooseWord(int position) {
		WordItem item = wordList.getItem(position);
		displayWord(item.getWord());
		// Started with request 201; its result comes back in onActivityResult.
		Utils.showTranslation(this, item);
	}

	void selectWord(String word) {
		Utils.openWord(this, word, getDictionary().direction);
	}

	void openLoader() {
		// Request 202 makes onActivityResult reopen the dictionaries when the loader returns.
		startActivityForResult(new Intent(this, LoadBase.class), 202);
	}

	@Override
	public void play(ViewHolderList holder, int position) {
		WordItem item = wordList.getItem(position);
		launcher.playSound(item.getDictionaryId(), item.getSoundId());
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// After the loader, a bundle that is still missing closes the screen; otherwise the whole
		// open setup runs again.
		if (requestCode == 202) {
			launcher.open();
			if (launcher.bundle == null) {
				finish();
			} else {
				open();
			}
		} else if (requestCode == 201 && resultCode == RESULT_FIRST_USER) {
			String text = ClientState.takePendingText();
			if (text != null) {
				ClientState.setInput(text);
				handler.sendEmptyMessage(8);
			}
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Item ids double as dialog ids: by default 5 opens the dictionary lists, and 3 the
		// flash-card offer. Ids 7 and 8 are handled directly.
		menu.add(0, 5, 0, R.string.lists);
		menu.add(0, 3, 0, R.string.flash_card);
		menu.add(0, 7, 0, R.string.registration_link);
		menu.add(0, 8, 0, R.string.lookup_card);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case 7:
			DialogUtils utils = DialogUtils.getInstance();
			utils.setContext(this);
			utils.showRegistration();
			break;
		case 8:
			startActivity(new Intent(this, LookupCard.class));
			break;
		case 3:
			// The flash-card dialog works on the word at the last matched position.
			ClientState.setCurrentWord(wordList.getItem(matchPosition));
			showDialog(3);
			break;
		default:
			showDialog(item.getItemId());
		}
		return true;
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		switch (id) {
		case 1:
			// Item 0 is the about text and items 1 to n are the dictionary's entries, so 3 entries
			// give 4 items.
			String[] items = new String[getDictionary().getEntryCount() + 1];
			items[0] = getString(R.string.about);
			for (int i = 1; i < items.length; i++) {
				items[i] = getDictionary().getEntryName(i - 1);
			}
			return builder.setTitle(R.string.manual).setItems(items, new StartDialogClickListener(this)).create();
		case 2:
			// Lists the choices Utils.shouldOpenWord put into wordChoices before it showed dialog
			// 2.
			return builder.setItems(wordChoices.toArray(new String[wordChoices.size()]), new WordChoiceClickListener(this))
					.setOnCancelListener(new DismissDialogCancelListener(this)).create();
		case 3:
			return builder.setMessage(R.string.flash_card_offer).setPositiveButton(android.R.string.yes, new FlashCardClickListener(this))
					.setNegativeButton(android.R.string.no, new DismissDialogListener2(this, 3)).create();
		case 4:
			return builder.setMessage(R.string.flash_card_missing).setPositiveButton(R.string.buy_link, new BuyLinkListener(this, 4))
					.setNegativeButton(android.R.string.cancel, new DismissDialogListener2(this, 4)).create();
		case 5:
			final Dictionary dictionary = getDictionary();
			return builder.setTitle(R.string.lists).setAdapter(new DictionaryListAdapter(this, this, dictionary), new android.content.DialogInterface.OnClickListener() {
				public void onClick(android.content.DialogInterface dialog, int which) {
					// Row 0 opens dialog 1; a later row runs the task on list which-1 and redoes
					// the search with the stored input.
					if (which == 0) {
						showDialog(1);
					} else {
						new DictionaryTask(dictionary, which - 1).run();
						refreshWordList();
					}
				}
			}).create();
		}
		// Any other id gives no dialog.
		return null;
	}

	public static Uri buildEntryUri(int dictId, int id, String word) {
		// The word is encoded into the fragment, so spaces and # survive parsing.
		return Uri.parse("evrivo://com.evrivo.pons.business_english/" + dictId + "/" + id + "#" + Uri.encode(word));
	}

	/** Last path segment the dictionary id, fragment the word: what findWord(Uri) reads. */
	public static Uri buildWordUri(WordItem item) {
		return Uri.parse("evrivo://com.evrivo.pons.business_english/" + item.getDictionaryId() + "#" + Uri.encode(item.getWord()));
	}

	public static Uri buildLink(String scheme, int group, int index) {
		// Group 2 and index 7 give scheme:/2?id=7.
		return Uri.parse(scheme + ":/" + group + "?id=" + index);
	}

	/** The market's licence can only be checked for copies the market installed. */
	public static boolean isLicenseCheckRequired(Context context) {
		// True only when the installer package is the market's; a sideloaded copy, with a null
		// installer, gives false.
		return "com.android.vending".equals(context.getPackageManager().getInstallerPackageName(context.getPackageName()));
	}

	/**
	 * The article builder for entries the engine gives in full, the locked-entry builder for the
	 * others. Where the licence is required and refused, every entry is locked.
	 */
	public static sldTranslatorListener[] createTranslatorListeners(Context context, Translation translation, boolean licensed) {
		WrongBuilder locked = new WrongBuilder(RegistrationHandler.getInstance(context), context);
		locked.setProgress(translation);
		boolean refused = isLicenseCheckRequired(context) && !licensed;
		// Index 0 gets the builder for full entries, and index 1 always the locked builder.
		return new sldTranslatorListener[] { refused ? locked : translation.builder, locked };
	}

	public static SharedPreferences loadClientSettings(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context);
	}

	public static boolean isRegistered(Context context) {
		return RegistrationHandler.getInstance(context).isRegistered();
	}

	public static boolean isDemo(Context context) {
		return Utils.isFlagSet(context, R.string.lite);
	}

	public static Uri getBuyUri(Context context) {
		return Uri.parse(WindowBuy.getBuyUrl(context));
	}
}
