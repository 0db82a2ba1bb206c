/*
 * On each showIfDue call, decides whether to show a rate-this-app dialog, keeping its state in the
 * "apprater" preferences. That state is a launch counter, the first-launch time and a
 * dontshowagain flag. Once the flag is set, calls return at once. The dialog's three buttons open
 * the store page and set the flag, start a feedback email, or just close.
 */
package com.sollaria.hisensetvremotecontrol.remotecontrol;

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

class RateDialogHelper {

    void showIfDue(Context context) {

        SharedPreferences pre = context.getSharedPreferences("apprater", Context.MODE_PRIVATE);

        // Only a click on the first dialog button ever sets this flag.
        Boolean dontShowAgain = pre.getBoolean("dontshowagain", false);
        if (dontShowAgain) {
            return;
        }


        // get editor for set and remove values
        final SharedPreferences.Editor editor = pre.edit();

        // increment launch counter
        long launch_count = pre.getLong("launch_count", 0) + 1;
        // Each call adds one, starting from 0 when the key is absent.
        editor.putLong("launch_count", launch_count);

        // get date for first launch
        Long date_firstLaunch = pre.getLong("date_firstlaunch", 0);

        // 0 marks a missing value, so the current time is stored only on the first call.
        if (date_firstLaunch == 0) {
            date_firstLaunch = System.currentTimeMillis();
            editor.putLong("date_firstlaunch", date_firstLaunch);
        }

        // launch_count is at least 1 here. The time test holds unless the clock reads earlier than
        // the stored first launch. So the dialog shows on each call that gets past the flag,
        // barring such a clock change.
        if (launch_count >= 0) {

            if ((System.currentTimeMillis() >= date_firstLaunch)) {
                showRateDialog(editor);
            }
        }
        // Dialog.show does not block, so this apply runs while the dialog is up; the same editor
        // is committed again if the first button is pressed.
        editor.apply();


    }

    /**
     * Used by showRateDialog for the dialog, its views and its intents; showIfDue's own argument
     * is used only for preferences.
     */
    private Context context;
    private String appName;
    private String playStoreUrl;

    RateDialogHelper(Context context) {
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


        final Button b1 = new Button(context);
        b1.setText("Rate Us 5 Star!!");
        // Each color resource is read as text and parsed with Color.parseColor, which expects
        // forms such as #RRGGBB.
        b1.setBackgroundColor(Color.parseColor(context.getString(R.color.product2)));
        b1.setTextColor(Color.parseColor(context.getString(R.color.product_list_item_bg)));
        b1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (editor != null) {
                    editor.putBoolean("dontshowagain", true);
                    // commit writes synchronously, including the counter already queued in this
                    // editor, before the play_store_url page is opened.
                    editor.commit();
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(playStoreUrl)));
                }
                dialog.dismiss();
            }
        });
        ll.addView(b1);

        final Button b2 = new Button(context);
        b2.setText("Worst, Need Imporvement");
        b2.setBackgroundColor(Color.parseColor(context.getString(R.color.product1)));
        b2.setTextColor(Color.parseColor(context.getString(R.color.product_list_item_bg)));
        b2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // sendFeedbackEmail relies only on its context argument, so this sends an
                // empty-bodied email through the dialog's context.
                new FeedbackActivity().sendFeedbackEmail("",context);
                dialog.dismiss();
            }
        });
        ll.addView(b2);

        Button b3 = new Button(context);
        b3.setText("Remind me later");
        b3.setBackgroundColor(Color.parseColor(context.getString(R.color.product)));
        b3.setTextColor(Color.parseColor(context.getString(R.color.product_list_item_bg)));
        b3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Changes no preference, so the next showIfDue shows the dialog again.
                dialog.dismiss();
            }
        });
        ll.addView(b3);


        dialog.setContentView(ll);
        dialog.show();
    }





}
