/*
 * Binds MenuEntry rows to a given layout and filters them by name prefix. entries is what the list
 * shows; the first filter call copies it into allEntries, and each later filter searches that copy
 * and swaps entries for the result. getView fills whichever of the known views the layout
 * contains, so one adapter serves several row layouts.
 */
package com.sollaria.sharptvremote.remotecontrol;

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

@SuppressWarnings("unchecked")
public class MenuEntryAdapter extends ArrayAdapter implements Filterable {

    private int layoutResId;
    /**
     * Rows currently shown. Each published filter result replaces this list, so getCount and
     * getItem follow the filter.
     */
    private ArrayList<MenuEntry> entries;
    /**
     * Null until the first filtering, then a copy of the list shown at that time. Later changes to
     * the caller's list are not seen by the filter.
     */
    private ArrayList<MenuEntry> allEntries;

    @Override
    public Object getItem(int position) {
        return getEntryAt(position);
    }

    public MenuEntryAdapter(Context context, ArrayList<MenuEntry> entries, int layoutResId) {
        // ArrayAdapter receives the list as well, but getCount, getItem and getView here read
        // entries instead.
        super(context, 0, entries);
        this.layoutResId = layoutResId;
        this.entries = entries;
    }

    @Override
    public int getCount() {
        return entries.size();
    }

    public MenuEntry getEntryAt(int position) {
        return entries.get(position);
    }

    @Override
    public long getItemId(int i) {
        // The id is the position, so ids shift whenever the filter changes the list.
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        String[] array;
        List<String> arrayList;
        // Reuses a recycled row when the list passes one. Otherwise it inflates layoutResId
        // without attaching it, because the list attaches rows itself.
        if (convertView == null) {
            LayoutInflater layoutInflater = LayoutInflater.from(getContext());
            convertView = layoutInflater.inflate(layoutResId, parent, false);
        }

        MenuEntry entry = getEntryAt(position);

        TextView textView = convertView.findViewById(R.id.default_text_view);
        if (textView != null) {
            assert entry != null;

            array = entry.getName().split(" ");
            arrayList = new ArrayList<String>(Arrays.asList(array));

            // The first entry is highlighted when its second word is "Saved"
            if (position == 0 && arrayList.size() > 1 && arrayList.get(1).equals("Saved")) {
                textView.setText(entry.getName(), TextView.BufferType.SPANNABLE);
                Spannable span = (Spannable) textView.getText();
                // Spans count characters, not words. For "My Saved Remotes", character 1 ('y')
                // turns red and the first three characters "My " become 17 dp. Having a second
                // word "Saved" means the name has at least six characters, so these offsets stay
                // in range.
                span.setSpan(new ForegroundColorSpan(Color.RED), 1, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                span.setSpan(new AbsoluteSizeSpan(17, true), 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else
                textView.setText(entry.getName());

        }


        ImageView imageView = convertView.findViewById(R.id.image);

        if (imageView != null && entry != null) {
            if (entry.hasIcon()) {
                imageView.setVisibility(View.VISIBLE);
                imageView.setImageResource(entry.getIconRes());
                android.support.v4.graphics.drawable.DrawableCompat.setTint(imageView.getDrawable(), ContextCompat.getColor(getContext(), R.color.colorPrimaryDark));
            } else {
                // GONE also removes the icon's space from the row layout.
                imageView.setVisibility(View.GONE);
            }
        }
        ImageView imageView1 = convertView.findViewById(R.id.image1);

        if (imageView1 != null && entry != null) {
            imageView1.setImageResource(entry.getIconRes());
        }

        TextView textView1 = convertView.findViewById(R.id.txt_pdt_name);
        if (textView1 != null && entry != null) {
            textView1.setText(entry.getName());
        }
        return convertView;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // The displayed list is replaced. With an empty constraint this becomes the same
                // object as allEntries.
                entries = (ArrayList<MenuEntry>) results.values;

                notifyDataSetChanged();
            }

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {

                FilterResults filterResults = new FilterResults();
                ArrayList<MenuEntry> tempList = new ArrayList<MenuEntry>();

                // Copying once lets later filters start from the full list rather than from the
                // last result.
                if (allEntries == null) {
                    allEntries = new ArrayList<MenuEntry>(entries);
                }

                if (constraint != null && constraint.length() != 0) {
                    Locale locale = Locale.getDefault();

                    String constraintString = constraint.toString().toLowerCase(locale);
                    for (int i = 0; i < allEntries.size(); i++) {

                        MenuEntry entry = allEntries.get(i);

                        String itemName = entry.getName().toLowerCase(locale);
                        if (itemName.startsWith(constraintString)) {
                            tempList.add(entry);
                        }
                    }

                    filterResults.count = tempList.size();
                    filterResults.values = tempList;
                } else {
                    filterResults.count = allEntries.size();
                    filterResults.values = allEntries;
                }
                return filterResults;
            }
        };
    }
}
