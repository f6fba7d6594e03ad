package com.evrivo.pons.business_english;

import android.os.Message;

import com.evrivo.ui.ThemeListActivity;

import java.util.HashMap;

public class BaseActivity extends ThemeListActivity {
	final HashMap<Message, ViewHolderList> pendingHolders = new HashMap<Message, ViewHolderList>();
	final ItemLoadHandler handler = new ItemLoadHandler(this);
	Adp loader;
}
