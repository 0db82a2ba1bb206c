package com.sollaria.hisensetvremotecontrol.remotecontrol;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.ListView;

import com.sollaria.voltasacremotecontrol.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.sollaria.hisensetvremotecontrol.remotecontrol.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    @After
    public void forgetTheClick() {
        AdClickState.clicked = false;
    }

    private static HomeActivity openHomeAndTapAddRemote() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idle(100);
        ListView list = home.findViewById(R.id.home_list);
        list.performItemClick(list.getChildAt(1), 1, 1);
        assertStarted(home, AddRemoteActivity.class);
        return home;
    }

    @Test
    public void withNoAdLoadedALaunchOpensItsTargetAtOnceWithTheSetupDialog() {
        openHomeAndTapAddRemote();
        assertEquals(1, prefs("Ads").getInt("nmmber", 0));
        ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertEquals("Setting Up Your Remote...", shadowOf(dialog).getMessage().toString());
    }

    @Test
    public void afterAClickUnderTheLimitNoAdIsLoadedOrShown() {
        AdClickState.clicked = true;
        HomeActivity home = openHomeAndTapAddRemote();
        assertEquals(0, prefs("Ads").getInt("nmmber", 0));
        assertEquals(View.GONE, home.findViewById(R.id.facebook_banner_container).getVisibility());
        assertNull(ShadowDialog.getLatestDialog());

        AdManager adManager = new AdManager(home);
        adManager.showAd(home);
        assertNull(adManager.interstitialAd);
    }
}
