/*
 * Marker interface with no members, implemented by BaseFormatter.
 */
package com.evrivo.pons.business_english.translation.formatter;

public interface IFormatter
{
}
