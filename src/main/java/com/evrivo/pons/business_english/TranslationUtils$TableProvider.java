package com.evrivo.pons.business_english;

public interface TranslationUtils$TableProvider {
	TranslationUtils$Table findTable(String name);

	void applyTable(TranslationUtils$Table table);
}
