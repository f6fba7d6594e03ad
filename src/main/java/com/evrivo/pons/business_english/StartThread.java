/*
 * Builds a Bundle of dictionaries from the .dct files in the app's external files folder. Each
 * file becomes an Engine and a Dictionary sharing the same listeners, the list is sorted by id,
 * and each dictionary is linked to the one its engine names as reverse. execute runs on the
 * caller's thread, and a shared run also installs the bundle in the application's launcher.
 */
package com.evrivo.pons.business_english;

import android.content.Context;

import com.evrivo.engine.Engine;
import com.evrivo.engine.sldTranslatorListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Opens the installed dictionaries (the *.dct files of the data folder) with the listeners, the
 * lowest id first.
 */
public final class StartThread {
	final Context context;
	final sldTranslatorListener[] listeners;
	final boolean shared;
	Bundle bundle;

	public StartThread(Context context, sldTranslatorListener[] listeners) {
		this(context, listeners, true);
	}

	/** Unshared, the bundle stays this thread's own and the launcher keeps the app's. */
	public StartThread(Context context, sldTranslatorListener[] listeners, boolean shared) {
		this.context = context;
		this.listeners = listeners;
		this.shared = shared;
	}

	/** Where the loader puts the dictionaries. */
	static File getDataDir(Context context) {
		return context.getExternalFilesDir(null);
	}

	/** Opens them all before it returns; on any failure the bundle stays null. */
	public void execute() {
		List<Dictionary> list = new ArrayList<Dictionary>();
		File dir = getDataDir(context);
		// getExternalFilesDir returns null when external storage is unavailable, and then no
		// dictionary opens.
		String[] names = dir == null ? null : dir.list();
		if (names != null) {
			Arrays.sort(names);
			try {
				for (String name : names) {
					if (name.endsWith(".dct")) {
						list.add(new Dictionary(dir, new Engine(new File(dir, name), listeners), listeners));
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				list.clear();
			}
		}
		Collections.sort(list, new Comparator<Dictionary>() {
			public int compare(Dictionary a, Dictionary b) {
				return a.id - b.id;
			}
		});
		for (Dictionary d : list) {
			for (Dictionary other : list) {
				// Every pair is compared, so a dictionary whose reverse value matches no id keeps
				// its reverse as it was.
				if (String.valueOf(other.id).equals(d.engine.get("reverse"))) {
					d.reverse = other;
				}
			}
		}
		if (!list.isEmpty()) {
			bundle = new Bundle(list);
			if (shared) {
				((EvriVoApplication) context.getApplicationContext()).getLauncher().bundle = bundle;
			}
		}
	}

	public Bundle getBundle() {
		return bundle;
	}
}
