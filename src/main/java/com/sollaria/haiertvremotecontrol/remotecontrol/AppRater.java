/*
 * Decides on each call whether to show a rate dialog, keeping its state in the "apprater"
 * preferences: a launch counter, the first launch time and a dontshowagain flag. showIfNeeded
 * updates the counters through one editor, passes that editor to showRateDialog and applies it
 * after the dialog is shown. The dialog's rate button reuses the editor to set the flag, which
 * stops all later showings. The other two buttons leave the flag unset, so the dialog comes back
 * on a later call.
 */
package com.sollaria.haiertvremotecontrol.remotecontrol;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sollaria.voltasacremotecontrol.R;

class AppRater {
    private Context context;
    private String appName;
    private String playStoreUrl;

    /**
     * Reads preferences through the context argument, while the dialog is built with the context
     * given to the constructor.
     */
    void showIfNeeded(Context context) {
        final SharedPreferences sharedPreferences = context.getSharedPreferences("apprater", Context.MODE_PRIVATE);
        if (sharedPreferences.getBoolean("dontshowagain", false)) {
            return;
        }

        final SharedPreferences.Editor editor = sharedPreferences.edit();

        // Increment launch counter
        long launch_count = sharedPreferences.getLong("launch_count", 0) + 1;
        editor.putLong("launch_count", launch_count);

        // Get date of first launch
        Long date_firstLaunch = sharedPreferences.getLong("date_firstlaunch", 0);
        // A stored 0 means no first launch was recorded yet, so the current time is saved once and
        // kept on later calls.
        if (date_firstLaunch == 0) {
            date_firstLaunch = System.currentTimeMillis();
            editor.putLong("date_firstlaunch", date_firstLaunch);
        }

        // Wait for 0 user actions before showing the rate dialog
        if (launch_count >= 0 && System.currentTimeMillis() >= date_firstLaunch) {
            // The launch count here is at least 1, and the first launch time is now or earlier
            // unless the clock was set back, so with these thresholds the dialog shows on nearly
            // every call until dontshowagain is set.
            showRateDialog(editor);
        }

        // show does not block, so the counter and first-launch time are written while the dialog
        // is still open.
        editor.apply();
    }

    AppRater(Context context) {
        this.context = context;
        this.appName = context.getString(R.string.app_name);
        this.playStoreUrl = context.getString(R.string.play_store_url);
    }

    @SuppressLint({"SetTextI18n", "ResourceType"})
    private void showRateDialog(final SharedPreferences.Editor editor) {
        final Dialog dialog = new Dialog(context);
        dialog.setTitle("Rate " + appName);

        LinearLayout ll = new LinearLayout(context);
        ll.setOrientation(LinearLayout.VERTICAL);

        TextView tv = new TextView(context);
        tv.setText("If you enjoyed using " + appName + ", please take a moment to rate it. Thanks for your support!");
        tv.setPadding(70, 60, 50, 30);
        ll.addView(tv);

        Button b1 = new Button(context);
        b1.setText("Rate Us 5 Star!!");
        // getString on a color resource returns its text form, which parseColor turns back into an
        // int; the ResourceType suppression covers that call.
        b1.setBackgroundColor(Color.parseColor(context.getString(R.color.product2)));
        b1.setTextColor(Color.parseColor(context.getString(R.color.product_list_item_bg)));
        b1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (editor != null) {
                    editor.putBoolean("dontshowagain", true);
                    // commit writes the flag at once, so the next showIfNeeded returns early; it
                    // reuses the editor that showIfNeeded already applied.
                    editor.commit();
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(playStoreUrl)));
                }
                dialog.dismiss();
            }
        });
        ll.addView(b1);



        Button b2 = new Button(context);
        b2.setText("Worst, Need Imporvement");
        b2.setBackgroundColor(Color.parseColor(context.getString(R.color.product1)));
        b2.setTextColor(Color.parseColor(context.getString(R.color.product_list_item_bg)));
        b2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // sendEmail works through the passed context, not through the new instance, and
                // the empty body leaves the message text blank.
                new ContactActivity().sendEmail("", context);
                dialog.dismiss();
            }
        });
        ll.addView(b2);


        Button b3 = new Button(context);
        b3.setText("Remind me later");
        b3.setBackgroundColor(Color.parseColor(context.getString(R.color.product)));
        b3.setTextColor(Color.parseColor(context.getString(R.color.product_list_item_bg)));
        b3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only closes the dialog; the flag stays unset, so the dialog shows again on the
                // next check.
                dialog.dismiss();
            }
        });
        ll.addView(b3);


        dialog.setContentView(ll);
        dialog.show();
    }
}
