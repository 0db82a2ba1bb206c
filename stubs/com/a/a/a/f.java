// Small working replacement for the outside rating-prompt library, written from its callers. When
// due it asks how the user likes the app with stars; high stars lead to a thanks dialog that opens
// the store page, low stars to a sorry dialog whose typed text goes to the listener. Its state
// lives in its own "rating_prompt" preferences.
package com.a.a.a;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;

public class f {
    private static final long DAY = 24L * 60 * 60 * 1000;
    private static f instance;

    private Context context;
    private int daysUntilPrompt;
    private int usesUntilPrompt;
    private int daysAfterLater;
    private boolean showLater;
    private b listener;
    private String title, laterText, neverText;
    private String thanksTitle, thanksMessage, thanksPositive, thanksNegative;
    private boolean thanksCancelable;
    private String sorryTitle, sorryMessage, sorrySubmit, sorryNegative;
    private boolean sorryCancelable;

    /** The one instance, now working on the given context. */
    public static f a(Context context) {
        if (instance == null) {
            instance = new f();
        }
        instance.context = context;
        return instance;
    }

    public f a(int days) {
        daysUntilPrompt = days;
        return this;
    }

    public f c(int uses) {
        usesUntilPrompt = uses;
        return this;
    }

    public f b(int days) {
        daysAfterLater = days;
        return this;
    }

    public f d(boolean showLaterButton) {
        showLater = showLaterButton;
        return this;
    }

    /** Records one use of the app, and the time of the first. */
    public void a() {
        SharedPreferences prefs = prefs();
        SharedPreferences.Editor editor = prefs.edit().putInt("uses", prefs.getInt("uses", 0) + 1);
        if (!prefs.contains("first_use")) {
            editor.putLong("first_use", System.currentTimeMillis());
        }
        editor.apply();
    }

    public f a(b listener) {
        this.listener = listener;
        return this;
    }

    public f a(String text) {
        title = text;
        return this;
    }

    public f b(String text) {
        laterText = text;
        return this;
    }

    public f c(String text) {
        neverText = text;
        return this;
    }

    public f i(String text) {
        thanksTitle = text;
        return this;
    }

    public f j(String text) {
        thanksMessage = text;
        return this;
    }

    public f l(String text) {
        thanksPositive = text;
        return this;
    }

    public f k(String text) {
        thanksNegative = text;
        return this;
    }

    public f c(boolean cancelable) {
        thanksCancelable = cancelable;
        return this;
    }

    public f d(String text) {
        sorryTitle = text;
        return this;
    }

    public f e(String text) {
        sorryMessage = text;
        return this;
    }

    public f f(String text) {
        sorrySubmit = text;
        return this;
    }

    public f g(String text) {
        sorryNegative = text;
        return this;
    }

    public f b(boolean cancelable) {
        sorryCancelable = cancelable;
        return this;
    }

    /** Shows the question when it is due. */
    public void a(boolean cancelable) {
        SharedPreferences prefs = prefs();
        long now = System.currentTimeMillis();
        if (prefs.getBoolean("done", false)
                || prefs.getInt("uses", 0) < usesUntilPrompt
                || now - prefs.getLong("first_use", now) < daysUntilPrompt * DAY
                || (prefs.contains("later") && now - prefs.getLong("later", now) < daysAfterLater * DAY)) {
            return;
        }
        final RatingBar stars = new RatingBar(context);
        stars.setNumStars(5);
        stars.setStepSize(1);
        LinearLayout frame = new LinearLayout(context);
        frame.setGravity(Gravity.CENTER);
        frame.addView(stars);
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(frame)
                .setCancelable(cancelable)
                .setNegativeButton(neverText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        prefs().edit().putBoolean("done", true).apply();
                    }
                });
        if (showLater) {
            builder.setNeutralButton(laterText, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    prefs().edit().putLong("later", System.currentTimeMillis()).apply();
                }
            });
        }
        final AlertDialog question = builder.show();
        stars.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                question.dismiss();
                prefs().edit().putBoolean("done", true).apply();
                if (rating >= 4) {
                    showThanks();
                } else {
                    showSorry();
                }
            }
        });
    }

    private void showThanks() {
        new AlertDialog.Builder(context)
                .setTitle(thanksTitle)
                .setMessage(thanksMessage)
                .setCancelable(thanksCancelable)
                .setPositiveButton(thanksPositive, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        context.startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("market://details?id=" + context.getPackageName())));
                    }
                })
                .setNegativeButton(thanksNegative, null)
                .show();
    }

    private void showSorry() {
        final EditText input = new EditText(context);
        new AlertDialog.Builder(context)
                .setTitle(sorryTitle)
                .setMessage(sorryMessage)
                .setView(input)
                .setCancelable(sorryCancelable)
                .setPositiveButton(sorrySubmit, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            listener.a(input.getText().toString());
                        }
                    }
                })
                .setNegativeButton(sorryNegative, null)
                .show();
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences("rating_prompt", Context.MODE_PRIVATE);
    }
}
