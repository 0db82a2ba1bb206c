/*
 * Robolectric tests for PowerActivity. Saved remotes must become tabs, newest first, and the
 * selected tab index must be stored. The starting tab comes from STRING_I_NEED and falls back to
 * the first, and with no saved remote the screen opens AddRemoteActivity. The options menu toggles
 * vibration and adds a remote, and Back needs two presses to leave.
 */
package com.sollaria.hisensetvremotecontrol.remotecontrol;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.widget.PopupMenu;

import com.sollaria.voltasacremotecontrol.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static com.sollaria.hisensetvremotecontrol.remotecontrol.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PowerActivityTest {

    /**
     * A null tab leaves STRING_I_NEED out entirely, which covers the missing-extra case.
     */
    private static PowerActivity open(String tab) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PowerActivity.class);
        if (tab != null) {
            intent.putExtra("STRING_I_NEED", tab);
        }
        return Robolectric.buildActivity(PowerActivity.class, intent).setup().get();
    }

    @Test
    public void savedRemotesShowNewestFirstAndTheSelectedTabIsStored() {
        saveRemote("A");
        saveRemote("B");
        saveRemote("C");
        PowerActivity power = open("0");
        TabLayout tabs = power.findViewById(R.id.pager_header);

        assertEquals(3, tabs.getTabCount());
        // "C" was saved last, so it is tab 0 and the tabs run newest first.
        assertEquals("C", tabs.getTabAt(0).getText().toString());
        assertEquals("B", tabs.getTabAt(1).getText().toString());
        assertEquals("A", tabs.getTabAt(2).getText().toString());
        tabs.getTabAt(2).select();
        // Selecting the third tab stores its index as the string "2" in the Activity preferences.
        assertEquals("2", prefs("Activity").getString("", null));
    }

    @Test
    public void tabFromTheIntentFallsBackToTheFirstAndNoRemoteOpensAddRemote() {
        // With nothing saved yet, opening PowerActivity must redirect to AddRemoteActivity.
        assertStarted(open("0"), AddRemoteActivity.class);

        saveRemote("A");
        saveRemote("B");
        // "1" selects the second page, while the non-numeric "two" and a missing extra both fall
        // back to page 0.
        assertEquals(1, ((ViewPager) open("1").findViewById(R.id.vpPager)).getCurrentItem());
        assertEquals(0, ((ViewPager) open("two").findViewById(R.id.vpPager)).getCurrentItem());
        assertEquals(0, ((ViewPager) open(null).findViewById(R.id.vpPager)).getCurrentItem());
    }

    @Test
    public void optionsMenuAddsARemoteAndTogglesVibration() {
        saveRemote("A");
        PowerActivity power = open("0");
        // A PopupMenu's menu serves as a standalone Menu to pass to onCreateOptionsMenu.
        Menu menu = new PopupMenu(power, power.findViewById(R.id.vpPager)).getMenu();
        power.onCreateOptionsMenu(menu);

        // Each selection flips both the item's check mark and the Vibration checkbox preference
        // that RemoteFragment reads before vibrating.
        power.onOptionsItemSelected(menu.findItem(R.id.Vibration));
        assertTrue(menu.findItem(R.id.Vibration).isChecked());
        assertTrue(prefs("Vibration").getBoolean("checkbox", false));
        power.onOptionsItemSelected(menu.findItem(R.id.Vibration));
        assertFalse(menu.findItem(R.id.Vibration).isChecked());
        assertFalse(prefs("Vibration").getBoolean("checkbox", true));

        power.onOptionsItemSelected(menu.findItem(R.id.Add_new_remote));
        assertStarted(power, AddRemoteActivity.class);
        // Choosing Add New Remote must also clear the stored tab from the Activity preferences.
        assertFalse(prefs("Activity").contains(""));
    }

    @Test
    public void backTwiceWithinTwentySecondsOrUpOpensAddRemote() {
        saveRemote("A");
        PowerActivity power = open("0");
        // No interstitial exists before the first Back press.
        assertNull(power.adManager.interstitialAd);

        power.onBackPressed();
        // The first press shows the warning and loads an interstitial through AdManager, but
        // starts nothing.
        assertEquals("Please click BACK again to exit", ShadowToast.getTextOfLatestToast());
        assertNotNull(power.adManager.interstitialAd);
        assertNull(shadowOf(power).getNextStartedActivity());
        // Once 20 seconds have passed, the next press counts as a first press again, so two more
        // presses are needed to leave.
        idle(20000);
        power.onBackPressed();
        assertNull(shadowOf(power).getNextStartedActivity());
        power.onBackPressed();
        assertStarted(power, AddRemoteActivity.class);

        PowerActivity up = open("0");
        // The toolbar's up item opens AddRemoteActivity on a single press.
        assertTrue(shadowOf(up).clickMenuItem(android.R.id.home));
        assertStarted(up, AddRemoteActivity.class);
    }
}
