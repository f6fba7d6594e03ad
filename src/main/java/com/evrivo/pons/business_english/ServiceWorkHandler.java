/*
 * Does the service's slow work on the looper passed in, away from the binder thread. Message 1
 * translates service.pendingUri and then queues message 2. Message 2 notifies every registered
 * callback, and message 3 saves the sound file named in its data bundle.
 */
package com.evrivo.pons.business_english;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;

import java.io.File;

final class ServiceWorkHandler extends Handler {
	public ServiceWorkHandler(RemoteEvriVoService service, Looper looper) {
		super(looper);
		this.service = service;
	}
	final RemoteEvriVoService service;

		@Override
        public final void handleMessage(Message msg) {
                switch (msg.what) {
                	case 1: {

                        service.translate(service.pendingUri);     
                        // The broadcast is queued as its own message, so it runs only after the
                        // translation has finished.
                        ServiceWorkHandler.this.sendMessage(
                        		ServiceWorkHandler.this.obtainMessage(2));
                    	}
                    	break;
                    case 2:
                        // beginBroadcast must be paired with finishBroadcast; a RemoteException
                        // from one client is skipped so the remaining clients are still notified.
                        final int n = service.callbacks.beginBroadcast();
                        for (int i = 0; i < n; i++) {
                            try {
                                service.callbacks.getBroadcastItem(i).onUpdate("dd",false);
                            } catch (RemoteException e) {
                            }
                        }
                        service.callbacks.finishBroadcast();
                        break;
                    case 3:
                        int dictId = msg.getData().getInt("dictId");
                        int soundId = msg.getData().getInt("soundId");
                        String toLoad = msg.getData().getString("fileStr");
                        RemoteEvriVoService.dictionaries.getDictionary( dictId ).saveSound( soundId, new File( toLoad ) );
                    break;                
                        default:
                        	break;
                }
        }
}
