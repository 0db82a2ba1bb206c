/*
 * Robolectric tests of the rating question that FeedbackActivity shows on BACK. openAndPressBack
 * builds a fresh activity and presses BACK once. question fetches the latest AlertDialog and
 * checks its title. press clicks a dialog button and then runs pending main-looper work. The
 * prompt's answers persist in preferences for the whole test, so each later openAndPressBack sees
 * what the earlier steps stored.
 */
package com.sollaria.hisensetvremotecontrol.remotecontrol;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.RatingBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static com.sollaria.hisensetvremotecontrol.remotecontrol.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RatingPromptTest {

    private static FeedbackActivity openAndPressBack() {
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        // The first BACK shows the "click BACK again" toast and the question instead of leaving
        // the screen.
        feedback.onBackPressed();
        return feedback;
    }

    private static AlertDialog question() {
        AlertDialog question = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("How do you like our App", shadowOf(question).getTitle().toString());
        assertTrue(question.isShowing());
        return question;
    }

    private static void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // idle(0) runs the tasks already queued on the main looper without moving the clock, so
        // toasts and started activities from the click become visible.
        idle(0);
    }

    @Test
    public void highStarsThankAndOpenTheStoreAndASecondBackOpensHome() {
        FeedbackActivity feedback = openAndPressBack();
        assertEquals("Please click BACK again to exit", ShadowToast.getTextOfLatestToast());

        // setRating calls the rating-change listener directly, so no touch event is needed to
        // reach the next dialog.
        find(question().getWindow().getDecorView(), RatingBar.class, null).setRating(5);
        AlertDialog thanks = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Thanks You!", shadowOf(thanks).getTitle().toString());
        press(thanks, DialogInterface.BUTTON_POSITIVE);
        Intent store = shadowOf(feedback).getNextStartedActivity();
        assertEquals("market://details?id=com.sollaria.voltasacremotecontrol", store.getDataString());

        // A second BACK on the same activity leaves for HomeActivity instead of asking again.
        feedback.onBackPressed();
        assertStarted(feedback, HomeActivity.class);
    }

    @Test
    public void lowStarsAskWhatWentWrongAndShowTheAnswer() {
        openAndPressBack();
        find(question().getWindow().getDecorView(), RatingBar.class, null).setRating(1);
        AlertDialog sorry = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("We're Really Sorry", shadowOf(sorry).getTitle().toString());
        find(sorry.getWindow().getDecorView(), EditText.class, null).setText("It is slow");
        press(sorry, DialogInterface.BUTTON_POSITIVE);
        // The text typed into the sorry dialog comes back to the activity and is shown as a toast.
        assertEquals("It is slow", ShadowToast.getTextOfLatestToast());

        openAndPressBack();
        // A new activity's BACK built no new dialog: the latest one is still the answered sorry
        // dialog.
        assertSame(sorry, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void laterAsksAgainAfterTwoDaysAndNeverStopsAsking() {
        openAndPressBack();
        // NEUTRAL is the later button.
        press(question(), DialogInterface.BUTTON_NEUTRAL);
        openAndPressBack();
        // Straight after "later", BACK shows no question; the latest dialog is the dismissed one.
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());

        // Two days on the clock are enough for the question to come back.
        ShadowSystemClock.advanceBy(Duration.ofDays(2));
        openAndPressBack();
        // NEGATIVE ends the asking: even 30 days later, BACK shows no question.
        press(question(), DialogInterface.BUTTON_NEGATIVE);
        ShadowSystemClock.advanceBy(Duration.ofDays(30));
        openAndPressBack();
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }
}
