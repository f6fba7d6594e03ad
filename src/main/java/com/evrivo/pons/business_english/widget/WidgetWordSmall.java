/*
 * Supplies the small widget's layout resource IDs to the WidgetWord base, picking message, plain,
 * updating or right-to-left variants from the flags it is given.
 */
package com.evrivo.pons.business_english.widget;

import android.content.Context;

public class WidgetWordSmall extends WidgetWord {

	public WidgetWordSmall() {
		// Passes the same literal held in WIDGET_NAME, so the two must be kept equal by hand.
		super("small");
	}

	public static final String WIDGET_NAME = "small"; 
	
	@Override
	protected int getLayoutMessage(Context context) {
		return R.layout.widget_small_message;
	}

	@Override
	protected int getLayout(Context context, boolean updatingQod) {
		return updatingQod ? R.layout.widget_small_updating : R.layout.widget_small;
	}

	@Override
	protected int getLayoutRTL(Context context, boolean updatingQod, boolean rightWord, boolean rightDef) {
		// Both flags select the all-RTL layout and only rightWord selects the word layout; every
		// other case, including neither flag set, falls through to the definition layout.
		if(rightWord && rightDef) {
			return updatingQod 
				? R.layout.widget_small_updating_rtl_all 
				: R.layout.widget_small_rtl_all;
			
		} else if(rightWord){
			return updatingQod 
				? R.layout.widget_small_updating_rtl_word 
				: R.layout.widget_small_rtl_word;
			
		} else {
			return updatingQod 
				? R.layout.widget_small_updating_rtl_definition 
				: R.layout.widget_small_rtl_definition;
		}
	}
}
