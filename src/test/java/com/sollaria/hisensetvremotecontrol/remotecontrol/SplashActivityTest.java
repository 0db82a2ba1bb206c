/*
 * Robolectric tests of SplashActivity's launch work. It stores under "IrC" whether an IR emitter
 * was found and keeps a value under "Ads". It creates the "visio" database. After one second it
 * starts HomeActivity and finishes. ShadowConsumerIr.hasIrEmitter picks what the emitter check
 * sees, and resetEmitter restores it after each test.
 */
package com.sollaria.hisensetvremotecontrol.remotecontrol;

import android.content.Context;
import android.content.Intent;

import com.sollaria.voltasacremotecontrol.ShadowConsumerIr;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import static com.sollaria.hisensetvremotecontrol.remotecontrol.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @After
    public void resetEmitter() {
        ShadowConsumerIr.reset();
    }

    @Test
    public void launcherRecordsTheEmitterPreparesTheDatabaseAndOpensHomeAfterOneSecond() throws Exception {
        // the database manager keeps the first context of the process: start from none
        Field instance = DatabaseManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // For a static field the first argument is ignored; the second null is the value stored.
        instance.set(null, null);
        Context context = RuntimeEnvironment.getApplication();
        // Starting from the real launcher intent gives the activity the action and category the
        // system would use.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();

        assertTrue(prefs("IrC").getBoolean("nmmber", false));
        assertEquals(1, prefs("Ads").getInt("nmmber", 0));
        assertTrue(context.getDatabasePath("visio").exists());
        // Nothing has started before the delay. idle(1000) then moves the clock one second, which
        // lets the start happen.
        assertNull(shadowOf(splash).getNextStartedActivity());
        idle(1000);
        assertStarted(splash, HomeActivity.class);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void emitterCheckRunsOnlyUntilAnEmitterIsStoredAndKeepsAnAdsValue() {
        ShadowConsumerIr.hasIrEmitter = false;
        Robolectric.buildActivity(SplashActivity.class).setup();
        // A default of true here means a missing key would fail, so this proves false was written.
        assertFalse(prefs("IrC").getBoolean("nmmber", true));
        assertEquals(2, prefs("Ads").getInt("nmmber", 0));

        ShadowConsumerIr.hasIrEmitter = true;
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertTrue(prefs("IrC").getBoolean("nmmber", false));
        // Once an emitter is stored, a later run keeps the "Ads" value of 2 from the run without
        // one.
        assertEquals(2, prefs("Ads").getInt("nmmber", 0));

        prefs("Ads").edit().putInt("nmmber", 0).commit();
        ShadowConsumerIr.hasIrEmitter = false;
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertTrue(prefs("IrC").getBoolean("nmmber", false));
        // A default of -1 shows the key still holds 0 rather than being removed.
        assertEquals(0, prefs("Ads").getInt("nmmber", -1));
    }
}
