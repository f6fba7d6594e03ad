/*
 * Feeds a list view with a header row followed by one row per dictionary list. Position 0 shows a
 * fixed header text, and each later position p shows the name of list p-1, so the count is one
 * more than the dictionary's list count. Rows reuse an ItemHolder kept in the view tag.
 */
package com.evrivo.pons.business_english;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evrivo.engine.sldExceptionResource;

import java.util.Locale;

final class DictionaryListAdapter extends BaseAdapter {

    final Start activity;

    private Context context;

    private Dictionary dictionary;

    private LayoutInflater inflater;

    private int count;

    private String headerText;

    public DictionaryListAdapter(Start start, Context ctx, Dictionary dict) {
        activity = start;
        context = ctx;
        dictionary = dict;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The extra slot is for the header row, so 3 lists give a count of 4. The count is read
        // once here, so later changes to the lists are not seen.
        count = dictionary.getListCount() + 1;
        String dictionaryName = context.getString(R.string.dictname);
        boolean italianGerman = (dictionaryName.equals("NorthPress") || dictionaryName.equals("EastPress"))
                && Locale.getDefault().getLanguage().equals("de");
        boolean spanishGerman = dictionaryName.equals("WestPress");
        // The header is a fixed "Software-Info" label when either flag holds; the first flag also
        // needs a German default locale. Otherwise it is the manual string resource.
        headerText = italianGerman || spanishGerman ? "Software-Info" : activity.getString(R.string.manual);
    }

    @Override
    public final int getCount() {
        return count;
    }

    @Override
    public final Object getItem(int position) {
        String strItem = null;
        if (0 == position) {
            return headerText;
        }


        // If the name lookup fails, the error is printed and null is returned, so that row shows
        // no text.
        try {
            strItem = dictionary.getListName(position - 1).toString();
        } catch (sldExceptionResource e) {
            e.printStackTrace();
        }
        return strItem;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        String currentStr = (String) getItem(position);

        ItemHolder itemHolder;
        View view;

        // A fresh row is inflated without a parent, and its holder goes in the tag so that
        // recycled rows skip findViewById.
        if (null == convertView) {
            view = inflater.inflate(android.R.layout.simple_list_item_1, null);
            itemHolder = new ItemHolder(this, (TextView) view.findViewById(android.R.id.text1));
            view.setTag(itemHolder);
        } else {
            view = convertView;
            itemHolder = (ItemHolder) convertView.getTag();
        }

        // The style is set again on every bind because a recycled row may come from any position.
        // The color is set after the text appearance so that black wins over any color the style
        // sets.
        itemHolder.textView.setTextAppearance(context, android.R.style.TextAppearance_Large);
        itemHolder.textView.setText(currentStr);
        itemHolder.textView.setTypeface(Utils.getTypeface(context));
        itemHolder.textView.setTextColor(Color.BLACK);
        return view;
    }
}
