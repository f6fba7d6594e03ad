/*
 * Downloads a fixed set of six files and retries the whole set up to three times. Each attempt
 * walks indexes 0 to 5, skips the ones listed as done, and stops at the first failure. The outcome
 * goes to StreamingBase.notifyResult as code 0 when cancelled, 1 on success, or 2 after cleanUp
 * once the retries are used up.
 */
package com.evrivo.pons.business_english;

import android.util.Log;

import java.util.ArrayList;

final class DownloadTask implements Runnable {

    final StreamingBase streaming;
    final long completedBytes;
    final ArrayList completedIndexes;
    final String[] urls;
    final String[] fileNames;
    final long totalSize;
    final int mode;

    DownloadTask(StreamingBase s, long bytes, ArrayList completed, String[] u, String[] fn, long total, int mde) {
        streaming = s;
        completedBytes = bytes;
        completedIndexes = completed;
        urls = u;
        fileNames = fn;
        totalSize = total;
        mode = mde;
    }

    @Override
    public final void run() {
        // Progress starts from the bytes of the files already finished.
        streaming.downloadedBytes = completedBytes;
        Exception exception;
        int n = 0;
        do {
            n++;
            exception = null;
            for (int i = 0; i < 6; i++) {
                try {
                    // contains(i) boxes i as an Integer, so finished indexes must be stored as
                    // Integers to be skipped.
                    if (!streaming.cancelled && !completedIndexes.contains(i)) {
                        streaming.downloadFile(urls[i], "/" + fileNames[i] + ".tmp", totalSize, mode, fileNames[i]);
                    }
                } catch (Exception that) {
                    exception = that;
                    Log.e(getClass().getName(), "Unable to initialize the download for fileUrl=" + urls[i], exception);
                    break;
                }
            }

            if (streaming.cancelled) {
                StreamingBase.notifyResult(0, "");
                return;
            }
            if (!streaming.cancelled && exception == null) {
                StreamingBase.notifyResult(1, "NO_ERROR");
                return;
            }

            // Attempts 1 and 2 wait three seconds and loop again. After a third failed attempt the
            // loop ends, and the last exception's message goes out with code 2.
            if (streaming.cancelled || n < 3) {
                try {
                    Thread.sleep(3000L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // Try again
            } else {
                break;
            }
        } while (true);
        streaming.cleanUp();
        StreamingBase.notifyResult(2, exception == null ? null : exception.getMessage());
    }
}
