/*
 * Does the file transfer for the loader. downloadFile copies a URL into a temporary name in the
 * data folder, posting a progress update to the loader's handler after each chunk. It renames the
 * file into place only once the copy is complete. downloadedBytes grows per finished file and
 * currentFileBytes within one, so progress can span the whole download. notifyResult reports the
 * end through the running loader.
 */
package com.evrivo.pons.business_english;

import android.content.Context;
import android.os.Handler;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.Arrays;

/**
 * One download of the loader: fetches the files into the data folder, shows the progress on the
 * loader's views and reports the end to the loader.
 */
final class StreamingBase {
	/**
	 * Written by the button handler; volatile makes the write visible to other threads.
	 */
	volatile boolean cancelled;
	long downloadedBytes, currentFileBytes;
	int currentFile, totalFiles = 6;
	TextView statusText;
	ProgressBar progressBar;
	Context context;
	final Handler handler;
	final File dir;

	StreamingBase(LoadBase loadBase) {
		context = loadBase;
		handler = loadBase.handler;
		statusText = (TextView) loadBase.findViewById(R.id.load_status);
		progressBar = (ProgressBar) loadBase.findViewById(R.id.load_bar);
		dir = StartThread.getDataDir(loadBase);
	}

	/** Fetches url into tmp in the data folder, then renames it to name; size is the total of the download. */
	void downloadFile(String url, String tmp, long size, int mode, String name) throws Exception {
		// The name's place in LoadBase.NAMES plus one, so the first listed file is 1 and an
		// unlisted name gives 0.
		currentFile = Arrays.asList(LoadBase.NAMES).indexOf(name) + 1;
		currentFileBytes = 0;
		File part = new File(dir, tmp);
		InputStream in = new URL(url).openStream();
		OutputStream out = new FileOutputStream(part);
		try {
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) > 0; ) {
				out.write(buffer, 0, n);
				currentFileBytes += n;
				// One runnable per chunk: a 4 MB file posts at least 1024 updates.
				handler.post(new ProgressUpdater(this, size));
			}
		} finally {
			in.close();
			out.close();
		}
		downloadedBytes += currentFileBytes;
		currentFileBytes = 0;
		// A failed rename throws and leaves the temporary file for cleanUp.
		if (!part.renameTo(new File(dir, name))) {
			throw new IOException("Cannot write " + name);
		}
	}

	/** Tells the loader the end: 0 cancelled, 1 done (the loader closes), 2 failed with the message. */
	static void notifyResult(int code, String message) {
		LoadBase loadBase = LoadBase.instance;
		loadBase.downloaded = code == 1;
		// Cancelled and done both send message 0; only failure sends 2 with its message, and
		// downloaded is true only for code 1.
		loadBase.send(code == 2 ? 2 : 0, message);
	}

	/** Removes the partial files. */
	void cleanUp() {
		for (File file : dir.listFiles()) {
			if (file.getName().endsWith(".tmp")) {
				file.delete();
			}
		}
	}

	void onButtonClick() {
		cancelled = true;
	}
}
