package com.evrivo.pons.business_english;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.Uri;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.robolectric.shadows.ShadowContentResolver;

/** Installs the sample dictionaries of stubs/data where Start opens them. */
public final class TestData {
	/** The bytes of DE-EN's own picture IMAG01, which the article Rechnung shows. */
	static final byte[] GERMAN_PICTURE = { 'B', 'i', 'l', 'd' };

	public static void install(Context context) throws Exception {
		File dir = StartThread.getDataDir(context);
		dir.mkdirs();
		for (File f : new File("stubs/data").listFiles()) {
			Files.copy(f.toPath(), new File(dir, f.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
		}
		File deEn = new File(dir, "DeEn.dct");
		String text = new String(Files.readAllBytes(deEn.toPath()), "UTF-8");
		Files.write(deEn.toPath(), text.replace("---\n", "res.IMAG.1=Bild.png\n---\n").replace(":  invoice", ":  invoice|m:img=IMAG01").getBytes("UTF-8"));
		Files.write(new File(dir, "Bild.png").toPath(), GERMAN_PICTURE);
	}

	/** What the dictionary provider serves at the address. */
	static byte[] read(Context context, Uri uri) throws Exception {
		InputStream in = context.getContentResolver().openInputStream(uri);
		shadowOf(((DictionaryProvider) ShadowContentResolver.getProvider(uri)).handler.getLooper()).idle();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		for (int b; (b = in.read()) != -1;) {
			out.write(b);
		}
		return out.toByteArray();
	}
}
