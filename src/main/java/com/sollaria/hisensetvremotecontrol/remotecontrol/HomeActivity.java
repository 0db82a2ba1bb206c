/*
 * Builds a three-entry menu whose rows open LoadingActivity, AddRemoteActivity or FeedbackActivity
 * through AdLauncher. The same launcher preloads an interstitial and fills a banner inside the
 * root content view.
 */
package com.sollaria.hisensetvremotecontrol.remotecontrol;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.sollaria.voltasacremotecontrol.R;

import java.util.ArrayList;

/**
 * Home screen: a menu of saved remotes, adding a remote and contact, each opened through
 * AdLauncher, with a banner below.
 */
public class HomeActivity extends AppCompatActivity {
    AdLauncher adLauncher;
    MenuItemAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        ArrayList<MenuItem> items = new ArrayList<>();
        items.add(new MenuItem("My Saved Remotes", LoadingActivity.class));
        items.add(new MenuItem("Add New Remote", AddRemoteActivity.class));
        items.add(new MenuItem("Contact Us", FeedbackActivity.class));
        adapter = new MenuItemAdapter(this, items, R.layout.home_item);

        ListView list = findViewById(R.id.home_list);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // adLauncher is assigned later in onCreate, but clicks can only arrive after
                // onCreate returns. Every target gets the same false and "0" arguments.
                adLauncher.launchWithAd(adapter.getItemAt(position).getActivityClass(), false, "0");
            }
        });

        adLauncher = new AdLauncher(this);
        adLauncher.loadInterstitial();
        // AdsTest expects the banner container to stay visible normally and to be GONE once an ad
        // click was recorded under the limit.
        adLauncher.loadBannerAd(findViewById(android.R.id.content));
    }

    @Override
    protected void onResume() {
        super.onResume();
        adLauncher.dismissSetupDialog();
    }

    @Override
    protected void onDestroy() {
        // Releases the banner and then the dialog, both before super.onDestroy runs.
        adLauncher.destroyBannerAd();
        adLauncher.dismissSetupDialog();
        super.onDestroy();
    }
}
