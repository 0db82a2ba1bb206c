/*
 * Forwards straight to PowerActivity, passing the string "0" under the key STRING_I_NEED; it does
 * not call finish, so it stays beneath PowerActivity on the back stack.
 */
package com.sollaria.hisensetvremotecontrol.remotecontrol;

import android.content.Intent;
import android.os.Bundle;

public class LauncherActivity extends android.support.v7.app.AppCompatActivity {
    Intent launchIntent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        launchIntent = new Intent(LauncherActivity.this, PowerActivity.class);
        launchIntent.putExtra("STRING_I_NEED", "0");
        startActivity(launchIntent);
    }

    @Override
    public void onResume() {
        super.onResume();


    }
}
