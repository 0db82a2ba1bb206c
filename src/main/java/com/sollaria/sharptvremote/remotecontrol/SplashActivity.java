/*
 * Shows the main layout with a setup spinner for four seconds, then opens LauncherActivity and
 * closes itself.
 */
package com.sollaria.sharptvremote.remotecontrol;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;

import com.sollaria.voltasacremotecontrol.R;

public class SplashActivity extends android.support.v7.app.AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        final ProgressDialog dialog = ProgressDialog.show(SplashActivity.this, "", "Setting Up Your Remote...", true);
        // The interval equals the total time, so only onFinish matters, and it fires after 4000
        // ms.
        new CountDownTimer(4000, 4000) {

            @Override
            public void onTick(long l) {

            }

            @Override
            public void onFinish() {
                // isFinishing is true when the splash is already closing, for example after a back
                // press; then no screen opens.
                if (!isFinishing()) {
                    startActivity(new Intent(SplashActivity.this, LauncherActivity.class));
                    // The spinner and the splash close behind the next screen, so back does not
                    // return to them.
                    dialog.dismiss();
                    finish();
                }
            }
        }.start();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

}
