package com.sollaria.sharptvremote.remotecontrol;

import android.content.Intent;
import android.os.Bundle;

import com.sollaria.hisensetvremotecontrol.remotecontrol.HomeActivity;

/**
 * Forwards at once to HomeActivity with "STRING_I_NEED" set to "0". It sets no layout and does
 * not finish itself.
 */
public class LauncherActivity extends android.support.v7.app.AppCompatActivity {
    Intent nextIntent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        nextIntent = new Intent(this, HomeActivity.class);
        // Saving the string extra to the intent
        nextIntent.putExtra("STRING_I_NEED", "0");
        // startActivity with the intent
        startActivity(nextIntent);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

}
