/*
 * Decides on each call whether to offer a rating dialog, and builds that dialog in code. Its state
 * lives in the "apprater" preferences: a dontshowagain flag, a launch count and the first-launch
 * time. The dialog has three buttons. Rate sets the flag and opens the store URL, feedback starts
 * an e-mail, and later only closes the dialog.
 */
package com.sollaria.sharptvremote.remotecontrol;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sollaria.voltasacremotecontrol.R;

class RateAppDialog {
    private Context context;
    private String appName;
    private String playStoreUrl;


    /**
     * Counts a launch, records the first-launch time once, then shows the dialog. After the
     * increment the count is at least 1, and the stored time is not later than now unless the
     * clock was set back. So the dialog appears on nearly every call until dontshowagain is set;
     * the first call, for example, stores count 1 and the current time, then shows it.
     */
    void maybeShowRateDialog(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("apprater", Context.MODE_PRIVATE);
        if (preferences.getBoolean("dontshowagain", false)) {
            return;
        }
        SharedPreferences.Editor editor = preferences.edit();
        long launchCount = preferences.getLong("launch_count", 0);
        launchCount = launchCount + 1;
        editor.putLong("launch_count", launchCount);
        Long dateFirstLaunch = preferences.getLong("date_firstlaunch", 0);
        if (dateFirstLaunch == 0) {
            dateFirstLaunch = System.currentTimeMillis();
            editor.putLong("date_firstlaunch", dateFirstLaunch);
        }
        if (launchCount >= 0) {
            if (System.currentTimeMillis() >= dateFirstLaunch) {
                showRateDialog(editor);
            }
        }
        // apply runs right after show returns, since show does not wait for a button. A later rate
        // click then commits dontshowagain through the same editor.
        editor.apply();
    }

    /**
     * Reads the app name and store URL once. This context builds the dialog, while
     * maybeShowRateDialog's argument is used only for preferences.
     */
    RateAppDialog(Context context) {
        this.context = context;
        appName = context.getString(R.string.app_name);
        playStoreUrl = context.getString(R.string.play_store_url);
    }

    @SuppressLint({"SetTextI18n", "ResourceType"})
    private void showRateDialog(final SharedPreferences.Editor editor) {
        final Dialog dialog = new Dialog(context);
        dialog.setTitle("Rate " + appName);

        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.VERTICAL);

        TextView tv = new TextView(context);
        tv.setText("If you enjoyed using " + appName + ", please take a moment to rate it. Thanks for your support!");
        tv.setPadding(70, 60, 50, 30);
        linearLayout.addView(tv);

        Button b1 = new Button(context);
        b1.setText("Rate Us 5 Star!!");
        b1.setBackgroundColor(android.graphics.Color.parseColor(context.getString(R.color.product2)));
        b1.setTextColor(android.graphics.Color.parseColor(context.getString(R.color.product_list_item_bg)));
        b1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The only caller passes preferences.edit(), which is not null. commit writes the
                // flag at once, before the store screen opens.
                if (editor != null) {
                    editor.putBoolean("dontshowagain", true);
                    editor.commit();
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(playStoreUrl)));
                }
                dialog.dismiss();
            }
        });
        linearLayout.addView(b1);

        Button b2 = new Button(context);
        b2.setText("Worst, Need Imporvement");
        b2.setBackgroundColor(android.graphics.Color.parseColor(context.getString(R.color.product1)));
        b2.setTextColor(android.graphics.Color.parseColor(context.getString(R.color.product_list_item_bg)));
        b2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // sendEmail uses only the given context, so a bare DeviceModelActivity instance is
                // enough here. The body is empty, and dontshowagain stays unset.
                new DeviceModelActivity().sendEmail("", context);
                dialog.dismiss();

            }
        });
        linearLayout.addView(b2);

        Button b3 = new Button(context);
        b3.setText("Remind me later");
        b3.setBackgroundColor(android.graphics.Color.parseColor(context.getString(R.color.product)));
        b3.setTextColor(android.graphics.Color.parseColor(context.getString(R.color.product_list_item_bg)));
        b3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaves the preferences untouched, so the next call shows the dialog again.
                dialog.dismiss();
            }
        });
        linearLayout.addView(b3);

        dialog.setContentView(linearLayout);
        dialog.show();
    }
}
