package com.paragon.Iservice;

import com.paragon.Iservice.IRemoteServiceCallback;

interface IRemoteService {
	void registerCallback(IRemoteServiceCallback callback);
	void unregisterCallback(IRemoteServiceCallback callback);
}
