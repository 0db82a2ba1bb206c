/*
 * Shows the main layout with a non-cancelable spinner for four seconds, then opens
 * LauncherActivity and dismisses the spinner.
 */
package com.sollaria.hisensetvremotecontrol.remotecontrol;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;

import com.sollaria.voltasacremotecontrol.R;

public class LoadingActivity extends android.support.v7.app.AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        final ProgressDialog dialog = ProgressDialog.show(this, "", "Setting Up Your Remote...", true);
        // The interval equals the total time, so onTick has nothing to do and onFinish fires once
        // after about 4000 ms.
        new CountDownTimer(4000, 4000) {

            public void onTick(long millisUntilFinished) {

            }

            public void onFinish() {
                // If the user has left and the activity is finishing, nothing is opened and the
                // spinner is left alone.
                if (!LoadingActivity.this.isFinishing()) {
                    startActivity(new Intent(LoadingActivity.this, LauncherActivity.class));
                    // The spinner closes behind the next screen, so it is gone on the way back.
                    dialog.dismiss();
                }
            }
        }.start();

    }

    @Override
    public void onResume() {
        super.onResume();


    }


}
