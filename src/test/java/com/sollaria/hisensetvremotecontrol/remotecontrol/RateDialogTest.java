/*
 * Robolectric tests of the rate dialog that FeedbackActivity shows when it starts. The tests read
 * the dialog's state from the "apprater" preferences and click its buttons by their visible text
 * through Screens.find. Each start counts one launch and builds a new dialog until the 5-star
 * button sets dontshowagain. After that, a restart neither shows a dialog nor counts. The
 * worst-rating button sends a mail inside a chooser.
 */
package com.sollaria.hisensetvremotecontrol.remotecontrol;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static com.sollaria.hisensetvremotecontrol.remotecontrol.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RateDialogTest {

    @Test
    public void rateDialogCountsShowingsUntilRated() {
        ActivityController<FeedbackActivity> controller = Robolectric.buildActivity(FeedbackActivity.class).setup();
        FeedbackActivity feedback = controller.get();
        SharedPreferences rater = prefs("apprater");
        Dialog first = ShadowDialog.getLatestDialog();
        assertTrue(first.isShowing());
        assertEquals(1, rater.getLong("launch_count", 0));
        // The first-launch time is read once here, so the check after the restart can tell whether
        // it was overwritten.
        long firstLaunch = rater.getLong("date_firstlaunch", 0);
        assertNotEquals(0, firstLaunch);

        find(first.getWindow().getDecorView(), Button.class, "Remind me later").performClick();
        assertFalse(first.isShowing());
        // Advancing the clock by 1000 ms means a first-launch time rewritten on restart would
        // differ from firstLaunch.
        idle(1000);
        controller.stop().start();
        Dialog second = ShadowDialog.getLatestDialog();
        assertNotSame(first, second);
        assertEquals(2, rater.getLong("launch_count", 0));
        assertEquals(firstLaunch, rater.getLong("date_firstlaunch", 0));

        find(second.getWindow().getDecorView(), Button.class, "Rate Us 5 Star!!").performClick();
        assertTrue(rater.getBoolean("dontshowagain", false));
        Intent store = shadowOf(feedback).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.sollaria.voltasacremotecontrol", store.getDataString());
        controller.stop().start();
        // The latest dialog is still the earlier one, so no dialog was built on this start, and
        // the launch count stays at 2.
        assertSame(second, ShadowDialog.getLatestDialog());
        assertEquals(2, rater.getLong("launch_count", 0));
    }

    @Test
    public void worstRatingOpensAnEmptyMail() throws Exception {
        installMailApp();
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        // find compares labels with equals, so this text must match the button's label letter for
        // letter.
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), Button.class, "Worst, Need Imporvement").performClick();
        Intent chooser = shadowOf(feedback).getNextStartedActivity();
        // The started intent is the chooser, and the mail itself travels inside it as
        // EXTRA_INTENT.
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("", mail.getStringExtra(Intent.EXTRA_TEXT));
    }
}
