/*
 * Suffixes of request intent actions, compared by their names.
 */
package com.evrivo.pons.business_english.remote;

enum RemoteAction {
	GET_INFO, GET_ALL_INFO, GET_ARTICLE, GET_ARTICLE_NAME, FIND_ARTICLES;
}
