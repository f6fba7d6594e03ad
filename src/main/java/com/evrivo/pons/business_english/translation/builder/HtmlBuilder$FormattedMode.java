package com.evrivo.pons.business_english.translation.builder;

public enum HtmlBuilder$FormattedMode {
	MODE_NORMAL, MODE_CUSTOM_FONT
}
