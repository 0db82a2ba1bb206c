/*
 * Robolectric tests for AddRemoteActivity. A tap on the fourth name must store exactly one row
 * with that name and "TV", then start PowerActivity with tab "0" and the device extra. Typing in
 * the search box must narrow the list by case-insensitive prefix.
 */
package com.sollaria.hisensetvremotecontrol.remotecontrol;

import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.sollaria.voltasacremotecontrol.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.sollaria.hisensetvremotecontrol.remotecontrol.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AddRemoteActivityTest {

    @Test
    public void tappingANameSavesItAndOpensItsRemote() {
        AddRemoteActivity screen = Robolectric.buildActivity(AddRemoteActivity.class).setup().get();
        // Runs pending main-thread work first, so the list has laid out the row that getChildAt(3)
        // returns.
        idle(100);
        ListView list = screen.findViewById(R.id.remote_list);

        // Position and id are both 3, the fourth entry, which the assertions below expect to be
        // "Living Room TV".
        list.performItemClick(list.getChildAt(3), 3, 3);

        Cursor rows = new DatabaseHelper(RuntimeEnvironment.getApplication()).getReadableDatabase()
                .rawQuery("SELECT remote_fragment, device FROM fragment_menu_name", null);
        assertTrue(rows.moveToFirst());
        assertEquals("Living Room TV", rows.getString(0));
        assertEquals("TV", rows.getString(1));
        // A count of one shows the tap inserted exactly once into a table that started empty.
        assertEquals(1, rows.getCount());
        rows.close();
        Intent next = assertStarted(screen, PowerActivity.class);
        assertEquals("0", next.getStringExtra("STRING_I_NEED"));
        assertEquals("TV", next.getStringExtra("STRING_I_NEED_FOR_DEVICES"));
    }

    @Test
    public void typingFiltersNamesByPrefixIgnoringCase() throws Exception {
        AddRemoteActivity screen = Robolectric.buildActivity(AddRemoteActivity.class).setup().get();
        EditText search = screen.findViewById(R.id.remote_search);
        ListAdapter adapter = ((ListView) screen.findViewById(R.id.remote_list)).getAdapter();

        // "b" matches "Bedroom TV" and "Big Screen" in array order, and "LI" still matches despite
        // its case. "zz" matches nothing, and the empty string brings back all five names.
        assertEquals(Arrays.asList("Bedroom TV", "Big Screen"), typeAndList(search, adapter, "b", 2));
        assertEquals(Arrays.asList("Living Room TV"), typeAndList(search, adapter, "LI", 1));
        assertEquals(Arrays.asList(), typeAndList(search, adapter, "zz", 0));
        assertEquals(5, typeAndList(search, adapter, "", 5).size());
    }

    /** The filter runs on its own thread: wait for its result to reach the list. */
    private static List<Object> typeAndList(EditText search, ListAdapter adapter, String text, int expected)
            throws InterruptedException {
        search.setText(text);
        // Polls up to 200 times at 10 ms, about two seconds, and stops once the count matches. A
        // count that never matches is not failed here; it is left to the caller's assertion.
        for (int i = 0; i < 200 && adapter.getCount() != expected; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        List<Object> shown = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            shown.add(adapter.getItem(i));
        }
        return shown;
    }
}
