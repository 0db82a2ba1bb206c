/*
 * Checks that LoadingActivity shows the setup dialog and starts LauncherActivity only once four
 * seconds have passed, closing the dialog. LauncherActivity must then open PowerActivity on tab
 * "0".
 */
package com.sollaria.hisensetvremotecontrol.remotecontrol;

import android.app.ProgressDialog;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.sollaria.hisensetvremotecontrol.remotecontrol.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoadingActivityTest {

    @Test
    public void loadingOpensLauncherAfterFourSecondsWhichOpensTheFirstRemote() {
        LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertEquals("Setting Up Your Remote...", shadowOf(dialog).getMessage().toString());

        // 3900 ms must start nothing; the next 100 ms reaches 4000 ms and must start
        // LauncherActivity.
        idle(3900);
        assertNull(shadowOf(loading).getNextStartedActivity());
        idle(100);
        Intent launcher = assertStarted(loading, LauncherActivity.class);
        assertFalse(dialog.isShowing());

        // The captured intent is passed to LauncherActivity, so it receives the same extras the
        // loading screen sent.
        LauncherActivity next = Robolectric.buildActivity(LauncherActivity.class, launcher).setup().get();
        assertEquals("0", assertStarted(next, PowerActivity.class).getStringExtra("STRING_I_NEED"));
    }
}
