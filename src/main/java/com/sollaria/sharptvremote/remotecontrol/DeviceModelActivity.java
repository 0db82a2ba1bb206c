/*
 * Lets the user type a device model number and e-mail it, together with the phone's maker and
 * model, to the address in R.string.email. The email button reads the model field on each tap and
 * passes the built text to sendEmail. sendEmail opens a chooser, or shows a toast when no app can
 * take the mailto intent. Back needs two presses within 20 seconds, and the first press also shows
 * the rating prompt; each onStart offers RateAppDialog.
 */
package com.sollaria.sharptvremote.remotecontrol;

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

import com.sollaria.hisensetvremotecontrol.remotecontrol.HomeActivity;
import com.sollaria.voltasacremotecontrol.R;

public class DeviceModelActivity extends android.support.v7.app.AppCompatActivity {
    Intent nextIntent;
    RateAppDialog rateDialog;
    boolean exitPending = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_device_model_name);
        rateDialog = new RateAppDialog(this);

        final View.OnClickListener emailClicked = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EditText editText = findViewById(R.id.modelNo);
                String deviceModel = editText.getText().toString();
                // Example: device name "Maker X1" and model "ab12" give "Device Name : Maker X1",
                // a blank line, then the R.string.device text followed by " Model : ab12".
                String body = "Device Name : " + getDeviceName() + "\n\n" + getString(R.string.device) + " Model : " + deviceModel;

                sendEmail(body, DeviceModelActivity.this);
            }
        };

        findViewById(R.id.email).setOnClickListener(emailClicked);
    }

    /**
     * Uses only its context argument and none of this activity's state, which is how RateAppDialog
     * can call it on a new, unstarted instance. ACTION_SENDTO with a mailto URI reaches only apps
     * that handle mail; when resolveActivity returns null, no app can handle it.
     */
    public void sendEmail(String msg, Context context) {
        Intent sendTo = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", context.getString(R.string.email), null));
        sendTo.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.email_title));
        sendTo.putExtra(Intent.EXTRA_TEXT, msg);
        if (sendTo.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(Intent.createChooser(sendTo, "Send email..."));
        } else {
            Toast.makeText(context, "You do not have any Email Configured", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Example: manufacturer "maker" with model "maker tab 2" gives "Maker Tab 2". Model "xt 5"
     * gives "Maker xt 5", because the model part is not capitalized. The startsWith test is
     * case-sensitive.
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
     * Upper-cases the first letter at the start and after each whitespace. A non-letter does not
     * use up the capital, so "2nd go" becomes "2Nd Go"; null or empty input is returned as is.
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
                // continue skips the append below, since the upper-case letter was already added.
                continue;
            } else if (Character.isWhitespace(c)) {
                capitalizeNext = true;
            }
            phrase.append(c);
        }
        return phrase.toString();
    }

    public void showRatingPrompt() {
        com.a.a.a.f ratePrompt = com.a.a.a.f.a(this);
        ratePrompt.a(0)
                .c(0)
                .b(2);
        ratePrompt.d(true);
        ratePrompt.a();
        ratePrompt.a(new com.a.a.a.b() {
            @Override
            public void a(String s) {
                // The string the prompt hands back is shown as a short toast.
                Toast.makeText(DeviceModelActivity.this, s, Toast.LENGTH_SHORT).show();
            }
        });
        com.a.a.a.f.a(this).a("How do you like our App")
                .b("LATER_TEXT")
                .c("NEVER_TEXT")
                .a(false);

        com.a.a.a.f.a(this).i("Thanks You!")
                .j("Do you like to post the review.")
                .l("Sure")
                .k("No Thanks!")
                .c(false);

        com.a.a.a.f.a(this).d("We're Really Sorry")
                .e("Could You tell us what problem did you face. It will Help us improve.")
                .f("Submit")
                .g("No Thanks!")
                .b(false);
    }

    @Override
    public void onBackPressed() {
        // A second press inside the window runs the normal back action, then opens HomeActivity.
        if (exitPending) {
            super.onBackPressed();
            nextIntent = new Intent(this, HomeActivity.class);
            startActivity(nextIntent);
        } else {
            exitPending = true;
            Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();
            showRatingPrompt();
            // The Handler posts to this thread's looper. After 20000 ms the flag drops, and the
            // next press counts as a first press again, with toast and prompt anew.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    exitPending = false;
                }
            }, 20000);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, including returns from other screens, so the rate dialog can come
        // back each time.
        rateDialog.maybeShowRateDialog(this);
    }

}
