/*
 * Serves translations to bound clients. onCreate opens the dictionaries into a bundle kept apart
 * from the launcher's and starts a worker looper for ServiceWorkHandler. When the market licence
 * check is required and fails, the dictionaries open with the locked-entry builder instead of the
 * article builder. translate looks a uri up and stores the two output parts in the static cache
 * keyed by that uri. onBind hands out the callback stub only for the IRemoteService action and the
 * other stub for any other action.
 */
package com.evrivo.pons.business_english;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.RemoteCallbackList;

import com.evrivo.engine.sldTranslatorListener;
import com.evrivo.lvl.LVLChecker;
import com.evrivo.pons.business_english.translation.builder.BaseBuilder;
import com.evrivo.pons.business_english.translation.builder.WrongBuilder;
import com.paragon.Iservice.IRemoteService;
import com.paragon.Iservice.IRemoteServiceCallback;

import java.util.HashMap;

/**
 * The bound service other apps translate with: IEvrivoService, and IRemoteService for the
 * callbacks of requested translations.
 */
public class RemoteEvriVoService extends Service {
	static Bundle dictionaries;
	/** Uri → {first part, rest} of its translation. */
	static final HashMap<Uri, CharSequence[]> cache = new HashMap<Uri, CharSequence[]>();
	Handler workHandler;
	Uri pendingUri;
	BaseBuilder builder;
	final RemoteCallbackList<IRemoteServiceCallback> callbacks = new RemoteCallbackList<IRemoteServiceCallback>();

	@Override
	public void onCreate() {
		super.onCreate();
		ServiceHtmlBuilder html = new ServiceHtmlBuilder(this, RegistrationHandler.getInstance(this), this);
		html.setProgress(new ServiceTranslationProgress(this));
		WrongBuilder locked = new WrongBuilder(RegistrationHandler.getInstance(this), this);
		locked.setProgress(new ServiceTranslationProgress(this));
		// Same rule as Start.createTranslatorListeners: the locked builder always stays second,
		// for entries the engine does not give in full.
		boolean refused = Start.isLicenseCheckRequired(this) && !new LVLChecker(this).isLicensed();
		StartThread thread = new StartThread(this, new sldTranslatorListener[] { refused ? locked : html, locked }, false);
		// execute opens every file before it returns, so dictionaries is final right after; it is
		// null when nothing opened.
		thread.execute();
		dictionaries = thread.getBundle();
		HandlerThread worker = new HandlerThread("remote service");
		worker.start();
		workHandler = new ServiceWorkHandler(this, worker.getLooper());
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Ends the worker thread's looper; messages still queued there are dropped.
		workHandler.getLooper().quit();
	}

	/** The dictionary the word belongs to. */
	static Dictionary getDictionary(WordItem item) {
		return dictionaries.getDictionary(item.getDictionaryId());
	}

	/** Translates the uri's word (last path segment the dictionary id, fragment the word) and caches both parts. */
	void translate(Uri uri) {
		builder = null;
		// The last path segment is parsed as the dictionary id: a uri ending in 3 looks the
		// fragment's word up in dictionary 3.
		Dictionary dictionary = dictionaries.getDictionary(Integer.parseInt(uri.getLastPathSegment()));
		WordItem item = dictionary.findWord(uri.getFragment(), -1, true);
		if (item == null) {
			return;
		}
		item.prepare();
		item.setRemote(true);
		ClientState.setCurrentWord(item);
		try {
			dictionary.showArticle(item.getIndex());
		} catch (Exception e) {
			// An article that fails leaves the cache without this uri.
			return;
		}
		cache.put(uri, new CharSequence[] { builder.getOutput(), builder.getSecondaryOutput() });
	}

	@Override
	public IBinder onBind(Intent intent) {
		return IRemoteService.class.getName().equals(intent.getAction()) ? new RemoteServiceStub(this) : new EvrivoServiceStub(this);
	}
}
