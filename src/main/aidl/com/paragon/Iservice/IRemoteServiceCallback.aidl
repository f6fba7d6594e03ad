package com.paragon.Iservice;

interface IRemoteServiceCallback {
	void onUpdate(String s, boolean b);
}
