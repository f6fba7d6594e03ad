/*
 * Builds the registration dialog and its result dialog on one shared instance; setContext must
 * come first, because both builders use the stored context. The three key fields are published in
 * WindowRegister.keyFields, replacing any earlier set, and watchers on the first two fields move
 * focus on to the next field.
 */
package com.evrivo.pons.business_english;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

/**
 * Shows the registration dialogs on the context last set.
 */
final class DialogUtils {
	static DialogUtils instance;
	Context context;

	static DialogUtils getInstance() {
		// Created lazily on the first call and reused afterwards; the stored context stays until
		// setContext replaces it.
		if (instance == null) {
			instance = new DialogUtils();
		}
		return instance;
	}

	void setContext(Context context) {
		this.context = context;
	}

	/** The three key fields with Submit, Reset and Buy. */
	void showRegistration() {
		// Inflated with no parent because the dialog supplies the window the view goes into.
		View view = LayoutInflater.from(context).inflate(R.layout.register, null);
		WindowRegister.keyFields = new EditText[] { (EditText) view.findViewById(R.id.key1),
				(EditText) view.findViewById(R.id.key2), (EditText) view.findViewById(R.id.key3) };
		WindowRegister.keyFields[0].addTextChangedListener(new FocusSecondFieldWatcher());
		WindowRegister.keyFields[1].addTextChangedListener(new FocusThirdFieldWatcher());
		new AlertDialog.Builder(context).setTitle(R.string.registration_link).setView(view)
				.setPositiveButton(R.string.submit, new RegisterSubmitListener(this))
				.setNeutralButton(R.string.reset, new RegisterResetListener(this))
				.setNegativeButton(R.string.buy_link, new BuyClickListener(this)).show();
	}

	/** Thanks for an accepted key; a refused one may be retried. */
	void showResult(boolean registered) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(R.string.registration_link);
		if (registered) {
			builder.setMessage(R.string.key_accepted);
		} else {
			// Only a refused key gets a Retry button; both outcomes get Close.
			builder.setMessage(R.string.key_refused).setPositiveButton(R.string.retry, new DismissAndNotifyListener(this));
		}
		builder.setNegativeButton(R.string.close, new DismissListener(this)).show();
	}
}
