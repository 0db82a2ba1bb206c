/*
 * Starts HomeActivity from onCreate with STRING_I_NEED set to "0", the same extra key that
 * AdLauncher's launches fill. This screen calls no finish itself.
 */
package com.sollaria.haiertvremotecontrol.remotecontrol;

import android.content.Intent;
import android.os.Bundle;

import com.sollaria.hisensetvremotecontrol.remotecontrol.HomeActivity;

/**
 * Forwards straight to the home screen.
 */

public class RedirectActivity extends android.support.v7.app.AppCompatActivity {

    Intent launchIntent;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        launchIntent = new Intent(this, HomeActivity.class);
        launchIntent.putExtra("STRING_I_NEED", "0");
        startActivity(launchIntent);

    }




    @Override
    public void onResume() {
        super.onResume();

    }

}
