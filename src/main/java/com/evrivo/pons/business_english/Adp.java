/*
 * Adapts a dictionary's words to a list view, and subclasses choose the dictionary, the sound
 * player and the input field. getView reuses or inflates a word_row with its ViewHolderList. When
 * the context is a BaseActivity, it sends a message to that activity's handler and parks the
 * holder in pendingHolders under that same message; otherwise it fills the row at once through
 * load.
 */
package com.evrivo.pons.business_english;

import android.content.Context;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;

/**
 * The word list of a dictionary. On a BaseActivity the rows are filled later through its
 * handler; elsewhere at once.
 */
abstract class Adp extends BaseAdapter {
	final Context context;

	Adp(Context context) {
		this.context = context;
	}

	protected abstract IPlaySound getSoundPlayer();

	protected abstract Dictionary getDictionary();

	protected abstract EditText getInputView();

	@Override
	public int getCount() {
		return getDictionary().getWordCount();
	}

	@Override
	public WordItem getItem(int position) {
		return getDictionary().getItem(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row already carries its holder in the tag, so a new holder is made only for a
		// freshly inflated row.
		View row = convertView != null ? convertView : LayoutInflater.from(context).inflate(R.layout.word_row, parent, false);
		ViewHolderList holder = convertView != null ? (ViewHolderList) row.getTag() : new ViewHolderList(this, row);
		row.setTag(holder);
		// Set on every call because a recycled holder still carries the position of the row it
		// showed before.
		holder.position = position;
		if (context instanceof BaseActivity) {
			BaseActivity activity = (BaseActivity) context;
			Message msg = activity.handler.obtainMessage(0);
			msg.getData().putInt("dictId", getDictionary().id);
			msg.getData().putInt("position", position);
			activity.pendingHolders.put(msg, holder);
			activity.handler.sendMessage(msg);
		} else {
			load(getDictionary().id, position, holder);
		}
		return row;
	}

	/** Fills the row with the word at position. */
	void load(int dictId, int position, ViewHolderList holder) {
		holder.item = getItem(position);
		holder.update();
	}

	/** Marks the rows again for the input's new text. */
	void update(EditText input) {
		notifyDataSetChanged();
	}

	void refresh() {
		notifyDataSetChanged();
	}
}
