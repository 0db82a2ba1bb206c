/*
 * Filtering adapter like RemoteItemAdapter, but over plain strings, and it writes each string into
 * a txt_pdt_name view only when the row layout has one. items is the shown list and is replaced by
 * each filter result. allItems is copied from items on the first filter call and used as the full
 * set from then on.
 */
package com.sollaria.haiertvremotecontrol.remotecontrol;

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

public class TextListAdapter extends ArrayAdapter implements Filterable{

    /**
     * The shown list: it starts as the constructor's list and becomes each published filter
     * result.
     */
    private ArrayList<String> items;
    private int layoutId;
    /**
     * Null until the first filter call, then the unfiltered source.
     */
    private ArrayList<String> allItems;

    public TextListAdapter(Context context, ArrayList<String> data, int itemLayoutId) {
        super(context,0,data);
        layoutId = itemLayoutId;
        items = data;

    }



    @Override
    public int getCount() {
        // Reads items rather than ArrayAdapter's own list, so the count follows the last filter.
        return items.size();
    }



    public String getItemAt(int position){
        return items.get(position);
    }


    @Override
    public Object getItem(int position) {
        return getItemAt(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        if (v == null) {
            LayoutInflater li = LayoutInflater.from(getContext());
            v = li.inflate(layoutId, parent, false);

        }
        String item = getItemAt(position);
        TextView name =  v.findViewById(R.id.default_text_view);
        if (name != null) {
            assert item != null;
        }
        TextView name1 =  v.findViewById(R.id.txt_pdt_name);
        // Rows whose layout lacks txt_pdt_name are returned without text.
        if (name1 != null && item !=null) {
            name1.setText(item);
        }
        return v;

    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @SuppressWarnings("unchecked")
            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                items = (ArrayList<String>) results.values;
                notifyDataSetChanged();
            }

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                ArrayList<String> FilteredArrList = new ArrayList<>();

                // The copy is taken before any result has replaced items, so it holds the full
                // list as first given.
                if (allItems == null)
                    allItems = new ArrayList<>(items);

                // A null or empty constraint publishes allItems itself, which restores every
                // entry.
                if (constraint == null || constraint.length() == 0) {
                    results.count = allItems.size();
                    results.values = allItems;
                } else {
                    Locale locale = Locale.getDefault();
                    String constraintLowerCase = constraint.toString().toLowerCase(locale);
                    for (int i = 0; i < allItems.size(); i++) {
                        String item = allItems.get(i);
                        // Case-insensitive prefix match in the default locale: with entries
                        // "Sony", "samsung" and "LG", the constraint "S" keeps the first two.
                        if (item.toLowerCase(locale).startsWith(constraintLowerCase)) {
                            FilteredArrList.add(item);
                        }
                    }
                    results.count = FilteredArrList.size();
                    results.values = FilteredArrList;
                }

                return results;
            }
        };
    }


}
