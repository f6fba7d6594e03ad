/*
 * Shows which file is loading and the overall progress, measured against the divisor given at
 * construction.
 */
package com.evrivo.pons.business_english;

final class ProgressUpdater implements Runnable {

    final StreamingBase streaming;
    final float divisor;

    ProgressUpdater(StreamingBase s, float total) {
        streaming = s;
        divisor = total;
    }

    @Override
    public final void run() {
        streaming.statusText.setText(
                streaming.context.getString(R.string.loading) + " " + streaming.currentFile + " " + streaming.context.getString(R.string.of) + " " + streaming.totalFiles);
        // Finished bytes plus the current file's bytes, over the total. For example, 30 + 20 over
        // 200 gives 0.25, shown as 25.
        float completeness = (streaming.downloadedBytes + streaming.currentFileBytes) / divisor;
        streaming.progressBar.setSecondaryProgress((int) (completeness * 100f));
    }
}
