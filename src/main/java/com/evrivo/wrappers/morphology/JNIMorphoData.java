/*
 * Implements IMorphologyCore on top of a native morphology engine. open lazily creates the Native
 * instance and opens the named file from dataDir, and close releases it if it exists. getBaseForms
 * assumes open already ran, since it dereferences nativeMorpho directly. A lookup normalizes the
 * word, takes the native flat array of base-form and form-name pairs, and groups the names under
 * each distinct base form as WordForm entries.
 */
package com.evrivo.wrappers.morphology;

import com.evrivo.engine.IDictionaryInfo;
import com.evrivo.engine.sldExceptionResource;
import com.evrivo.engine.sldPRC;
import com.evrivo.engine.sldTranslatorListener;
import com.evrivo.morphology.WordForm;
import com.evrivo.morphology.jni.Native;
import com.evrivo.pons.business_english.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Native morphology search engine
 */
public class JNIMorphoData implements IMorphologyCore {

    /**
     * Native search engine implementation
     */
    Native    nativeMorpho;

    /** {@inheritDoc} */
    @Override
    public final IDictionaryInfo getDictionaryInfo() {
        // Returns a fresh info object bound to this engine on each call.
        return new MorphoDictionaryInfo(this);
    }

    /** {@inheritDoc} */
    @Override
    public final void open(String dataDir, String fileName,
                          sldTranslatorListener[] listeners,
                          sldPRC prc) throws sldExceptionResource {
        if (nativeMorpho == null) {
            nativeMorpho = new Native();
        }

        // Any nonzero native status counts as failure and becomes an sldExceptionResource.
        if (nativeMorpho.open(dataDir + "/", fileName) != 0) {
            throw new sldExceptionResource(516);
        }
    }

    /** {@inheritDoc} */
    @Override
    public final void close() {
        if (nativeMorpho != null) {
            nativeMorpho.close();
        }
    }

    /** {@inheritDoc} */
    @Override
    public WordForm[] getBaseForms(String word) {
		String baseForms[] = nativeMorpho.getBaseForms(Utils.normalizeWord(word));
        if( null == baseForms ) {
        	return null;
        }
        // the native result is a flat list of (base form, form name) pairs
        HashMap< String,ArrayList<String> > hm = new HashMap<String,ArrayList<String>>();
		// Example: [go, A, go, B, go, A] yields go→[A, B]; repeated names are kept once, and an
		// odd trailing element is ignored.
		for( int i = 0 ; i < baseForms.length / 2 ; ++i ) {
			ArrayList<String> al = hm.get(baseForms[2*i]);
            if ( al == null )
                al = new ArrayList<String>();
            if ( ! al.contains( baseForms[2*i+1] )  )
				al.add( baseForms[2*i+1] );
			hm.put( baseForms[2*i], al );
		}
		// Entry order follows HashMap key iteration, not the native order.
		WordForm wordForms[] = new WordForm[ hm.size() ];
		int i = 0;
		for (Iterator<String> iterator = hm.keySet().iterator(); iterator.hasNext();) {
			wordForms[ i ] = new WordForm();
			wordForms[ i ].word = iterator.next();
			ArrayList<String> formsNames = hm.get(wordForms[i].word);
			wordForms[ i ].formNames = formsNames.toArray( new String[formsNames.size()] );
			++i;
		}
        return wordForms;
    }
}
