/*
 * Home-screen provider whose subclasses supply the layouts. An update first shows the updating
 * layout, then posts the real content to the calling thread's handler. createViews opens the
 * dictionaries through StartThread with two listeners, picks a word by day of year, renders its
 * article, and chooses a right-to-left layout when needed. With no bundle, or on any exception in
 * the lookup, it shows the no-dictionary message.
 */
package com.evrivo.pons.business_english.widget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.os.Handler;
import android.widget.RemoteViews;

import com.evrivo.engine.sldTranslatorListener;
import com.evrivo.lvl.LVLChecker;
import com.evrivo.pons.business_english.Dictionary;
import com.evrivo.pons.business_english.RegistrationHandler;
import com.evrivo.pons.business_english.Start;
import com.evrivo.pons.business_english.StartThread;
import com.evrivo.pons.business_english.translation.builder.SimpleSpannableBuilder;
import com.evrivo.pons.business_english.translation.builder.WrongBuilder;

import java.text.Bidi;
import java.util.Calendar;

/**
 * Home-screen widget: the word of the day of the installed dictionary and its short definition.
 */
public abstract class WidgetWord extends AppWidgetProvider {
	final String name;

	public WidgetWord(String name) {
		this.name = name;
	}

	protected abstract int getLayoutMessage(Context context);

	protected abstract int getLayout(Context context, boolean updatingQod);

	protected abstract int getLayoutRTL(Context context, boolean updatingQod, boolean rightWord, boolean rightDef);

	/** Shows the updating layout, then, on the next turn of the main loop, the word. */
	@Override
	public void onUpdate(final Context context, final AppWidgetManager manager, final int[] ids) {
		manager.updateAppWidget(ids, new RemoteViews(context.getPackageName(), getLayout(context, true)));
		// The Handler is bound to the looper of the thread running onUpdate, so the lookup runs
		// after the updating layout has been sent.
		new Handler().post(new Runnable() {
			public void run() {
				manager.updateAppWidget(ids, createViews(context));
			}
		});
	}

	/** The word of the day; the message layout when no dictionary is installed. */
	RemoteViews createViews(Context context) {
		SimpleSpannableBuilder free = new SimpleSpannableBuilder(RegistrationHandler.getInstance(context), context, 100);
		WrongBuilder locked = new WrongBuilder(RegistrationHandler.getInstance(context), context);
		// When a licence check is required and fails, both listener slots get the locked builder,
		// so no free definition is produced.
		boolean refused = Start.isLicenseCheckRequired(context) && !new LVLChecker(context).isLicensed();
		StartThread thread = new StartThread(context, new sldTranslatorListener[] { refused ? locked : free, locked }, false);
		thread.execute();
		if (thread.getBundle() != null) {
			Dictionary dictionary = thread.getBundle().getDefaultDictionary();
			// Worked: day 45 of the year with 30 words gives word 15, and the same word shows all
			// day.
			int i = Calendar.getInstance().get(Calendar.DAY_OF_YEAR) % dictionary.getWordCount();
			try {
				String word = dictionary.getWord(i);
				dictionary.showArticle(i);
				// A locked entry went to the locked-entry builder: its status message instead.
				CharSequence definition = free.getSpannable() != null ? free.getSpannable() : locked.getSecondaryOutput();
				boolean rightWord = isRightToLeft(word);
				boolean rightDef = isRightToLeft(definition);
				// If either text is right-to-left, the RTL layout is used, and it is told which of
				// the two texts is.
				RemoteViews views = new RemoteViews(context.getPackageName(),
						rightWord || rightDef ? getLayoutRTL(context, false, rightWord, rightDef) : getLayout(context, false));
				views.setTextViewText(R.id.widget_word, word);
				views.setTextViewText(R.id.widget_definition, definition);
				return views;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		RemoteViews views = new RemoteViews(context.getPackageName(), getLayoutMessage(context));
		views.setTextViewText(R.id.widget_message, context.getText(R.string.widget_no_dictionary));
		return views;
	}

	/** Whether the text's first strong character is right-to-left. */
	static boolean isRightToLeft(CharSequence text) {
		// Text without strong characters falls back to left-to-right, so a string of digits alone
		// gives false.
		return !new Bidi(text.toString(), Bidi.DIRECTION_DEFAULT_LEFT_TO_RIGHT).baseIsLeftToRight();
	}
}
