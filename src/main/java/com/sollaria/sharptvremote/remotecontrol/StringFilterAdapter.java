/*
 * Shows a list of strings in a given row layout and filters them by case-insensitive prefix. items
 * is what the list shows; the first filter call copies it into originalItems. Later filters search
 * that copy and replace items with the result, the same scheme MenuEntryAdapter uses.
 */
package com.sollaria.sharptvremote.remotecontrol;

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

@SuppressWarnings("unchecked")
public class StringFilterAdapter extends ArrayAdapter implements Filterable {

    private int layoutResId;
    private ArrayList<String> items;
    /**
     * Null until the first filtering, then a fixed copy of items. Later additions to the caller's
     * list are not seen by the filter.
     */
    private ArrayList<String> originalItems;

    @Override
    public Object getItem(int position) {
        return getItemAt(position);
    }

    public StringFilterAdapter(Context context, ArrayList<String> items, int layoutResId) {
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
        // The position doubles as the id, so ids change with each filter result.
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Reuses a recycled row when given one; otherwise it inflates layoutResId unattached, and
        // the list attaches it.
        if (convertView == null) {
            LayoutInflater layoutInflater = LayoutInflater.from(getContext());
            convertView = layoutInflater.inflate(layoutResId, parent, false);
        }

        String item = getItemAt(position);

        TextView textView = convertView.findViewById(R.id.default_text_view);
        if (textView != null) {
            assert item != null;
        }

        TextView textView1 = convertView.findViewById(R.id.txt_pdt_name);
        if (textView1 != null && item != null) {
            textView1.setText(item);

        }


        return convertView;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                items = (ArrayList<String>) results.values;

                notifyDataSetChanged();
            }

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {

                FilterResults filterResults = new FilterResults();
                ArrayList<String> tempList = new ArrayList<String>();

                if (originalItems == null) {
                    originalItems = new ArrayList<String>(items);
                }

                // Example: constraint "Li" becomes "li" and keeps "Living room" and "lights" but
                // not "Big light". Matching uses the default locale on both sides.
                if (constraint != null && constraint.length() != 0) {
                    Locale locale = Locale.getDefault();

                    String constraintString = constraint.toString().toLowerCase(locale);
                    for (int i = 0; i < originalItems.size(); i++) {

                        String item = originalItems.get(i);

                        String itemName = item.toLowerCase(locale);
                        if (itemName.startsWith(constraintString)) {
                            tempList.add(item);
                        }
                    }

                    filterResults.count = tempList.size();
                    filterResults.values = tempList;
                } else {
                    // A null or empty constraint publishes originalItems itself, so items becomes
                    // that same list object.
                    filterResults.count = originalItems.size();
                    filterResults.values = originalItems;
                }
                return filterResults;
            }
        };
    }
}
