/*
 * Lets the user type a device model and mail it through an installed email app, together with the
 * phone's manufacturer and model name. Each onStart hands the activity to RateDialogHelper, which
 * may show a rating dialog. Leaving takes two BACK presses within 20 seconds. The first press sets
 * exitPending, shows a toast and runs the rating calls, and a delayed task later clears the flag.
 * The second press finishes the screen and opens HomeActivity.
 */
package com.sollaria.hisensetvremotecontrol.remotecontrol;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.sollaria.voltasacremotecontrol.R;

public class FeedbackActivity extends android.support.v7.app.AppCompatActivity {
    Intent nextIntent;
    RateDialogHelper rateHelper;
    /**
     * Shared by onBackPressed and the delayed reset task, which both run on the main thread.
     */
    boolean exitPending = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_device_model_name);


        rateHelper = new RateDialogHelper(FeedbackActivity.this);


        findViewById(R.id.email).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditText tx = findViewById(R.id.modelNo);
                String deviceModel = tx.getText().toString();
                // The body is built from getDeviceName and whatever text is in the modelNo field
                // at click time, which may be empty.
                sendFeedbackEmail("Device Name : " + getDeviceName() + "\n" + "\n" + getString(R.string.device) + " Model : " + deviceModel, FeedbackActivity.this);
            }
        });
    }

    /**
     * Uses only the passed context and never this activity's own state, so it works with whatever
     * context the caller supplies, as RateDialogHelper does. ACTION_SENDTO with a mailto URI
     * matches only apps that handle mailto links. resolveActivity returns null when there are
     * none, and a toast is shown instead of starting the chooser.
     */
    public void sendFeedbackEmail(String bodyText, Context context) {
        Intent i;
        i = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", context.getString(R.string.email), null));
        i.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.email_title));
        i.putExtra(Intent.EXTRA_TEXT, bodyText);
        if (i.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(Intent.createChooser(i, "Send email..."));
        } else {
            Toast.makeText(context, "You do not have any Email Configured", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Uses the model alone if it already starts with the manufacturer, else prefixes the
     * capitalized manufacturer. For manufacturer "abc", model "abc X1" gives "Abc X1" and model
     * "Z9" gives "Abc Z9". The test is case-sensitive, so model "ABC X1" gives "Abc ABC X1".
     */
    public static String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        if (model.startsWith(manufacturer)) {
            return capitalizeWords(model);
        } else {
            return capitalizeWords(manufacturer) + " " + model;
        }
    }


    /**
     * Upper-cases the first letter at the start or after whitespace. A non-letter leaves the flag
     * set, so "abc 2x" becomes "Abc 2X". Null or empty input is returned unchanged.
     */
    private static String capitalizeWords(String s) {
        if (TextUtils.isEmpty(s)) {
            return s;
        }
        char[] arr = s.toCharArray();
        boolean capitalizeNext = true;
        StringBuilder phrase = new StringBuilder();
        for (char c : arr) {
            if (capitalizeNext && Character.isLetter(c)) {
                phrase.append(Character.toUpperCase(c));
                capitalizeNext = false;
                continue;
            } else if (Character.isWhitespace(c)) {
                capitalizeNext = true;
            }
            phrase.append(c);
        }

        return phrase.toString();
    }

    @Override
    protected void onStart() {
        super.onStart();
        rateHelper.showIfDue(this);
    }

    /**
     * Makes a fixed series of calls on com.a.a.a.f with this activity and literal numbers, flags
     * and strings; the listener it registers shows each string it receives as a short toast.
     */
    public void showRatingDialogs(){
        com.a.a.a.f ratingDialog = com.a.a.a.f.a (this);
        ratingDialog
                .a (0)
                .c (0)
                .b(2);


        ratingDialog.d (true);
        ratingDialog.a ();
        ratingDialog
                .a (new com.a.a.a.b() {
                    @Override
                    public void a(String rating) {
                        Toast.makeText (FeedbackActivity.this, rating, Toast.LENGTH_SHORT).show ();
                    }
                });

        com.a.a.a.f.a (this).
                a ("How do you like our App")
                .b ("LATER_TEXT")
                .c ("NEVER_TEXT")
                .a (false);

        com.a.a.a.f.a (this).
                i ("Thanks You!")
                .j ("Do you like to post the review.")
                .l ("Sure")
                .k ("No Thanks!")
                .c (false);

        com.a.a.a.f.a (this).d ("We're Really Sorry")
                .e ("Could You tell us what problem did you face. It will Help us improve.")
                .f ("Submit")
                .g ("No Thanks!").b (false);


    }
    @Override
    public void onBackPressed() {


        // Second press while the flag is still set: super finishes this activity, then
        // HomeActivity is started.
        if (exitPending) {
            super.onBackPressed();
            nextIntent = new Intent (FeedbackActivity.this, HomeActivity.class);
            startActivity (nextIntent);

             return;
        }

        exitPending = true;
        Toast.makeText (FeedbackActivity.this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show ();

        showRatingDialogs();
        // Handler() binds to the main looper here; after 20000 ms the flag drops, so a later BACK
        // counts as a first press again.
        new Handler().postDelayed (new Runnable () {

            @Override
            public void run() {
                exitPending = false;
            }
        }, 20000);

    }
}
