/*
 * Renders a word to HTML. translate sets the current word, then either renders its forms directly
 * or asks the dictionary for the article. The builder that finishes calls onFinished, which
 * records it and makes this object ClientState.article. translate reads the HTML back from
 * ClientState.article, so it depends on onFinished having run during the call. The other progress
 * callbacks do nothing, and isCancelled always answers false.
 */
package com.evrivo.pons.business_english;

import android.content.Context;

import com.evrivo.pons.business_english.translation.builder.BaseBuilder;
import com.evrivo.pons.business_english.translation.builder.HtmlBuilder;

/**
 * The article builder the engine translates into. It is told which builder finished last and
 * makes that the current article.
 */
public class Translation implements ITranslationProgress {
	final Context context;
	final HtmlBuilder builder;
	BaseBuilder last;

	public Translation(Context context) {
		this.context = context;
		builder = new HtmlBuilder(RegistrationHandler.getInstance(context), context);
		builder.setProgress(this);
	}

	protected Dictionary getDictionary() {
		return ((EvriVoApplication) context.getApplicationContext()).getLauncher().findDictionary(ClientState.getCurrentWord());
	}

	/**
	 * The word's article as HTML (from whichever builder the engine called); a word with its own
	 * translation is shown by its forms.
	 */
	public String translate(WordItem item) {
		ClientState.setCurrentWord(item);
		if (item.hasOwnTranslation()) {
			builder.render(item);
		} else {
			try {
				getDictionary().showArticle(item.getIndex());
			} catch (Exception e) {
				// An article that fails to load gives null instead of an exception.
				return null;
			}
		}
		return ClientState.article.getHtml().toString();
	}

	public CharSequence getHtml() {
		return last.getOutput();
	}

	public CharSequence getPlainText() {
		return last.getSecondaryOutput();
	}

	@Override
	public void onStarted() {
	}

	@Override
	public boolean isCancelled() {
		return false;
	}

	@Override
	public void onCancelled() {
	}

	@Override
	public void onFinished(BaseBuilder builder) {
		last = builder;
		ClientState.article = this;
	}

	@Override
	public void onProgress(int wordId) {
	}
}
