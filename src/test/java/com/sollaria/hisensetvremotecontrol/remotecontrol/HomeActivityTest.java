/*
 * Robolectric tests of the home menu and its row adapters. The home screen must show three rows, a
 * first title with one colour span, a visible banner, and taps that start each target with tab
 * "0". Three menu adapters from different packages must each draw an entry without an icon and
 * then reuse that same row for an entry with one.
 */
package com.sollaria.hisensetvremotecontrol.remotecontrol;

import android.content.Context;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.sollaria.voltasacremotecontrol.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

import static com.sollaria.hisensetvremotecontrol.remotecontrol.Screens.*;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @Test
    public void homeListsThreeItemsAndEachTapOpensItsTarget() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idle(100);
        ListView list = home.findViewById(R.id.home_list);

        // Counts the rows actually laid out, not the adapter's size.
        assertEquals(3, list.getChildCount());
        TextView first = list.getChildAt(0).findViewById(R.id.default_text_view);
        assertEquals("My Saved Remotes", first.getText().toString());
        Spanned title = (Spanned) first.getText();
        // Exactly one ForegroundColorSpan must cover the one-word first title.
        assertEquals(1, title.getSpans(0, title.length(), ForegroundColorSpan.class).length);
        assertEquals(View.VISIBLE, home.findViewById(R.id.facebook_banner_container).getVisibility());

        Class<?>[] targets = {LoadingActivity.class, AddRemoteActivity.class, FeedbackActivity.class};
        // Checks targets in menu order: position i must start targets[i], with "0" in
        // STRING_I_NEED.
        for (int i = 0; i < targets.length; i++) {
            list.performItemClick(list.getChildAt(i), i, i);
            Intent next = assertStarted(home, targets[i]);
            assertEquals("0", next.getStringExtra("STRING_I_NEED"));
        }
    }

    @Test
    public void menuAdaptersTakeAOneWordFirstTitleAndShowTheIconOfARecycledRow() {
        Context context = RuntimeEnvironment.getApplication();
        // "Remotes" has no icon, while "Add" passes splash_frame_1 as its icon; every adapter gets
        // the same two entries.
        assertRowsDraw(new MenuItemAdapter(context, new ArrayList<>(Arrays.asList(
                new MenuItem("Remotes", HomeActivity.class),
                new MenuItem("Add", R.drawable.splash_frame_1, AddRemoteActivity.class))), R.layout.home_item));
        assertRowsDraw(new com.sollaria.haiertvremotecontrol.remotecontrol.RemoteItemAdapter(context, new ArrayList<>(Arrays.asList(
                new com.sollaria.haiertvremotecontrol.remotecontrol.RemoteItem("Remotes", HomeActivity.class),
                new com.sollaria.haiertvremotecontrol.remotecontrol.RemoteItem("Add", R.drawable.splash_frame_1, AddRemoteActivity.class))),
                R.layout.home_item));
        assertRowsDraw(new com.sollaria.sharptvremote.remotecontrol.MenuEntryAdapter(context, new ArrayList<>(Arrays.asList(
                new com.sollaria.sharptvremote.remotecontrol.MenuEntry("Remotes", HomeActivity.class),
                new com.sollaria.sharptvremote.remotecontrol.MenuEntry("Add", R.drawable.splash_frame_1, AddRemoteActivity.class))),
                R.layout.home_item));
    }

    /** Draws row 0 (no icon) into a row with an image, then recycles that row for row 1 (an icon). */
    private static void assertRowsDraw(ArrayAdapter<?> adapter) {
        // The row is built by hand with the ids the adapters look up. No layout is inflated, and
        // the very same title and icon views can be inspected after each getView call.
        LinearLayout row = new LinearLayout(adapter.getContext());
        TextView title = new TextView(adapter.getContext());
        title.setId(R.id.default_text_view);
        ImageView icon = new ImageView(adapter.getContext());
        icon.setId(R.id.image);
        row.addView(title);
        row.addView(icon);

        adapter.getView(0, row, null);
        assertEquals("Remotes", title.getText().toString());
        // Drawing an entry without an icon must hide the image view.
        assertEquals(View.GONE, icon.getVisibility());
        adapter.getView(1, row, null);
        // The GONE left over from the first entry must be reversed, so an adapter that only ever
        // hides the icon fails here.
        assertEquals(View.VISIBLE, icon.getVisibility());
    }
}
