/*
 * Robolectric tests of PowerActivity's power button. Each test saves a remote named "A" in the
 * database first. ShadowConsumerIr records every transmit in its static lists. The tests check the
 * frequency and pattern sent, and the working and not-working views that appear afterwards. They
 * also check the jump to FeedbackActivity when a send fails or no IR service exists, and that the
 * phone vibrates only when the "Vibration" preference's checkbox is true.
 */
package com.sollaria.hisensetvremotecontrol.remotecontrol;

import android.content.Context;
import android.os.Vibrator;
import android.view.View;

import com.sollaria.voltasacremotecontrol.R;
import com.sollaria.voltasacremotecontrol.ShadowConsumerIr;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowContextImpl;

import static com.sollaria.hisensetvremotecontrol.remotecontrol.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RemoteFragmentTest {

    @After
    public void resetEmitter() {
        // The shadow's lists and flags are static and outlive a test, so reset clears them and
        // restores hasIrEmitter true and failTransmit false.
        ShadowConsumerIr.reset();
    }

    private static PowerActivity openRemote() {
        // The row is saved before the activity is built, so it is present when the activity sets
        // up.
        saveRemote("A");
        return Robolectric.buildActivity(PowerActivity.class).setup().get();
    }

    @Test
    public void powerSendsThePatternAndAsksWhetherItWorked() {
        PowerActivity power = openRemote();
        View working = power.findViewById(R.id.working);
        View notWorking = power.findViewById(R.id.notworking);
        assertEquals(View.GONE, working.getVisibility());

        power.findViewById(R.id.power).performClick();

        // Index 0 is the first transmit; the carrier frequency is 34000 Hz.
        assertEquals(Integer.valueOf(34000), ShadowConsumerIr.frequencies.get(0));
        int[] pattern = ShadowConsumerIr.patterns.get(0);
        // Only the length and three entries of the 100-value pattern are spot-checked.
        assertEquals(100, pattern.length);
        assertEquals(127, pattern[0]);
        assertEquals(48, pattern[5]);
        assertEquals(2714, pattern[99]);
        assertEquals(View.VISIBLE, working.getVisibility());
        assertEquals(View.VISIBLE, notWorking.getVisibility());

        // "Not working" opens SendDeviceModelActivity; "working" then hides both question views.
        notWorking.performClick();
        assertStarted(power, SendDeviceModelActivity.class);
        working.performClick();
        assertEquals(View.GONE, working.getVisibility());
        assertEquals(View.GONE, notWorking.getVisibility());
    }

    @Test
    public void failedSendOpensFeedback() {
        PowerActivity power = openRemote();
        // With this flag, transmit throws IllegalStateException, and the activity answers by
        // starting FeedbackActivity.
        ShadowConsumerIr.failTransmit = true;
        power.findViewById(R.id.power).performClick();
        assertStarted(power, FeedbackActivity.class);

        ShadowConsumerIr.failTransmit = false;
        ((ShadowContextImpl) Shadow.extract(power.getBaseContext())).removeSystemService(Context.CONSUMER_IR_SERVICE);
        power.findViewById(R.id.power).performClick();
        assertStarted(power, FeedbackActivity.class);
        // The shadow throws before recording anything, so across both failures nothing reached the
        // lists.
        assertTrue(ShadowConsumerIr.frequencies.isEmpty());
    }

    @Test
    public void powerVibratesOnlyWithTheVibrationSetting() {
        PowerActivity power = openRemote();
        Vibrator vibrator = (Vibrator) power.getSystemService(Context.VIBRATOR_SERVICE);
        power.findViewById(R.id.power).performClick();
        assertFalse(shadowOf(vibrator).isVibrating());

        // commit writes synchronously, so the very next click already reads the checkbox as true.
        prefs("Vibration").edit().putBoolean("checkbox", true).commit();
        power.findViewById(R.id.power).performClick();
        assertTrue(shadowOf(vibrator).isVibrating());
    }
}
