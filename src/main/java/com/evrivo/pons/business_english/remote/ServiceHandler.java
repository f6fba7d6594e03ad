/*
 * Runs on the service's handler thread and turns each queued request into a broadcast on the
 * matching reply action: message 1 lists dictionary info, 2 returns article texts, 4 an article's
 * headword, 5 article ids, and 3 sends an error code. Requests select a dictionary by id or by
 * direction, falling back to the default, and store it in service.dictionary for later calls and
 * for ServiceTranslation. Error 1 marks rejected input, error 2 a missing word or an engine
 * failure.
 */
package com.evrivo.pons.business_english.remote;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.evrivo.engine.IDictionaryInfo;
import com.evrivo.engine.sldExceptionInternal;
import com.evrivo.engine.sldExceptionResource;
import com.evrivo.pons.business_english.ClientState;
import com.evrivo.pons.business_english.Dictionary;
import com.evrivo.pons.business_english.Direction;
import com.evrivo.pons.business_english.Language;
import com.evrivo.pons.business_english.WordItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

final class ServiceHandler extends Handler {
	final EvrivoService service;
	/**
	 * Set by findDictionary when it falls back to the default dictionary; findWord then searches
	 * all dictionaries. Reset at the start of each message.
	 */
	boolean usingDefault;
	boolean hasError;

	public ServiceHandler(EvrivoService service, Looper looper) {
		super(looper);
		this.service = service;
	}
	
	/**
	 * dictId wins over dir; dir is two language codes joined by a dash, so en-de gives the from
	 * and to language ids. Any other form, or no match, falls back to the default dictionary.
	 */
	private Dictionary findDictionary(int dictId, String dir) {
		Dictionary dictionary = null;
		if(dictId != -1) {
			dictionary = service.resources.getDictionary(dictId);
			
		}
		else if(dir != null) {
			String [] langs = dir.split("-");
			if(langs.length == 2) {
				Language fromLang = Language.fromCode(langs[0]);
				Language toLang = Language.fromCode(langs[1]);
				int fromId = fromLang.getId(), toId = toLang.getId();
				dictionary = service.resources.getDictionary(new Direction(fromId, toId));
			}
		}
		if(dictionary == null) {
			dictionary = service.resources.getDefaultDictionary();
			usingDefault = true;
		}
		return dictionary;
	}
	
	/**
	 * Must follow findDictionary in the same message, since it reads the flag that call sets and
	 * searches service.dictionary.
	 */
	private WordItem findWord(String word, int wordId) {
		if(usingDefault) {
			return service.dictionary.findWordInAll(word, wordId, true);
		}
		else {
			return service.dictionary.findWord(word, wordId, true);
		}
	}
	
	private static DictionaryInfo createDictionaryInfo(Dictionary dict, int langId) {
		DictionaryInfo result = new DictionaryInfo();
		IDictionaryInfo info = dict.getInfo();
		result.action = "com.evrivo.pons.business_english";
		result.author = info.getText(langId, 9);
		result.dictId = info.getDictID();
		result.dictName = info.getText(langId, 2);
		result.dir = dict.getDirection().getCode();
		result.countArticles = info.getNumberOfWords();
		result.shortName = info.getText(langId, 3);
		result.version = dict.getVersion();
		result.webUrl = info.getText(langId, 10);
		return result;
	}
	
	/**
	 * Queues message 3 on this same handler instead of broadcasting directly, so the error goes
	 * out after the current message finishes.
	 */
	private void sendError(String action, int code) {
		sendMessage(Message.obtain(this, 3, code, 0, action));
	}

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		WordItem word;
		ArrayList words;
		// Absent extras read as 0 or null; createMessage always writes them, while message 1
		// carries only the action.
		int dictId = msg.getData().getInt("dictId");
		String dir = msg.getData().getString("dir");
		int wordId = msg.getData().getInt("wordId");
		String wordName = msg.getData().getString("word");
		String resultAction = EvrivoService.toResultAction(msg.getData().getString("action"));
		usingDefault = false;
		switch(msg.what) {
		case 1: {
			String lang = (String) msg.obj;
			// A missing language defaults to English; its id picks the texts placed in the info
			// bundles.
			Language language = Language.fromName(lang == null ? "en" : lang);
			int langId = language.getId();
			service.dictionary = service.resources.getDefaultDictionary();
			HashMap map = new HashMap(2);
			// Keys are this package name with .1 for the default dictionary and .2 for its
			// reverse; the names extra lists them so receivers can fetch each bundle.
			map.put("com.evrivo.pons.business_english.1", createDictionaryInfo(service.dictionary, langId));
			if (service.dictionary.hasReverse()) {
				map.put("com.evrivo.pons.business_english.2", createDictionaryInfo(service.dictionary.getReverse(), langId));
			}
			Intent resultIntent = new Intent(resultAction);
			resultIntent.putExtra("names", (String[]) map.keySet().toArray(new String[map.keySet().size()]));
			for (String name : (Set<String>)map.keySet()) {
				DictionaryInfo info = (DictionaryInfo)map.get(name);
				Bundle bundle = new Bundle();
				bundle.putString("action", info.action);
				bundle.putInt("dictId", info.dictId);
				bundle.putString("dictName", info.dictName);
				bundle.putString("shortName", info.shortName);
				bundle.putString("author", info.author);
				bundle.putString("webUrl", info.webUrl);
				bundle.putString("version", info.version);
				bundle.putInt("countArticles", info.countArticles);
				bundle.putString("dir", info.dir);
				resultIntent.putExtra(name, bundle);
			}
			service.sendBroadcast(resultIntent);
			break;
		}
		case 2: {
			String contentType = msg.getData().getString("type");
			boolean contentTypeSupported = contentType != null && (contentType.equals("text/plain") || contentType.equals("text/html"));
			// Only plain text or HTML is served, and a word name or an id is required; otherwise
			// error 1.
			if (contentTypeSupported && (wordName != null || wordId != -1)) {
				service.dictionary = findDictionary(dictId, dir);
				// Accepts -1 or an id inside the dictionary: with 500 words, ids 0 to 499 pass and
				// 500 gets error 1.
				if (!(wordId < service.dictionary.getWordCount() && wordId >= 0 || wordId == -1)) {
					sendError(resultAction, 1);
					break;
				}
				if (wordName != null) {
					wordName = wordName.trim();
				}
				word = findWord(wordName, wordId);
				if (word == null) {
					sendError(resultAction, 2);
					break;
				}
				// After a search across all dictionaries, the dictionary that actually holds the
				// word becomes current.
				if (usingDefault) {
					service.dictionary = service.resources.getDictionary(word.getDictionaryId());
				}
				hasError = false;
				if (word.getIndex() == -1 && word.getReference() == null) {
					// not a full dictionary word: send a list of similar words instead
					try {
						Dictionary noFullDict = service.dictionary.findSimilar(word.getText(), 10);
						int count = noFullDict.getWordCount();
						ArrayList<String> proposedWords = new ArrayList<String>(count);
						for (int i = 0; i < count; i++) {
							proposedWords.add(noFullDict.getWord(i));
						}
						Intent i = new Intent(resultAction);
						// Code 4 tells the caller the data extra holds suggestions rather than
						// articles; an engine exception below sends error 2 instead.
						i.putExtra("error", Integer.toString(4));
						i.putStringArrayListExtra("data", proposedWords);
						service.sendBroadcast(i);
						
					} catch (sldExceptionResource e) {
						hasError = true;
					} catch (sldExceptionInternal e) {
						hasError = true;
					}
					if (hasError) {
						sendError(resultAction, 2);
					}
					break;
				}
				word.prepare();
				word.setRemote(true);
				ClientState.setCurrentWord(word);

				words = service.dictionary.getArticleIds(word);

				ArrayList<String> articles = new ArrayList<String>(words.size());
				// Words with their own translation skip the article ids and go through
				// service.translation, which reads service.dictionary.
				if (!word.hasOwnTranslation()) {
					for (int j : (ArrayList<Integer>) words) {
						try {
							// showArticle leaves its output in ClientState.article, which is read
							// right after each call.
							service.dictionary.showArticle(j);
						} catch (sldExceptionResource e) {
							hasError = true;
						} catch (sldExceptionInternal e) {
							hasError = true;
						}
						if (hasError) {
							sendError(resultAction, 2);
							// On an engine failure the whole reply is abandoned after error 2, so
							// callers never get a partial list.
							return;
						}
						articles.add(contentType.equals("text/plain") ? ClientState.article.getPlainText().toString() : ClientState.article.getHtml().toString());
					}
				} else {
					articles.add(service.translation.translate(word));
				}
				Intent i = new Intent(resultAction);
				i.putStringArrayListExtra("data", articles);
				service.sendBroadcast(i);
			}
			else {
				sendError(resultAction, 1);
			}
			break;
		}
		case 3: {
			String action = (String)msg.obj;
			int code = msg.arg1;
			Intent intent = new Intent(action);
			intent.putExtra("error", Integer.toString(code));
			service.sendBroadcast(intent);
			break;
		}
		case 4: {
			hasError = false;
			service.dictionary = findDictionary(dictId, dir);
			// Unlike message 2, -1 is rejected here: an exact id within the word count is
			// required.
			if (wordId < service.dictionary.getWordCount() && wordId >= 0) {
				String wordN = null;
				try {
					wordN = service.dictionary.getWord(wordId);
				} catch (sldExceptionResource e) {
					hasError = true;
				} catch (sldExceptionInternal e) {
					hasError = true;
				}
				if (hasError) {
					sendError(resultAction, 2);
					break;
				}
				Intent i = new Intent(resultAction);
				i.putExtra("data", wordN);
				service.sendBroadcast(i);
			}
			else {
				sendError(resultAction, 1);
			}
			break;
		}
		case 5: {
			service.dictionary = findDictionary(dictId, dir);
			// A search needs a word name; the trimmed name is looked up with no id.
			if(wordName == null) sendError(resultAction, 1);
			else {
				word = findWord(wordName.trim(), -1);
				if(word == null) sendError(resultAction, 2);
				else {
					if(usingDefault) service.dictionary = service.resources.getDictionary(word.getDictionaryId());
					words = service.dictionary.getArticleIds(word);
					Intent i = new Intent(resultAction);
					i.putIntegerArrayListExtra("data", words);
					service.sendBroadcast(i);
				}
			}
			break;
		}
		}
	}
}
