/*
 * Declares no members; BaseBuilder implements it, so builders can be referred to by this type.
 */
package com.evrivo.pons.business_english.translation.builder;

public interface IBuilder {
}
