package com.evrivo.pons.business_english;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.os.RemoteCallbackList;

import com.evrivo.pons.business_english.translation.builder.BaseBuilder;
import com.paragon.Iservice.IRemoteServiceCallback;

import java.util.HashMap;

public class RemoteEvriVoService extends Service {
	static Bundle dictionaries;
	static final HashMap<Uri, CharSequence[]> cache = new HashMap<Uri, CharSequence[]>();
	Handler workHandler;
	Uri pendingUri;
	BaseBuilder builder;
	final RemoteCallbackList<IRemoteServiceCallback> callbacks = new RemoteCallbackList<IRemoteServiceCallback>();

	static Dictionary getDictionary(WordItem item) {
		return null;
	}

	void translate(Uri uri) {
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
