package com.evrivo.pons.business_english.widget;

import android.appwidget.AppWidgetProvider;
import android.content.Context;

public abstract class WidgetWord extends AppWidgetProvider {
	final String name;

	public WidgetWord(String name) {
		this.name = name;
	}

	protected abstract int getLayoutMessage(Context context);

	protected abstract int getLayout(Context context, boolean updatingQod);

	protected abstract int getLayoutRTL(Context context, boolean updatingQod, boolean rightWord, boolean rightDef);
}
