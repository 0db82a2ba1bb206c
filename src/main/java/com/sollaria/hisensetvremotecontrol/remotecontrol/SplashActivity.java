/*
 * Runs once at startup. It checks that the bundled database opens, records in preferences whether
 * the device has an IR emitter, and starts the window background animation; after one second it
 * opens HomeActivity and finishes. The "IrC" file holds a boolean and the "Ads" file an int, both
 * under the key "nmmber". The emitter check runs only while the IrC flag is false, and the Ads
 * value is written only while it is still 0.
 */
package com.sollaria.hisensetvremotecontrol.remotecontrol;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
import android.hardware.ConsumerIrManager;
import android.os.Bundle;
import android.os.Handler;

import java.util.ArrayList;
import java.util.Random;

public class SplashActivity extends android.support.v7.app.AppCompatActivity {

    ConsumerIrManager irManager;

    /**
     * Bounds, both inclusive, for randomCount.
     */
    int minValue = 1;
    int maxValue = 3;
    int randomCount;

    SharedPreferences prefs;
    static Boolean irChecked = false;
    static Boolean adsEnabled = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // True once an emitter was found on an earlier launch; in that case the detection block
        // below is skipped entirely.
        SharedPreferences pf = getSharedPreferences("IrC",
                Activity.MODE_PRIVATE);
        final Boolean irc = pf.getBoolean("nmmber", false);
        try {

            DatabaseManager db = DatabaseManager
                    .getInstance(SplashActivity.this);
            // Opening makes the helper create or copy the database, and it is closed again right
            // away.
            db.openDatabase();
            db.closeDatabase();

            ArrayList<String> testDevices = new ArrayList<>();
            testDevices.add("com.mopub.mobileads.VungleRewardedVideo");


            prefs = getSharedPreferences("Ads", Activity.MODE_PRIVATE);
            // 0 means no value yet. The branches below write 1 when an emitter exists and 2 when
            // none does, and no code here changes a nonzero value.
            final int freetoken = prefs.getInt("nmmber", 0);

            irManager = (ConsumerIrManager) getSystemService(Context.CONSUMER_IR_SERVICE);

            if (!irc) {

                assert irManager != null;
                if (irManager.hasIrEmitter()) {

                    SharedPreferences.Editor editor = getSharedPreferences(
                            "IrC", Activity.MODE_PRIVATE).edit();
                    editor.putBoolean("nmmber", true);
                    editor.apply();

                    if (freetoken == 0) {

                        SharedPreferences.Editor editor1 = getSharedPreferences(
                                "Ads", Activity.MODE_PRIVATE).edit();
                        editor1.putInt("nmmber", 1);
                        editor1.apply();
                    }
                } else {


                    SharedPreferences.Editor editor = getSharedPreferences(
                            "IrC", Activity.MODE_PRIVATE).edit();
                    editor.putBoolean("nmmber", false);
                    editor.apply();

                    Random rn = new Random();
                    // nextInt(3) gives 0 to 2, so after adding 1 randomCount is 1, 2 or 3.
                    randomCount = rn.nextInt(maxValue - minValue + 1) + minValue;

                    if (freetoken == 0) {

                        SharedPreferences.Editor editor1 = getSharedPreferences(
                                "Ads", Activity.MODE_PRIVATE).edit();
                        editor1.putInt("nmmber", 2);
                        editor1.apply();
                    }

                }
            }


            // If the decor background is null or not an AnimationDrawable, this throws and control
            // goes to the catch below.
            final AnimationDrawable mAnimationDrawable = (AnimationDrawable) getWindow()
                    .getDecorView().getBackground();
            mAnimationDrawable.start();


            // Posted on the main looper; finish removes the splash, so BACK from HomeActivity does
            // not return here.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent(SplashActivity.this, HomeActivity.class);
                    startActivity(intent);
                    finish();
                }
            }, 1000);

        } catch (Exception e) {

            // On any failure the IR flag is reset, so the check runs again next launch, and
            // HomeActivity opens at once, with the splash off the back stack.
            SharedPreferences.Editor editor = getSharedPreferences(
                    "IrC", Activity.MODE_PRIVATE).edit();
            editor.putBoolean("nmmber", false);
            editor.apply();
            startActivity(new Intent(SplashActivity.this, HomeActivity.class));
            finish();
        }
    }

}
