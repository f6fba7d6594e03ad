/*
 * Plain field holder with no methods; every field starts as null or zero.
 */
package com.evrivo.pons.business_english.remote;

/**
 * What the intent API tells of a dictionary.
 */
final class DictionaryInfo {
	String action, author, dictName, shortName, webUrl, version, dir;
	int dictId, countArticles;
}
