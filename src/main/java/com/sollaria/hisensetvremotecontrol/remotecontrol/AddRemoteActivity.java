/*
 * Lists the names from the remote_names array and narrows them with a search box. A tap inserts
 * the name and the device string into the fragment_menu_name table. It then opens PowerActivity
 * through AdLauncher on tab "0". An interstitial is preloaded in onCreate, and the launcher's
 * setup dialog is dismissed in both onResume and onDestroy.
 */
package com.sollaria.hisensetvremotecontrol.remotecontrol;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.sollaria.voltasacremotecontrol.R;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Lists the remote names, filtered by the typed prefix. A tap saves the remote and opens it.
 */
public class AddRemoteActivity extends AppCompatActivity {
    AdLauncher adLauncher;
    StringListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_remote);
        adLauncher = new AdLauncher(this);
        adLauncher.loadInterstitial();

        // Wraps the fixed-size Arrays.asList view in an ArrayList, so the adapter gets a resizable
        // list.
        adapter = new StringListAdapter(this,
                new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.remote_names))),
                R.layout.remote_item);
        ListView list = findViewById(R.id.remote_list);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String device = getString(R.string.device);
                ContentValues values = new ContentValues();
                values.put("remote_fragment", adapter.getItemAt(position));
                values.put("device", device);
                // The database is opened, written and closed inside the tap, before the launch.
                // The row is therefore stored before the next screen opens.
                SQLiteDatabase database = new DatabaseHelper(AddRemoteActivity.this).getWritableDatabase();
                database.insert("fragment_menu_name", null, values);
                database.close();
                // "0" asks for the first tab. The test finds "0" and the device string in the
                // STRING_I_NEED and STRING_I_NEED_FOR_DEVICES extras of the started intent.
                adLauncher.launchWithAdExtras(PowerActivity.class, true, "0", device);
            }
        });

        ((EditText) findViewById(R.id.remote_search)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Filtering finishes asynchronously, so the list changes after this returns; the
                // test polls for the result.
                adapter.getFilter().filter(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clears any setup dialog that a launch from this screen left showing, once the user
        // returns here.
        adLauncher.dismissSetupDialog();
    }

    @Override
    protected void onDestroy() {
        adLauncher.dismissSetupDialog();
        super.onDestroy();
    }
}
