package com.evrivo.pons.business_english;

import android.content.Context;
import android.widget.ProgressBar;
import android.widget.TextView;

final class StreamingBase {
	boolean cancelled;
	long downloadedBytes, currentFileBytes;
	int currentFile, totalFiles;
	TextView statusText;
	ProgressBar progressBar;
	Context context;

	void downloadFile(String url, String tmp, long size, int mode, String name) throws Exception {
	}

	static void notifyResult(int code, String message) {
	}

	void cleanUp() {
	}

	void onButtonClick() {
	}
}
