/*
 * Static helpers for the article page: Base64 encoding and reading the sound icon so it can be
 * inlined. It also holds the Table pair of blocks and the TableProvider interface for finding and
 * applying a named table.
 */
package com.evrivo.pons.business_english;

import android.content.res.Resources;
import android.util.Base64;

import com.evrivo.pons.business_english.translation.TranslationStyledBlock;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Helpers of the article page.
 */
public final class TranslationUtils {
	/** The bytes as one line of Base64, for a data: URL. */
	public static String encodeBase64(byte[] data) {
		return Base64.encodeToString(data, Base64.NO_WRAP);
	}

	/** The PNG bytes of the sound icon; empty when it cannot be read. */
	public static byte[] loadSoundIcon(Resources resources) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			InputStream in = resources.openRawResource(R.drawable.sound);
			byte[] buf = new byte[1024];
			// Copies in 1 KB chunks until read gives no more bytes; after an IOException, the
			// bytes read so far are returned.
			for (int n; (n = in.read(buf)) > 0;) {
				out.write(buf, 0, n);
			}
			in.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return out.toByteArray();
	}

	/**
	 * A table of an article: its opening and closing metadata blocks.
	 */
	public static final class Table {
		public TranslationStyledBlock start, end;

		public TranslationStyledBlock getStart() {
			return start;
		}

		public TranslationStyledBlock getEnd() {
			return end;
		}
	}

	public interface TableProvider {
		Table findTable(String name);

		void applyTable(Table table);
	}
}
