/*
 * Contract of a morphology engine: open loads a base from a data directory and file name, and
 * getDictionaryInfo describes that base. getBaseForms returns a word's base forms, and close
 * releases the base.
 */
package com.evrivo.wrappers.morphology;

import com.evrivo.engine.IDictionaryInfo;
import com.evrivo.engine.sldExceptionResource;
import com.evrivo.engine.sldPRC;
import com.evrivo.engine.sldTranslatorListener;
import com.evrivo.morphology.WordForm;

/**
 * Morphology search engine
 */
public interface IMorphologyCore {
	IDictionaryInfo getDictionaryInfo();

	void open(String dataDir, String fileName, sldTranslatorListener[] listeners, sldPRC prc) throws sldExceptionResource;

	void close();

	WordForm[] getBaseForms(String word);
}
