/*
 * DictionaryProvider treats a null stream from openResource as a missing resource.
 */
package com.evrivo.pons.business_english;

import java.io.InputStream;

/**
 * Opens a named dictionary resource.
 */
interface IResourceProvider {
	InputStream openResource(String res);

	String getMimeType();
}
