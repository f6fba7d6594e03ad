package com.evrivo.pons.business_english;

import android.content.Context;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/** Installs the sample dictionaries of stubs/data where Start opens them. */
public final class TestData {
	public static void install(Context context) throws Exception {
		File dir = StartThread.getDataDir(context);
		dir.mkdirs();
		for (File f : new File("stubs/data").listFiles()) {
			Files.copy(f.toPath(), new File(dir, f.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
		}
	}
}
