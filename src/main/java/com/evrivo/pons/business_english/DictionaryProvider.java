/*
 * Serves dictionary images to other components as a content provider: the first path segment picks
 * the dictionary by id, and the last segment names the image. openFile opens the image stream and
 * creates a pipe. It returns the read end at once, while a task posted to the provider's own
 * HandlerThread copies the stream into the write end; closing the write end tells the reader the
 * data has ended. Query, insert, update and delete do nothing.
 */
package com.evrivo.pons.business_english;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.HandlerThread;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;

import com.evrivo.engine.sldTranslatorListener;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

/**
 * Serves a dictionary's images by its id, e.g. content://com.evrivo.pons.business_english.provider/1/IMAG01,
 * through a pipe its worker thread writes.
 */
public class DictionaryProvider extends ContentProvider {
	ProviderHandler handler;
	Bundle bundle;

	@Override
	public boolean onCreate() {
		HandlerThread thread = new HandlerThread("provider");
		thread.start();
		// The worker thread lives as long as the provider, and the copies for all openFile calls
		// run on it one after another.
		handler = new ProviderHandler(this, thread.getLooper());
		return true;
	}

	/** The launcher's dictionaries; while the app has none open, its own. */
	Bundle getBundle() {
		Bundle shared = ((EvriVoApplication) getContext().getApplicationContext()).getLauncher().bundle;
		// Prefers the launcher's bundle. Only when that and the private one are both absent is a
		// private bundle opened, and it is then kept for later calls.
		if (shared == null && bundle == null) {
			// Nothing is translated here, so the engine gets no listeners.
			StartThread thread = new StartThread(getContext(), new sldTranslatorListener[0], false);
			thread.execute();
			bundle = thread.getBundle();
		}
		return shared != null ? shared : bundle;
	}

	/** The images of the dictionary whose id the address starts with. */
	IResourceProvider getResources(Uri uri) throws FileNotFoundException {
		List<String> path = uri.getPathSegments();
		// Accepts only paths of exactly two segments whose first segment is all digits; e.g.
		// /1/IMAG01 gives id 1, while /x/IMAG01 or /1 end in FileNotFoundException.
		Dictionary dictionary = path.size() == 2 && TextUtils.isDigitsOnly(path.get(0)) ? getBundle().getDictionary(Integer.parseInt(path.get(0))) : null;
		if (dictionary == null) {
			throw new FileNotFoundException(uri.toString());
		}
		return new ImageResourceProvider(dictionary);
	}

	@Override
	public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
		final InputStream in = getResources(uri).openResource(uri.getLastPathSegment());
		if (in == null) {
			throw new FileNotFoundException(uri.toString());
		}
		try {
			final ParcelFileDescriptor[] pipe = ParcelFileDescriptor.createPipe();
			handler.post(new Runnable() {
				public void run() {
					try {
						OutputStream out = new ParcelFileDescriptor.AutoCloseOutputStream(pipe[1]);
						byte[] buf = new byte[4096];
						// Copies in 4096-byte chunks until read returns 0 or -1.
						for (int n; (n = in.read(buf)) > 0;) {
							out.write(buf, 0, n);
						}
						in.close();
						out.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			});
			// Returned before the copy has finished; the caller reads while the worker writes.
			return pipe[0];
		} catch (IOException e) {
			throw new FileNotFoundException(e.getMessage());
		}
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
		return null;
	}

	@Override
	public String getType(Uri uri) {
		// Gives the image type of the current dictionary whatever the uri names, and it opens a
		// bundle if none is open yet.
		return new ImageResourceProvider(getBundle().getCurrentDictionary()).getMimeType();
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		return null;
	}

	@Override
	public int delete(Uri uri, String selection, String[] args) {
		return 0;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] args) {
		return 0;
	}
}
