// Stand-in for the dictionary engine's multimedia interface.
package com.evrivo.engine;

import java.io.InputStream;

public interface IMultimediaDictionary {
	InputStream getResourceInputStream(String type, int index) throws sldExceptionResource;
}
