/*
 * Adapter that shows RemoteItem rows in any of several row layouts and filters them by name
 * prefix. items is the list on screen and the one that getCount, getItem and getView read.
 * allItems is a copy of items taken on the first filtering and kept as the full set afterwards.
 * Each filter result replaces items, so after the first filter, later changes to the list passed
 * in are not shown. getView fills only the views the layout contains, since each lookup is
 * null-checked.
 */
package com.sollaria.haiertvremotecontrol.remotecontrol;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.sollaria.voltasacremotecontrol.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class RemoteItemAdapter extends ArrayAdapter implements Filterable {

    /**
     * The list being shown: the constructor's list at first, then whatever the last filter
     * published.
     */
    private ArrayList<RemoteItem> items;
    private int layoutId;
    /**
     * Null until the first filter call; from then on the unfiltered source for all filtering.
     */
    private ArrayList<RemoteItem> allItems;

    public RemoteItemAdapter(Context context, ArrayList<RemoteItem> data, int itemLayoutId) {
        super(context, 0, data);
        layoutId = itemLayoutId;
        items = data;

    }





    @Override
    public int getCount() {
        // Counts items, not the list held by ArrayAdapter, so the count follows the filter.
        return items.size();
    }



    public RemoteItem getItemAt(int position) {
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

        RemoteItem item = getItemAt(position);
        TextView name = v.findViewById(R.id.default_text_view);
        if (name != null) {
                assert item != null;
            // Splits the name on single spaces; a one-word name has no second word to compare.
            List<String> list = new ArrayList<String>(Arrays.asList(item.getName().split(" ")));
            // Only the first row is styled, and only when its second space-separated word is
            // exactly "Saved". Such a name has at least 6 characters, so the spans below are in
            // range. For "My Saved", the "y" turns red and "My " is drawn at 17dp.
            if (position == 0 && list.size() > 1 && list.get(1).equals("Saved")) {
                name.setText(item.getName(), TextView.BufferType.SPANNABLE);
                // BufferType.SPANNABLE makes getText return a Spannable, which the cast relies on.
                Spannable str = (Spannable) name.getText();
                str.setSpan(new ForegroundColorSpan(Color.RED), 1, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                str.setSpan(new AbsoluteSizeSpan(17, true), 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                name.setText(item.getName());
            }
        }
        ImageView image = v.findViewById(R.id.image);
        if (image != null && item !=null) {
                // Visibility is set in both branches, so a recycled row never keeps the icon state
                // of the item it showed before.
                if (item.hasIcon()) {
                    image.setVisibility(View.VISIBLE);
                    image.setImageResource(item.getIconRes());
                    android.support.v4.graphics.drawable.DrawableCompat.setTint(image.getDrawable(), ContextCompat.getColor(getContext(), R.color.colorPrimaryDark));
                } else {
                    image.setVisibility(View.GONE);
                }
        }
        // image1 and txt_pdt_name get the icon id and the plain name without the visibility, tint
        // or span handling above.
        ImageView image1 = v.findViewById(R.id.image1);
        if (image1 != null && item !=null) {
                image1.setImageResource(item.getIconRes());
        }
        TextView name1 = v.findViewById(R.id.txt_pdt_name);
        if (name1 != null && item !=null) {
                name1.setText(item.getName());
        }
        return v;

    }

        @Override
        public Filter getFilter (){
            return new Filter() {
                @SuppressWarnings("unchecked")
                @Override
                protected void publishResults(CharSequence constraint, FilterResults results) {
                    // Runs on the UI thread after performFiltering. items becomes the published
                    // list itself, which is allItems when the constraint is empty.
                    items = (ArrayList<RemoteItem>) results.values;
                    notifyDataSetChanged();
                }

                @Override
                protected FilterResults performFiltering(CharSequence constraint) {
                    // performFiltering runs on a worker thread. The first call copies items into
                    // allItems before any filter result has replaced items.
                    FilterResults results = new FilterResults();
                    ArrayList<RemoteItem> FilteredArrList = new ArrayList<>();

                    if (allItems == null)
                        allItems = new ArrayList<>(items);

                    if (constraint == null || constraint.length() == 0) {
                        results.count = allItems.size();
                        results.values = allItems;
                    } else {
                        Locale locale = Locale.getDefault();
                        // The match is a case-insensitive prefix test on the whole name in the
                        // default locale: "so" keeps "Sony TV" and "SONY" but not "Xsony".
                        String constraintLowerCase = constraint.toString().toLowerCase(locale);
                        for (int i = 0; i < allItems.size(); i++) {
                            RemoteItem item = allItems.get(i);
                            if (item.getName().toLowerCase(locale).startsWith(constraintLowerCase)) {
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
