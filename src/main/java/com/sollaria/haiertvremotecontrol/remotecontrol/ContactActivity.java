/*
 * Contact screen that lets the user send mail with the phone's name and a model number they type,
 * through any installed mail app. Each start runs the AppRater check. The first back press shows
 * the rating prompts and opens a 20 second window in which a second press leaves the screen and
 * opens HomeActivity. AppRater also calls sendEmail, on a new instance with an empty body.
 */
package com.sollaria.haiertvremotecontrol.remotecontrol;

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

public class ContactActivity extends android.support.v7.app.AppCompatActivity {

    boolean backPressedOnce = false;
    Intent nextIntent;
    AppRater appRater;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ir_activity);
        appRater = new AppRater(this);

        findViewById(R.id.email).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditText modelNo = findViewById(R.id.modelNo);
                String model = modelNo.getText().toString();
                // The body holds, for example, "Device Name : Samsung SM-G960F", a blank line,
                // then the device string resource followed by " Model : " and the typed text,
                // which may be empty.
                sendEmail("Device Name : " + getDeviceName() + "\n\n" + getString(R.string.device) + " Model : " + model, ContactActivity.this);
            }
        });
    }


    public void sendEmail(String body, Context context) {
        // The mailto URI carries only the address from resources; subject and body go in as
        // extras.
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO,
                Uri.fromParts("mailto", context.getString(R.string.email), null));
        emailIntent.putExtra(Intent.EXTRA_SUBJECT,context.getString(R.string.email_title));
        emailIntent.putExtra(Intent.EXTRA_TEXT,body);

        // resolveActivity returns null when no app handles mailto, so the chooser is started only
        // when some app can take the intent, and a toast is shown otherwise.
        if (emailIntent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(Intent.createChooser(emailIntent, "Send email..."));
        } else {
            Toast.makeText(context, "You do not have any Email Configured", Toast.LENGTH_SHORT).show();
        }
    }


    public static String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        // The check is case-sensitive: model "Nokia 7" with manufacturer "Nokia" yields "Nokia 7"
        // without a repeated brand, while manufacturer "samsung" with model "SM-G960F" yields
        // "Samsung SM-G960F".
        if (model.startsWith(manufacturer)) {
            return capitalizeWords(model);
        } else {
            return capitalizeWords(manufacturer) + " " + model;
        }
    }


    /**
     * Uppercases the first letter of each whitespace-separated word and leaves every other
     * character as is. Non-letters before that letter are copied and keep the flag set, so "1abc
     * def" becomes "1Abc Def". Null or empty input is returned unchanged.
     */
    private static String capitalizeWords(String s){
        // check if s is empty..
        if(TextUtils.isEmpty(s)) return s;

        char[] arr = s.toCharArray();
        StringBuilder output = new StringBuilder();
        boolean capitalizeNext = true;
        for(char c : arr){
            if(capitalizeNext && Character.isLetter(c)){
                output.append(Character.toUpperCase(c));
                capitalizeNext = false;
                continue;
            }else if(Character.isWhitespace(c)){
                // capitalize the first letter after whitespace..
                capitalizeNext = true;
            }
            output.append(c);
        }
        return output.toString();
    }

    public void showRatingPrompts()
    {
        com.a.a.a.f appBooster = com.a.a.a.f.a(this);

        appBooster.a(0).c(0).b(2);

        appBooster.d(true);

        appBooster.a();

        // The callback's text is shown as a short toast on this screen.
        appBooster.a(new com.a.a.a.b() {

            @Override
            public void a(String text) {
                Toast.makeText(ContactActivity.this, text, Toast.LENGTH_SHORT).show();
            }
        });


        com.a.a.a.f.a(this).a("How do you like our App").b("LATER_TEXT").c("NEVER_TEXT").a(false);

        com.a.a.a.f.a(this).i("Thanks You!").j("Do you like to post the review.").l("Sure").k("No Thanks!").c(false);
        com.a.a.a.f.a(this).d("We're Really Sorry").e("Could You tell us what problem did you face. It will Help us improve.").f("Submit").g("No Thanks!").b(false);

    }
    @Override
    public void onBackPressed() {
        // A second press within the window leaves this screen and opens HomeActivity.
        if (backPressedOnce) {
            super.onBackPressed();
            // super.onBackPressed finishes this screen, and HomeActivity is then started from it.
            nextIntent = new Intent(this, HomeActivity.class);
            startActivity(nextIntent);
            return;
        } else {
            backPressedOnce = true;
            Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();
            showRatingPrompts();
            // The Handler posts to this thread's looper, and after 20000 ms the flag clears.
            // Presses at 0 s and 5 s leave the screen, but presses at 0 s and 25 s count as a new
            // first press and show the prompts again.
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    backPressedOnce = false;
                }
            }, 20000);

        }
    }


    @Override
    protected void onStart() {
        super.onStart();
        // Runs the rate check on every start, including a return from the mail chooser, so the
        // dialog can show each time the screen becomes visible.
        appRater.showIfNeeded(this);
    }

}
