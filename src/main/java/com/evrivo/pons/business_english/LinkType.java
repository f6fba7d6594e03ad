/*
 * The two kinds of link target: web address or e-mail.
 */
package com.evrivo.pons.business_english;

enum LinkType {
	WWW, 
	E_MAIL
}
