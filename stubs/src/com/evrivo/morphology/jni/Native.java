// Stand-in for the native morphology library: a Java reader of a plain forms file,
// one "form<TAB>base<TAB>form name" a line.
package com.evrivo.morphology.jni;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class Native {
	List<String[]> lines;

	/** 0 on success, 1 when the file cannot be read. */
	public int open(String dir, String file) {
		List<String[]> read = new ArrayList<String[]>();
		try {
			BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(dir + file), "UTF-8"));
			for (String line; (line = in.readLine()) != null;) {
				String[] f = line.split("\t");
				if (f.length == 3) {
					read.add(f);
				}
			}
			in.close();
		} catch (IOException e) {
			return 1;
		}
		lines = read;
		return 0;
	}

	public void close() {
		lines = null;
	}

	/** Flat (base form, form name) pairs for word, or null when it is no known form. */
	public String[] getBaseForms(String word) {
		List<String> pairs = new ArrayList<String>();
		for (String[] f : lines) {
			if (f[0].equalsIgnoreCase(word)) {
				pairs.add(f[1]);
				pairs.add(f[2]);
			}
		}
		return pairs.isEmpty() ? null : pairs.toArray(new String[pairs.size()]);
	}
}
