/*
 * Feeds plain strings to a list view and filters them by case-insensitive prefix. items is the
 * list shown and backs getCount and getItemAt. The first filter run copies it into allItems, and
 * later runs filter that copy. publishResults then swaps the result into items and redraws. Rows
 * are inflated from the given layout or reused.
 */
package com.sollaria.hisensetvremotecontrol.remotecontrol;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.sollaria.voltasacremotecontrol.R;

import java.util.ArrayList;
import java.util.Locale;

public class StringListAdapter extends ArrayAdapter implements Filterable {
    private int layoutResId;
    private ArrayList<String> items;
    /**
     * Null until the first filter run; after that it is the full list that every query is matched
     * against.
     */
    private ArrayList<String> allItems;

    @Override
    public Object getItem(int position) {
        // Reads from items, which filtering replaces, rather than from ArrayAdapter's own list.
        return this.getItemAt(position);
    }

    public StringListAdapter(Context context,
                             ArrayList<String> items, int layoutResId) {
        super(context, 0, items);
        this.layoutResId = layoutResId;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    public String getItemAt(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int i) {
        // The row position is the id, so ids shift after filtering.
        return i;
    }

    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            LayoutInflater inflater = LayoutInflater.from(this.getContext());
            view = inflater.inflate(layoutResId, parent, false);
        }

        String item = this.getItemAt(position);

        TextView textView = view.findViewById(R.id.default_text_view);
        if (textView != null) {

            assert item != null;

        }

        // The string is shown in txt_pdt_name when the row layout has that view; a recycled row is
        // reused as is, so the text is set again each time.
        textView = view.findViewById(R.id.txt_pdt_name);
        if (textView != null && item != null) {
            textView.setText(item);
        }
        return view;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected void publishResults(CharSequence constraint,
                                          FilterResults results) {

                // Runs on the main thread. For an empty query, items becomes allItems itself, not
                // a copy.
                items = (ArrayList<String>) results.values;
                notifyDataSetChanged();
            }

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                ArrayList<String> filteredArrayNames = new ArrayList<>();

                if (allItems == null) {
                    allItems = new ArrayList<>(items);
                }

                if (constraint == null || constraint.length() == 0) {
                    results.count = allItems.size();
                    results.values = allItems;
                } else {

                    Locale locale = Locale.getDefault();
                    constraint = constraint.toString().toLowerCase(locale);
                    for (int i = 0; i < allItems.size(); i++) {
                        String item = allItems.get(i);

                        if (item.toLowerCase(locale).startsWith(
                                constraint.toString())) {
                            filteredArrayNames.add(item);
                        }
                    }

                    results.count = filteredArrayNames.size();
                    results.values = filteredArrayNames;
                }
                return results;
            }
        };
    }
}
