/*
 * Answers dictionary requests sent as service start intents: onStart turns each action into a
 * numbered message for a ServiceHandler on its own HandlerThread, which does the lookup and
 * broadcasts the reply. A null resources field means initialization has not succeeded, and each
 * start retries it before dispatching.
 */
package com.evrivo.pons.business_english.remote;

import android.app.Service;
import android.content.Intent;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Message;
import android.view.WindowManager;

import com.evrivo.engine.sldTranslatorListener;
import com.evrivo.lvl.LVLChecker;
import com.evrivo.pons.business_english.Bundle;
import com.evrivo.pons.business_english.ClientState;
import com.evrivo.pons.business_english.Dictionary;
import com.evrivo.pons.business_english.PhoneticRenderer;
import com.evrivo.pons.business_english.Start;
import com.evrivo.pons.business_english.StartThread;
import com.evrivo.pons.business_english.Translation;

public class EvrivoService extends Service {
	Translation translation;
	Bundle resources;
	/**
	 * Set by ServiceHandler on each request and read by ServiceTranslation, so it must be chosen
	 * before anything is translated.
	 */
	public Dictionary dictionary;
	private ServiceHandler handler;
	private sldTranslatorListener[] listeners;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	/**
	 * Copies the extras under the keys ServiceHandler reads; a missing articleId or dictId becomes
	 * -1, which the handler treats as absent.
	 */
	private static Message createMessage(Intent intent, int what, String action) {
		String word = intent.getStringExtra("word");
		String contentType = intent.getStringExtra("contentType");
		int wordId = intent.getIntExtra("articleId", -1);
		int dictId = intent.getIntExtra("dictId", -1);
		String direction = intent.getStringExtra("dir");
		Message m = new Message();
		m.what = what;
		android.os.Bundle b = m.getData();
		b.putString("word", word);
		b.putString("type", contentType);
		b.putInt("wordId", wordId);
		b.putInt("dictId", dictId);
		b.putString("dir", direction);
		b.putString("action", action);
		return m;
	}
	
	private boolean initialize() {
		translation = new ServiceTranslation(EvrivoService.this, EvrivoService.this);
		boolean checkFlg = false;
		if(Start.isLicenseCheckRequired(this)) {
			LVLChecker checker = new LVLChecker(this);
			checkFlg = checker.isLicensed();
		}
		listeners = Start.createTranslatorListeners(this, translation, checkFlg);
		// Client settings, screen width and phonetic rendering are global and are set up only once
		// per process, not once per service instance.
		if(!ClientState.isInitialized()) {
			ClientState.setSettings(Start.loadClientSettings(this));
			ClientState.setScreenWidth(((WindowManager)getSystemService(WINDOW_SERVICE)).getDefaultDisplay().getWidth());
			PhoneticRenderer.init(this);
		}
		StartThread thread = new StartThread(this, listeners);
		thread.execute();
		resources = thread.getBundle();
		return resources != null;
	}
	
	
	@Override
	public void onCreate() {
		super.onCreate();

		HandlerThread thread = new HandlerThread("evrivo thread");
		thread.start();
		handler = new ServiceHandler(EvrivoService.this, thread.getLooper());
		// The result is ignored here; a failure leaves resources null and the next onStart
		// retries.
		initialize();
	}

	/**
	 * Matches by suffix, so this package name plus GET_ARTICLE maps to the RECEIVE_ARTICLE reply
	 * action; null or unknown actions give null, and no reply is sent.
	 */
	static String toResultAction(String action) {
		if (action == null) {
			return null;
		}
		if (action.endsWith(RemoteAction.GET_INFO.toString())) {
			return "com.paragon.evrivo.action.RECEIVE_INFO";
		}
		if (action.endsWith(RemoteAction.GET_ALL_INFO.toString())) {
			return "com.paragon.evrivo.action.RECEIVE_ALL_INFO";
		}
		if (action.endsWith(RemoteAction.GET_ARTICLE.toString())) {
			return "com.paragon.evrivo.action.RECEIVE_ARTICLE";
		}
		if (action.endsWith(RemoteAction.GET_ARTICLE_NAME.toString())) {
			return "com.paragon.evrivo.action.RECEIVE_ARTICLE_NAME";
		}
		if (action.endsWith(RemoteAction.FIND_ARTICLES.toString())) {
			return "com.paragon.evrivo.action.RECEIVE_FIND_ARTICLES";
		}
		return null;
	}

	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);

		// If initialization still fails, error code 3 goes to the reply action through the handler
		// thread and the request is dropped.
		if (resources == null && !initialize()) {
			String resultAction = toResultAction(intent.getAction());
			if (resultAction != null) {
				Message.obtain(handler, 3, 3, 0, resultAction).sendToTarget();
			}
			return;
		}
		

		String action = intent.getAction();
		// Both info actions become message 1 with the language in obj; keeping the original action
		// lets the reply action differ between them.
		if (action.equals("com.evrivo.pons.business_english." + RemoteAction.GET_INFO) || action.equals("com.evrivo.pons.business_english." + RemoteAction.GET_ALL_INFO)) {
			String lang = intent.getStringExtra("language");
			Message m = new Message(); 
			m.what = 1;
			m.obj = lang;
			m.getData().putString("action", action);
			handler.sendMessage(m);
		}

		else if (action.equals("com.evrivo.pons.business_english." + RemoteAction.GET_ARTICLE)) {
			// Article requests are message 2, name lookups 4 and searches 5; message 3 is kept for
			// errors.
			handler.sendMessage(createMessage(intent, 2, action));
		}

		else if (action.equals("com.evrivo.pons.business_english." + RemoteAction.GET_ARTICLE_NAME)) {
			handler.sendMessage(createMessage(intent, 4, action));
		}

		else if (action.equals("com.evrivo.pons.business_english." + RemoteAction.FIND_ARTICLES)) {
			handler.sendMessage(createMessage(intent, 5, action));
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		// Ends the handler thread; messages still queued are not handled.
		handler.getLooper().quit();
	}

}
