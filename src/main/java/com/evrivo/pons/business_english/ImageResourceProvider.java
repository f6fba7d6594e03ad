/*
 * Serves images from the dictionary engine when it supports multimedia. Each request resolves to a
 * typed resource stream.
 */
package com.evrivo.pons.business_english;

import com.evrivo.engine.IMultimediaDictionary;
import com.evrivo.engine.sldExceptionResource;

import java.io.InputStream;

final class ImageResourceProvider implements IResourceProvider {

	final Dictionary dictionary;

	ImageResourceProvider(Dictionary d) {
		dictionary = d;
	}

	@Override
	public final InputStream openResource(String res) {
		// Returns null when the engine has no multimedia support or the resource lookup fails. For
		// example, a name ending in "1f" asks for index 31.
		if (dictionary.engine instanceof IMultimediaDictionary) {
			try {
				// First four characters name the resource type, the rest is the hex index
				return ((IMultimediaDictionary) dictionary.engine).getResourceInputStream(res.substring(0, 4), Integer.parseInt(res.substring(4), 16));
			} catch (sldExceptionResource e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	@Override
	public final String getMimeType() {
		// The same image type is reported for every resource.
		return "image/jpg";
	}
}
