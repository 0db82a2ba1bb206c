/*
 * Feeds MenuItem rows to a list view and filters them by title prefix. The items field is the list
 * currently shown and backs getCount and getItemAt. The first filter run copies it into allItems,
 * and each later run filters that copy. publishResults then swaps the result into items and
 * redraws. getView reuses or inflates the row layout and fills whichever of the known child views
 * it finds.
 */
package com.sollaria.hisensetvremotecontrol.remotecontrol;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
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

public class MenuItemAdapter extends ArrayAdapter implements Filterable
{
   /**
    * Layout inflated for each new row; it may contain any of default_text_view, image, image1 and
    * txt_pdt_name.
    */
   private int layoutResId;
   private ArrayList<MenuItem> items;
   /**
    * Null until the first filter run; after that it is the full unfiltered list that every later
    * query starts from.
    */
   private ArrayList<MenuItem> allItems;

   @Override
   public Object getItem(int position)
   {
      // Overridden so rows are read from items, which filtering replaces, rather than from
      // ArrayAdapter's own list.
      return this.getItemAt(position);
   }

   public MenuItemAdapter (Context context, ArrayList<MenuItem> items, int layoutResId)
   {
      super(context, 0, items);
      this.layoutResId = layoutResId;

      this.items = items;
   }

    
   @Override
   public int getCount ()
   {
      return items.size();
   }

   public MenuItem getItemAt (int position)
   {
      return this.items.get(position);
   }
   
   @Override
   public long getItemId(int i)
   {
      // The row position doubles as the id, so ids change when the filtered list changes.
      return i;
   }
   
   @Override
   public View getView (int position, View view, ViewGroup parent)
   {
      // A recycled row view is reused as is, so every child view in it has to be set again below.
      if (view == null)
      {
         LayoutInflater inflater = LayoutInflater.from(this.getContext());
         view = inflater.inflate(this.layoutResId, parent, false);
      }

      MenuItem item = this.getItemAt(position);

      TextView textView = view.findViewById(R.id.default_text_view);
      if (textView != null) {
          assert item != null;
          // The title is split on single spaces; a one-word title has no second word to compare.
          List<String> words = new ArrayList<>(Arrays.asList(item.getTitle().split(" ")));
          // Only the first row gets styled text, and only if its second word is exactly "Saved".
          // For example, "12 Saved Remotes" turns index 1, the "2", red and draws "12 " at 17 dp.
          // Such a title has at least six characters (" Saved" is the shortest), so both span
          // ranges stay inside it.
          if (position == 0 && words.size() > 1 && words.get(1).equals("Saved")) {
              textView.setText(item.getTitle(), TextView.BufferType.SPANNABLE);
              // With BufferType.SPANNABLE, getText returns a Spannable that can be styled in
              // place.
              Spannable spannable = (Spannable) textView.getText();
              spannable.setSpan(new ForegroundColorSpan(Color.RED), 1, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

              spannable.setSpan(new AbsoluteSizeSpan(17, true), 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
          } else {
              textView.setText(item.getTitle());
          }
      }

      //If item has icon - apply it
      ImageView imageView = view.findViewById(R.id.image);
      if (imageView != null && item != null)
      {
         if (item.hasIcon())
         {
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(item.getIconResId());

            // The colorPrimaryDark tint is applied to the drawable that was just set.
            int tint = ContextCompat.getColor(this.getContext(), R.color.colorPrimaryDark);
            DrawableCompat.setTint(imageView.getDrawable(), tint);
         }
         else
         {
            imageView.setVisibility(View.GONE);
         }
      }
      imageView = view.findViewById(R.id.image1);
      if (imageView != null && item != null)
      {
          imageView.setImageResource(item.getIconResId());
      }

      textView = view.findViewById(R.id.txt_pdt_name);
      if (textView != null && item != null)
      {
         textView.setText(item.getTitle());
      }


      // Return the completed view to render on screen
      return view;
   }
   
   @Override
   public Filter getFilter()
   {
      // A new Filter is built on each call, but every one of them reads and writes the adapter's
      // allItems and items.
      return new Filter()
      {
         @Override
         protected void publishResults (CharSequence constraint, FilterResults results)
         {

            // Runs on the main thread. For an empty query, items becomes allItems itself, not a
            // copy.
            items = (ArrayList<MenuItem>) results.values;
            notifyDataSetChanged();
         }

         @Override
         protected FilterResults performFiltering (CharSequence constraint)
         {
            FilterResults results = new FilterResults();
            ArrayList<MenuItem> filteredArrayNames = new ArrayList<>();

            if (allItems == null)
            {
               allItems = new ArrayList<>(items);
            }

            if (constraint == null || constraint.length() == 0)

            {
               results.count = allItems.size();
               results.values = allItems;
            } else {

               Locale locale = Locale.getDefault();
               constraint = constraint.toString().toLowerCase(locale);
               for (int i = 0; i < allItems.size(); i++)
               {
                  MenuItem item = allItems.get(i);

                  if (item.getTitle().toLowerCase(locale)
                                  .startsWith(constraint.toString()))
                  {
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
