/*
 * Binder stub that lets clients add and remove update callbacks in service.callbacks, which
 * ServiceWorkHandler notifies on message 2; null callbacks are ignored rather than passed on.
 */
package com.evrivo.pons.business_english;

import com.paragon.Iservice.IRemoteService;
import com.paragon.Iservice.IRemoteServiceCallback;

final class RemoteServiceStub extends IRemoteService.Stub {
	RemoteServiceStub(RemoteEvriVoService service) {
		this.service = service;
	}
	final RemoteEvriVoService service;

	@Override
    public final void registerCallback(IRemoteServiceCallback callback) {
       if (callback != null) service.callbacks.register(callback);
    }

	@Override
    public final void unregisterCallback(IRemoteServiceCallback callback) {
        if (callback != null) service.callbacks.unregister(callback);
    }
}
