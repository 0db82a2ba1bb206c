/*
 * Main remote screen with one tab per row of the "fragment_menu_name" table. If the table has no
 * rows, it opens AddRemoteActivity and finishes; otherwise it reads the rows into parallel lists,
 * builds the tabs with RemotePagerAdapter and selects the tab given by the "STRING_I_NEED" extra
 * or the saved state. The selected tab position is stored as a string under the empty key in the
 * "Activity" preferences, and that entry is cleared whenever the screen leads to
 * AddRemoteActivity. AdManager shows an ad ten seconds after create and on the first back press.
 */
package com.sollaria.hisensetvremotecontrol.remotecontrol;

import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import com.sollaria.voltasacremotecontrol.R;

import java.util.ArrayList;

public class PowerActivity extends AppCompatActivity {
    AdManager adManager;
    public DatabaseHelper dbHelper;

    SQLiteDatabase database;

    /**
     * Parallel lists filled by setupFragments, one entry per row, with the last row returned by
     * the query first; index i of each list describes tab i.
     */
    ArrayList<String> remoteNames = new ArrayList<>();
    ArrayList<String> frequencies = new ArrayList<>();
    ArrayList<String> patterns=new ArrayList<>();
    ArrayList<String> devices=new ArrayList<>();

    /**
     * Opened in onCreate before the tab listener exists; the listener writes each tab position
     * through it.
     */
    SharedPreferences.Editor prefsEditor;
    /**
     * Tab index as a string. It may be null or non-numeric, and getSelectedIndex turns both into
     * 0.
     */
    String selectedTab = "0";
    int selectedIndex = 0;
    Intent nextIntent;

    ViewPager pager;
    RemotePagerAdapter pagerAdapter;
    TabLayout tabLayout;
    int currentPage;
    /**
     * True for 20 seconds after a first back press; a second press within that window leaves the
     * screen.
     */
    boolean exitPending = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.power_activity_fragment);
        adManager = new AdManager(PowerActivity.this);
        Intent intent;
        if (savedInstanceState == null) {
            Bundle extras = getIntent().getExtras();
            if (extras == null) {
                selectedTab ="0";
            } else {
                selectedTab = extras.getString("STRING_I_NEED");
            }
        } else {
            // Null when the bundle lacks the key, and getSelectedIndex maps that to 0.
            selectedTab = (String) savedInstanceState.getSerializable("STRING_I_NEED");
        }

        // An empty table means no remote has been added yet, so the screen redirects to
        // AddRemoteActivity instead of building tabs.
        if (getFragmentRowCount() > 0) {
            setupFragments();
            // Resets the stored tab to "0" on every create, before any tab selection writes over
            // it.
            prefsEditor = getSharedPreferences("Activity", MODE_PRIVATE).edit();
            prefsEditor.putString("", "0");
            prefsEditor.apply();
            // onTick does nothing, so only onFinish matters: one ad about 10 seconds after create,
            // skipped if the activity is finishing.
            new CountDownTimer(10000, 20000) {
                @Override
                public void onTick(long l) {
                }

                @Override
                public void onFinish() {
                    if (!isFinishing()){
                    adManager.showAd(PowerActivity.this);
                    }
                }
            }.start();
        }
        else
        {
             intent = new Intent(this, AddRemoteActivity.class);
            startActivity(intent);
            finish();
        }
    }

    /**
     * moveToLast followed by moveToPrevious walks the cursor backwards, so tab 0 is the last row
     * returned. Every row gets the same fixed frequency "34000" and the same pattern string; only
     * the name and the device come from the table.
     */
    private void setupFragments() {

        dbHelper = new DatabaseHelper(this);

        database=dbHelper.getWritableDatabase();

        String[] all_columns=new String[]{"_id","remote_fragment","device"};
        Cursor cursor=database.query("fragment_menu_name",all_columns,"_ID",null,null,null,null);

        // This guard keeps moveToLast and getString off an empty cursor.
        if(cursor.getCount() > 0) {
            cursor.moveToLast();
            remoteNames.add(cursor.getString(cursor.getColumnIndex("remote_fragment")));
            frequencies.add("34000");
            patterns.add("127 63 16 16 16 48 16 16 16 16 16 16 16 16 16 16 16 16 16 16 16 16 16 16 16 16 16 16 16 48 16 16 16 16 16 16 16 16 16 16 16 16 16 16 16 16 16 16 16 48 16 16 16 16 16 16 16 16 16 16 16 16 16 16 16 16 16 16 16 48 16 16 16 16 16 16 16 16 16 16 16 16 16 16 16 48 16 16 16 16 16 16 16 16 16 16 16 48 16 2714");
            devices.add(cursor.getString(cursor.getColumnIndex("device")));


            while (cursor.moveToPrevious()){
                remoteNames.add(cursor.getString(cursor.getColumnIndex("remote_fragment")));
                frequencies.add("34000");
                patterns.add("127 63 16 16 16 48 16 16 16 16 16 16 16 16 16 16 16 16 16 16 16 16 16 16 16 16 16 16 16 48 16 16 16 16 16 16 16 16 16 16 16 16 16 16 16 16 16 16 16 48 16 16 16 16 16 16 16 16 16 16 16 16 16 16 16 16 16 16 16 48 16 16 16 16 16 16 16 16 16 16 16 16 16 16 16 48 16 16 16 16 16 16 16 16 16 16 16 48 16 2714");
                devices.add(cursor.getString(cursor.getColumnIndex("device")));
            }

            cursor.close();
        }
        database.close();

        pager = findViewById(R.id.vpPager);
            // Keeps up to ten pages on each side of the current one alive, so their fragments are
            // not rebuilt while swiping.
            pager.setOffscreenPageLimit(10);
        tabLayout = findViewById(R.id.pager_header);

        currentPage = pager.getCurrentItem();

        pagerAdapter = new RemotePagerAdapter(getSupportFragmentManager(), remoteNames, frequencies, patterns,
                "test",devices);

        pager.setCurrentItem(getSelectedIndex());

        pager.setAdapter(pagerAdapter);

        tabLayout.setupWithViewPager(pager);

        // This second call is the one that takes effect, because before setAdapter the pager has
        // no pages to move to. ViewPager clamps an index past the last tab to the last tab.
        pager.setCurrentItem(getSelectedIndex());

        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // shared preferences to save current tab
                prefsEditor.putString("", tab.getPosition() + "");
                prefsEditor.apply();
                Log.v("PowerActivity", ">>>>>>" + tab.getPosition());

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Reselecting a tab stores its position just as selecting it does.
                prefsEditor.putString("", tab.getPosition() + "");
                prefsEditor.apply();
            }
        });

    }

    /**
     * Two-step exit. The first press sets exitPending, shows a hint and an ad. A second press
     * within 20 seconds finishes this screen, clears the stored tab and opens AddRemoteActivity.
     */
    @Override
    public void onBackPressed() {
        if (exitPending) {
            super.onBackPressed();
            nextIntent = new Intent(PowerActivity.this, AddRemoteActivity.class);
            clearSavedActivity();
            startActivity(nextIntent);
        }else {
            exitPending = true;
            Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();
            adManager.showAd(PowerActivity.this);
            // Runs on the main looper and clears exitPending after 20 seconds, so a late second
            // press counts as a first press again.
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    exitPending = false;
                }
            }, 20000);
        }
    }

    /**
     * Putting null is treated by SharedPreferences as removing the entry under the empty key.
     */
    public void clearSavedActivity() {
        SharedPreferences.Editor editor = getSharedPreferences("Activity", MODE_PRIVATE).edit();
        editor.putString("", null);
        editor.apply();

    }

    /**
     * Also stores its result in selectedIndex. Any parse failure, including on null, gives 0. For
     * example, "2" gives 2, while "abc" or null gives 0.
     */
    public int getSelectedIndex() {

        try {
            selectedIndex = Integer.parseInt(selectedTab);
        } catch (Exception e) {
            selectedIndex= 0;
        }

        return selectedIndex;
    }

    /**
     * Runs the same query as setupFragments only to count the rows, opening and closing its own
     * database. It replaces dbHelper and database, which setupFragments then sets again.
     */
    public int getFragmentRowCount(){
        dbHelper = new DatabaseHelper(this);
        database = dbHelper.getReadableDatabase();
        String[] all_columns = new String[]{"_id", "remote_fragment", "device"};
        Cursor cursor = database.query("fragment_menu_name", all_columns, "_ID", null, null, null, null);
        int row_count = cursor.getCount();
        cursor.close();
        database.close();
        return row_count;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.chekable_menu, menu);
        return true;
    }

    /**
     * Add_new_remote clears the stored tab, opens AddRemoteActivity and then falls through to the
     * superclass. Vibration toggles the check mark and saves the new state as "checkbox" in the
     * "Vibration" preferences.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.Add_new_remote) {

            Intent new_remote_intent = new Intent(PowerActivity.this, AddRemoteActivity.class);
            clearSavedActivity();
            startActivity(new_remote_intent);
        }
        if (id == R.id.Vibration){
            // The menu does not toggle checkable items on its own, so the state is flipped here
            // before it is read back and saved.
            item.setChecked(!item.isChecked());
            SharedPreferences.Editor editor = getSharedPreferences("Vibration", MODE_PRIVATE).edit();
            editor.putBoolean("checkbox", item.isChecked());
            editor.apply();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onStart() {
        super.onStart();


    }


    @Override
    protected void onPause() {
        super.onPause();


    }


    /**
     * Up navigation opens AddRemoteActivity with the stored tab cleared, without finishing this
     * screen; returning true marks the event as handled.
     */
    @Override
    public boolean onSupportNavigateUp() {
        nextIntent = new Intent(PowerActivity.this, AddRemoteActivity.class);
        clearSavedActivity();
        startActivity(nextIntent);
        return true;
    }

}
