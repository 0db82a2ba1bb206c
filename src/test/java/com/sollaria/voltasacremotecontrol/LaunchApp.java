/*
 * Walks the app's screens from the launcher intent. main runs the single test through JUnitCore
 * and turns the outcome into the process exit code. launch builds each activity from the intent
 * the previous one started, gives it time, prints it and follows on. It stops when a screen starts
 * nothing.
 */
package com.sollaria.voltasacremotecontrol;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command: runs the launcher under Robolectric as a phone would, follows each started
 * screen past its delays and prints its class and visible texts. Surefire skips it (no Test suffix).
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(LaunchApp.class);
        result.getFailures().forEach(f -> System.err.println(f.getTrace()));
        // The exit code is 0 on success and 1 on any failure, so scripts can test it; failure
        // traces go to stderr.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The walk ends only when a screen starts no further activity.
        while (intent != null) {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> screen =
                    (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
            // The 100 ms let the startup tasks posted to the main looper run before the texts are
            // read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            System.out.println("=== " + screen.getName());
            printTexts(activity.getWindow().getDecorView());
            // Five seconds cover timed starts such as the splash's one-second delay.
            // getNextStartedActivity returns the earliest intent, so when a screen starts several,
            // only the first is followed.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            intent = shadowOf(activity).getNextStartedActivity();
        }
    }

    private static void printTexts(View view) {
        // A view that is not VISIBLE, whether INVISIBLE or GONE, hides its whole subtree, so the
        // subtree is skipped.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are skipped to keep the output to visible words.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("    " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
