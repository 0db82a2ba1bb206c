/*
 * Shows a spinner over the splash layout for four seconds, then opens RedirectActivity and closes
 * both the spinner and itself.
 */
package com.sollaria.haiertvremotecontrol.remotecontrol;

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
        // onTick is empty; only onFinish acts, once 4000 ms have passed.
        new CountDownTimer(4000, 4000) {

            public void onTick(long millisUntilFinished) {
            }

            public void onFinish() {

                // If the screen is already finishing, for example after back was pressed,
                // RedirectActivity is not started.
                if (!isFinishing()) {
                    Intent i = new Intent(SplashActivity.this, RedirectActivity.class);
                    startActivity(i);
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
