package com.evrivo.pons.business_english.translation;

/**
 * Styled block type
 *
 */
public enum TranslationStyledBlock$StyledBlockType {
	BlockTypeText,
	BlockTypePhonetic,
	BlockTypeMetaData,
	/**
	 * The block constructors only assign the first three types.
	 */
	BlockTypeMorphoNoPressed
}
