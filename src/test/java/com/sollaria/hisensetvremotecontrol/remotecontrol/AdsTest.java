/*
 * Robolectric tests of ad gating around screen launches. With no ad loaded, a launch opens its
 * target at once behind a setup dialog, and the screen's resume or destroy dismisses it. A launch
 * made while the ad is still loading must open its target exactly once when the load fails; this
 * is checked for the AdLauncher here and for the three launcher classes from the other packages.
 * Once a click is recorded under the limit, no ad loads, counts or shows. AdClickState is static,
 * so it is reset after every test.
 */
package com.sollaria.hisensetvremotecontrol.remotecontrol;

import android.app.Activity;
import android.app.ProgressDialog;
import android.view.View;
import android.widget.ListView;

import com.sollaria.voltasacremotecontrol.R;
import com.sollaria.voltasacremotecontrol.remotecontrol.AdGatedLauncher;

import org.junit.After;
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
public class AdsTest {

    @After
    public void forgetTheClick() {
        // Static state outlives each test, so a click left set here would skip ads in every later
        // test in the same process.
        AdClickState.clicked = false;
    }

    private static ActivityController<HomeActivity> openHomeAndTapAddRemote() {
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        idle(100);
        ListView list = controller.get().findViewById(R.id.home_list);
        list.performItemClick(list.getChildAt(1), 1, 1);
        assertStarted(controller.get(), AddRemoteActivity.class);
        return controller;
    }

    @Test
    public void withNoAdLoadedALaunchOpensItsTargetAtOnceWithASetupDialogThatGoesWithTheScreen() {
        ActivityController<HomeActivity> home = openHomeAndTapAddRemote();
        // One launch raises the nmmber counter in the Ads preferences to 1; the last test expects
        // 0 when ads are skipped.
        assertEquals(1, prefs("Ads").getInt("nmmber", 0));
        ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertEquals("Setting Up Your Remote...", shadowOf(dialog).getMessage().toString());
        assertTrue(dialog.isShowing());
        // Cycling the home screen back to resumed runs onResume, which must dismiss the dialog.
        home.pause().stop().restart().start().resume();
        assertFalse(dialog.isShowing());

        ListView list = home.get().findViewById(R.id.home_list);
        list.performItemClick(list.getChildAt(1), 1, 1);
        dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
        // Destroying the screen without resuming it checks that onDestroy dismisses the second
        // launch's dialog as well.
        home.pause().stop().destroy();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void aLaunchWhileTheAdIsStillLoadingOpensItsTargetOnceWhenTheLoadFails() {
        Activity screen = Robolectric.buildActivity(AddRemoteActivity.class).setup().get();
        idle(100);
        AdLauncher hisense = new AdLauncher(screen);
        hisense.loadInterstitial();
        hisense.launchWithAdExtras(PowerActivity.class, true, "0", "TV");
        com.sollaria.haiertvremotecontrol.remotecontrol.AdLauncher haier =
                new com.sollaria.haiertvremotecontrol.remotecontrol.AdLauncher(screen);
        haier.showInterstitial();
        haier.launchAfterAdWithDevices(PowerActivity.class, true, "0", "TV");
        com.sollaria.sharptvremote.remotecontrol.AdLauncher sharp =
                new com.sollaria.sharptvremote.remotecontrol.AdLauncher(screen);
        sharp.showInterstitialAd();
        sharp.startWithAdAndDevices(PowerActivity.class, true, "0", "TV");
        AdGatedLauncher voltas = new AdGatedLauncher(screen);
        voltas.showInterstitialAd();
        voltas.launchActivity(PowerActivity.class, true, "0", "TV");

        idle(100);
        // Four launches must start exactly four PowerActivity intents and no fifth, so none of
        // them opens its target twice.
        for (int i = 0; i < 4; i++) {
            assertStarted(screen, PowerActivity.class);
        }
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void afterAClickUnderTheLimitNoAdIsLoadedOrShown() {
        // Set before the home screen opens, so its banner and interstitial are skipped from the
        // start.
        AdClickState.clicked = true;
        HomeActivity home = openHomeAndTapAddRemote().get();
        assertEquals(0, prefs("Ads").getInt("nmmber", 0));
        assertEquals(View.GONE, home.findViewById(R.id.facebook_banner_container).getVisibility());
        assertNull(ShadowDialog.getLatestDialog());

        AdManager adManager = new AdManager(home);
        adManager.showAd(home);
        // showAd returned before creating an interstitial, so the field is still null.
        assertNull(adManager.interstitialAd);
    }
}
