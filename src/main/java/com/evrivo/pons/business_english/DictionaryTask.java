/*
 * Selects the dictionary list at the stored index on whatever thread runs it. Any exception is
 * printed and swallowed, so that thread keeps running.
 */
package com.evrivo.pons.business_english;

final class DictionaryTask implements Runnable {

    final Dictionary dictionary;
    final int index;

    DictionaryTask(Dictionary d, int i) {
        dictionary = d;
        index = i;
    }

    @Override
    public final void run() {
        try {
            dictionary.engine.selectList(index);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
