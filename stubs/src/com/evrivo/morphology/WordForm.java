// Stand-in for the morphology library's base form with the names of the forms that lead to it.
package com.evrivo.morphology;

public class WordForm {
	public String word;
	public String[] formNames;
	/** Whether the dictionary has an entry for word. */
	public boolean translate;
}
