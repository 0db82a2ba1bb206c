/*
 * Checks that the splash screens from two other packages each wait four seconds and then finish
 * and dismiss their spinner. Each must start an intermediate screen, which in turn starts
 * HomeActivity.
 */
package com.sollaria.hisensetvremotecontrol.remotecontrol;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.sollaria.hisensetvremotecontrol.remotecontrol.Screens.*;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class OtherCopiesTest {

    /**
     * Builds the activity named by a started intent's component, passing that intent so the
     * started screen receives its extras.
     */
    private static Activity open(Intent intent) throws ClassNotFoundException {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    @Test
    public void otherSplashScreensForwardToHome() throws Exception {
        Activity haierSplash = Robolectric.buildActivity(
                com.sollaria.haiertvremotecontrol.remotecontrol.SplashActivity.class).setup().get();
        // The latest dialog right after setup is the splash's spinner, kept so the test can check
        // that it closes.
        Dialog spinner = ShadowDialog.getLatestDialog();
        idle(4000);
        assertTrue(haierSplash.isFinishing());
        assertFalse(spinner.isShowing());
        Activity redirect = open(assertStarted(haierSplash, com.sollaria.haiertvremotecontrol.remotecontrol.RedirectActivity.class));
        assertStarted(redirect, HomeActivity.class);

        Activity sharpSplash = Robolectric.buildActivity(
                com.sollaria.sharptvremote.remotecontrol.SplashActivity.class).setup().get();
        // Read again for the second splash, whose spinner is now the latest dialog.
        spinner = ShadowDialog.getLatestDialog();
        idle(4000);
        assertTrue(sharpSplash.isFinishing());
        assertFalse(spinner.isShowing());
        Activity launcher = open(assertStarted(sharpSplash, com.sollaria.sharptvremote.remotecontrol.LauncherActivity.class));
        assertStarted(launcher, HomeActivity.class);
    }
}
