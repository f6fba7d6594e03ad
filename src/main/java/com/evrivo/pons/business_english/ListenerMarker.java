/*
 * Empty interface with no members, so implementing it adds no behavior.
 */
package com.evrivo.pons.business_english;

interface ListenerMarker {
}
