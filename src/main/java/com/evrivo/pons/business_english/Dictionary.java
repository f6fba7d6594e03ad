/*
 * Wraps one engine as a translation direction. At construction it reads the id and the from and to
 * language codes, and it opens a morphology from the dictionary folder when the engine names one.
 * Lookup turns typed text into a WordItem by trying an exact entry, then base forms, then a prefix
 * match; findWordInAll repeats this on the reverse dictionary. findSimilar returns a second,
 * list-backed Dictionary that takes its word count and words from a captured list, while entries,
 * articles and sounds still go through the shared engine.
 */
package com.evrivo.pons.business_english;

import com.evrivo.engine.Engine;
import com.evrivo.engine.IDictionaryInfo;
import com.evrivo.engine.IRegex;
import com.evrivo.engine.sldExceptionInternal;
import com.evrivo.engine.sldExceptionResource;
import com.evrivo.engine.sldTranslatorListener;
import com.evrivo.morphology.WordForm;
import com.evrivo.sound.SoundData;
import com.evrivo.wrappers.morphology.IMorphologyCore;
import com.evrivo.wrappers.morphology.JNIMorphoData;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * One translation direction over the engine, with its morphology and its reverse dictionary.
 */
public class Dictionary {
	public final int id;
	public final Engine engine;
	public final Direction direction;
	final IRegex regex = new AcceptAllRegex(this);
	IMorphologyCore morphology;
	/**
	 * Null until assigned; hasReverse, isEnabled, getReverse and findWordInAll all depend on it.
	 */
	Dictionary reverse;
	/**
	 * Non-null only in the list-backed copy made by findSimilar, where it replaces the engine's
	 * word list for counting and reading words.
	 */
	List<String> similar;

	Dictionary(File dir, Engine engine, sldTranslatorListener[] listeners) throws sldExceptionResource {
		this.engine = engine;
		id = engine.getDictID();
		// Codes that Language does not know give id -1, so such a direction never equals a pair of
		// known languages.
		direction = new Direction(Language.fromCode(engine.get("from")).getId(), Language.fromCode(engine.get("to")).getId());
		if (engine.get("morpho") != null) {
			morphology = new JNIMorphoData();
			morphology.open(dir.getPath(), engine.get("morpho"), listeners, null);
		}
	}

	/** The words next to a text, as a list of their own. */
	private Dictionary(Dictionary source, List<String> words) {
		// Copies the source's id, engine and direction; morphology and reverse stay null, so this
		// copy does no base-form lookup and has no reverse.
		id = source.id;
		engine = source.engine;
		direction = source.direction;
		similar = words;
	}

	/** The input as this dictionary accepts it; empty when its languages refuse it. */
	public String getInputText(String input) {
		// Null input always gives the empty string; otherwise the text comes back unchanged if the
		// regex accepts it for the source language id.
		return input != null && regex.wordFound(input.toCharArray(), direction.fromId) ? input : "";
	}

	public int getListCount() {
		return engine.getListCount();
	}

	public CharSequence getListName(int i) throws sldExceptionResource {
		return engine.getListName(i);
	}

	public int getWordCount() {
		// The list-backed copy counts its captured words, so its positions index that list rather
		// than the engine.
		return similar != null ? similar.size() : engine.getWordCount();
	}

	public String getWord(int i) throws sldExceptionResource, sldExceptionInternal {
		// Checked against the same count that the return line reads from, so both modes reject
		// out-of-range positions the same way.
		if (i < 0 || i >= getWordCount()) {
			throw new sldExceptionInternal("no word " + i);
		}
		return similar != null ? similar.get(i) : engine.getEntry(i).word;
	}

	/** Position of the first word not before text. */
	int search(String text) {
		return engine.search(text);
	}

	/** Position of the word, ignoring case, or -1. */
	public int findWord(String text) throws IOException {
		// An empty engine gives -1 without searching. Otherwise the search gives the first entry
		// not before text, and it counts only if it equals text ignoring case: searching "Bank"
		// that lands on "bank" returns its position, while landing on "banking" gives -1.
		int i = engine.getWordCount() == 0 ? -1 : engine.search(text);
		return i != -1 && engine.getEntry(i).word.equalsIgnoreCase(text) ? i : -1;
	}

	WordItem getItem(int i) {
		// The headword serves both as the typed text and as the shown word, with no base form or
		// morphology state.
		return new WordItem(this, i, engine.getEntry(i).word, engine.getEntry(i).word, null, null);
	}

	/**
	 * The entry at wordId, else the word typed; else (with morphology) the base form of an
	 * inflected word; else typed text that starts a word. Null when nothing matches.
	 */
	public WordItem findWord(String text, int wordId, boolean useMorphology) {
		// An explicit position wins over the text; a position past the end gives null instead of
		// throwing.
		if (wordId != -1) {
			return wordId < getWordCount() ? getItem(wordId) : null;
		}
		if (text == null || text.length() == 0) {
			return null;
		}
		int i;
		try {
			i = findWord(text);
		} catch (IOException e) {
			i = -1;
		}
		if (i != -1) {
			return new WordItem(this, i, text, engine.getEntry(i).word, null, null);
		}
		// Base forms are tried only when the caller asks and a morphology was opened for this
		// dictionary.
		WordForm[] forms = useMorphology && morphology != null ? morphology.getBaseForms(text) : null;
		if (forms != null) {
			// Starts from the first form and is replaced by each later form that has an entry, so
			// the last translatable form wins; e.g. forms [a, b, c] where only a and b have
			// entries give base b. Each form's translate flag is set along the way.
			String base = forms[0].word;
			for (WordForm form : forms) {
				form.translate = findWordIndex(form.word) != -1;
				if (form.translate) {
					base = form.word;
				}
			}
			i = findWordIndex(base);
			// The MorphoState gets 1 when the base form has an entry and 5 when it has none; with
			// no entry, the typed text also stands in as the headword.
			return new WordItem(this, i, text, i == -1 ? text : engine.getEntry(i).word, base, new MorphoState(text, forms, i == -1 ? 5 : 1));
		}
		i = search(text);
		// Checks the bounds first, because a text that sorts after every entry gets the count as
		// its position. The prefix test ignores case, so "acc" against "account" gives a
		// suggestion with position -1 that carries only the typed text.
		boolean starts = i < engine.getWordCount() && engine.getEntry(i).word.toLowerCase().startsWith(text.toLowerCase());
		return starts ? new WordItem(this, -1, text, text, null, null) : null;
	}

	private int findWordIndex(String text) {
		try {
			return findWord(text);
		} catch (IOException e) {
			return -1;
		}
	}

	/** Like findWord, but tries the reverse dictionary when this one has no full word. */
	public WordItem findWordInAll(String text, int wordId, boolean useMorphology) {
		WordItem item = findWord(text, wordId, useMorphology);
		// The reverse is tried only when this direction found nothing or only a suggestion, and
		// its answer is used only when it is a full word; otherwise this side's result, which may
		// be null, is returned.
		if ((item == null || item.isSuggestion()) && reverse != null) {
			WordItem other = reverse.findWord(text, wordId, useMorphology);
			if (other != null && !other.isSuggestion()) {
				return other;
			}
		}
		return item;
	}

	public SoundData getSoundData(int soundId) {
		return engine.getSoundData(soundId);
	}

	/** Writes the sound's samples to the file. */
	public boolean saveSound(int soundId, File file) {
		SoundData data = getSoundData(soundId);
		if (data == null) {
			return false;
		}
		try {
			// The whole sample array is written in one call; any I/O error, including a failure to
			// open the file, gives false.
			FileOutputStream out = new FileOutputStream(file);
			out.write(data.data);
			out.close();
			return true;
		} catch (IOException e) {
			return false;
		}
	}

	public boolean hasReverse() {
		return reverse != null;
	}

	public Dictionary getReverse() {
		return reverse;
	}

	/** Entries of the manual. */
	public int getEntryCount() {
		return engine.getManual().size();
	}

	String getEntryName(int i) {
		return engine.getManual().get(i).word;
	}

	/** Translates manual entry i through the listeners. */
	void showEntry(int i) {
		engine.translate(engine.getManual().get(i));
	}

	public IDictionaryInfo getInfo() {
		return engine;
	}

	public Direction getDirection() {
		return direction;
	}

	public String getVersion() {
		return engine.get("version");
	}

	/** Up to max words from where text would stand. */
	public Dictionary findSimilar(String text, int max) {
		List<String> words = new ArrayList<String>();
		// Starts at the search position for text, so the words run in dictionary order from where
		// text would stand; e.g. max 3 gives the next three entries, or fewer near the end of the
		// list.
		for (int i = search(text); i < engine.getWordCount() && words.size() < max; i++) {
			words.add(engine.getEntry(i).word);
		}
		return new Dictionary(this, words);
	}

	/** Positions of the entries with the word's headword. */
	public ArrayList<Integer> getArticleIds(WordItem item) {
		ArrayList<Integer> ids = new ArrayList<Integer>();
		// Scans every entry on each call and compares headwords ignoring case, so the cost grows
		// with the size of the dictionary.
		for (int i = 0; i < engine.getWordCount(); i++) {
			if (engine.getEntry(i).word.equalsIgnoreCase(item.getWord())) {
				ids.add(i);
			}
		}
		return ids;
	}

	/** Translates the entry at position j through the listeners; they fill ClientState.article. */
	public void showArticle(int j) throws sldExceptionResource, sldExceptionInternal {
		// Out-of-range positions throw before the engine is called.
		if (j < 0 || j >= engine.getWordCount()) {
			throw new sldExceptionInternal("no article " + j);
		}
		engine.translate(engine.getEntry(j));
	}

	public int getId() {
		return id;
	}

	public String getName() {
		return engine.get("name");
	}

	/** Target-language text can be looked up only where the reverse dictionary exists. */
	public boolean isEnabled() {
		return reverse != null;
	}
}
