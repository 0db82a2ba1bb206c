package com.sollaria.hisensetvremotecontrol.remotecontrol;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.sollaria.hisensetvremotecontrol.remotecontrol.Screens.*;

@RunWith(RobolectricTestRunner.class)
public class OtherCopiesTest {

    private static Activity open(Intent intent) throws ClassNotFoundException {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    @Test
    public void otherSplashScreensForwardToHome() throws Exception {
        Activity haierSplash = Robolectric.buildActivity(
                com.sollaria.haiertvremotecontrol.remotecontrol.SplashActivity.class).setup().get();
        idle(4000);
        Activity redirect = open(assertStarted(haierSplash, com.sollaria.haiertvremotecontrol.remotecontrol.RedirectActivity.class));
        assertStarted(redirect, HomeActivity.class);

        Activity sharpSplash = Robolectric.buildActivity(
                com.sollaria.sharptvremote.remotecontrol.SplashActivity.class).setup().get();
        idle(4000);
        Activity launcher = open(assertStarted(sharpSplash, com.sollaria.sharptvremote.remotecontrol.LauncherActivity.class));
        assertStarted(launcher, HomeActivity.class);
    }
}
