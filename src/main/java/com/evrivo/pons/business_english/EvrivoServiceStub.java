/*
 * Binder stub giving remote clients dictionary ids, sound data, word lookups and translations,
 * mostly by reading the static RemoteEvriVoService.dictionaries and cache on the calling binder
 * thread. requestTranslation is asynchronous: it stores the URI in service.pendingUri and posts
 * message 1 to workHandler, which translates and then broadcasts. getTranslation works
 * synchronously instead: it serves from the cache or translates at once and reads the builder's
 * output.
 */
package com.evrivo.pons.business_english;

import android.net.Uri;
import android.os.Message;

import com.paragon.Iservice.IEvrivoService;
import com.evrivo.pons.business_english.translation.builder.HtmlBuilder;

import java.io.File;
import java.io.IOException;
import java.net.URLDecoder;

final class EvrivoServiceStub extends IEvrivoService.Stub {
	EvrivoServiceStub(RemoteEvriVoService service) {
		this.service = service;
	}
	final RemoteEvriVoService service;

	@Override
    public final int getDictionaryId() {
        // Returns -1 while dictionaries is not yet set.
        return RemoteEvriVoService.dictionaries != null ? RemoteEvriVoService.dictionaries.getCurrentDictionary().id : -1;
    }

	@Override
    public final int getSoundFrequency(int soundId, int dictId) {
        return RemoteEvriVoService.dictionaries.getDictionary(dictId).getSoundData(soundId).freq;
    }

	@Override
    public final void requestTranslation(Uri aUri) {
        // A null or already cached URI needs no work, so only the update broadcast (message 2) is
        // posted.
        if (aUri == null || RemoteEvriVoService.cache.containsKey(aUri)) {
            service.workHandler.sendMessage(service.workHandler.obtainMessage(2));
            return;
        }    	
        // pendingUri is a single slot, so a second request made before message 1 is handled
        // replaces the first URI.
        service.pendingUri = aUri;
        Message msg = service.workHandler.obtainMessage(1);
        service.workHandler.sendMessage(msg);	        
    }

	@Override
    public final boolean saveSound(String toLoad, int soundId, int dictId) {
        return RemoteEvriVoService.dictionaries.getDictionary(dictId).saveSound( soundId, new File(toLoad) );
    }

	@Override
    public final int getReverseDictionaryId() {
		return RemoteEvriVoService.dictionaries != null 
		&& RemoteEvriVoService.dictionaries.getCurrentDictionary().hasReverse() ? RemoteEvriVoService.dictionaries.getCurrentDictionary().getReverse().id : -1;				
    }

	@Override
    public final int findWord(Uri aUri) {
        // The last path segment must be a numeric dictionary id and the fragment holds the query;
        // the method returns -1 when there is no fragment or when findWord throws IOException.
        int dictId = Integer.parseInt(aUri.getLastPathSegment());
        Dictionary dict = RemoteEvriVoService.dictionaries.getDictionary(dictId);
        String query = aUri.getFragment();
        if (query != null) {
            try {
                return dict.findWord(URLDecoder.decode(query));
            } catch (IOException e) {
            	e.printStackTrace();
            }
        }
        return -1;  
    }

	@Override
    public final boolean isRegistered() {
        return RegistrationHandler.getInstance(service.getApplicationContext()).isRegistered();
    }

	@Override
    public final String getTranslation(Uri aUri, boolean isStartStr) {
        CharSequence str;
        if (RemoteEvriVoService.cache.containsKey(aUri)) {
            // Each cache entry holds two outputs: index 0 for the start string and index 1 for the
            // secondary one.
            return RemoteEvriVoService.cache.get(aUri)[isStartStr ? 0 : 1].toString();
        }
        // translate leaves its result in service.builder, which
        // ServiceTranslationProgress.onFinished assigns; the casts need that builder to be an
        // HtmlBuilder.
        service.translate(aUri);
        if (isStartStr) {
           str = ((HtmlBuilder) service.builder).getOutput();
        } else {
           str =  ((HtmlBuilder) service.builder).getSecondaryOutput();
        }
        return str.toString();
    }
}
