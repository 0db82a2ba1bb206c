/*
 * Robolectric tests for the mail buttons. With a mail app installed, the feedback and device-model
 * screens open a chooser wrapping a mailto intent whose body names the device and the typed model.
 * Without a mail app, every screen, including two from other packages, only shows a warning toast.
 * getDeviceName's capitalisation, and its skipping of a repeated maker, are checked on their own.
 */
package com.sollaria.hisensetvremotecontrol.remotecontrol;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.sollaria.voltasacremotecontrol.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import static com.sollaria.hisensetvremotecontrol.remotecontrol.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MailTest {

    /** Types the model, presses the email button and returns the mail inside the chooser, the one screen it opens. */
    private static Intent sendModel(Activity screen, String model) {
        ((EditText) screen.findViewById(R.id.modelNo)).setText(model);
        // The chooser must be the only started intent; any second start, such as a direct mail
        // intent, fails the null check.
        screen.findViewById(R.id.email).performClick();
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertNull(shadowOf(screen).getNextStartedActivity());
        // The mail intent itself is carried inside the chooser under EXTRA_INTENT.
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getScheme());
        assertEquals("support@example.com", mail.getData().getSchemeSpecificPart());
        assertEquals("TV Remote Control feedback", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        return mail;
    }

    @Test
    public void feedbackMailsTheDeviceNameAndTypedModel() throws Exception {
        // Without an installed mail app, the screens take the warning-only path tested at the end
        // instead of sending.
        installMailApp();
        // Lower-case maker "acme" with model "X1" must become "Acme X1" in the mail body.
        ShadowBuild.setManufacturer("acme");
        ShadowBuild.setModel("X1");
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();

        Intent mail = sendModel(feedback, "M100");
        assertEquals("Device Name : Acme X1\n\nTV Model : M100", mail.getStringExtra(Intent.EXTRA_TEXT));
        // An empty model still sends the mail, leaving the model label with nothing after it.
        assertEquals("Device Name : Acme X1\n\nTV Model : ",
                sendModel(feedback, "").getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void deviceNameDoesNotRepeatTheMakerAndCapitalisesWords() {
        ShadowBuild.setManufacturer("acme");
        ShadowBuild.setModel("acme x1 pro");
        // "acme x1 pro" already starts with the maker, so the maker is not added again, and each
        // word is capitalised.
        assertEquals("Acme X1 Pro", FeedbackActivity.getDeviceName());
    }

    @Test
    public void deviceModelScreenMailsTheModelAndBackOpensHome() throws Exception {
        installMailApp();
        ShadowBuild.setManufacturer("acme");
        ShadowBuild.setModel("acme x1");
        SendDeviceModelActivity screen = Robolectric.buildActivity(SendDeviceModelActivity.class).setup().get();

        Intent mail = sendModel(screen, "M100");
        // This screen labels the value Device Model, whereas FeedbackActivity uses TV Model.
        assertEquals("Device Name : Acme X1\n\nDevice Model : M100", mail.getStringExtra(Intent.EXTRA_TEXT));
        screen.onBackPressed();
        // Back on this screen must start HomeActivity.
        assertStarted(screen, HomeActivity.class);
    }

    @Test
    public void everyMailButtonOnlyWarnsWithoutAMailAppAndTheOtherCopiesMailTheModel() throws Exception {
        ShadowBuild.setManufacturer("acme");
        ShadowBuild.setModel("X1");
        List<Class<? extends Activity>> screens = Arrays.asList(FeedbackActivity.class, SendDeviceModelActivity.class,
                com.sollaria.haiertvremotecontrol.remotecontrol.ContactActivity.class,
                com.sollaria.sharptvremote.remotecontrol.DeviceModelActivity.class);
        for (Class<? extends Activity> screen : screens) {
            Activity opened = Robolectric.buildActivity(screen).setup().get();
            // Reset for each screen, so the toast checked is this screen's and not one left over
            // from the previous pass.
            ShadowToast.reset();
            opened.findViewById(R.id.email).performClick();
            assertNull(shadowOf(opened).getNextStartedActivity());
            assertEquals("You do not have any Email Configured", ShadowToast.getTextOfLatestToast());
        }

        installMailApp();
        // Only the two screens from the other packages are checked again here; they label the
        // value TV Model, as FeedbackActivity does.
        for (Class<? extends Activity> screen : screens.subList(2, 4)) {
            Intent mail = sendModel(Robolectric.buildActivity(screen).setup().get(), "M100");
            assertEquals("Device Name : Acme X1\n\nTV Model : M100", mail.getStringExtra(Intent.EXTRA_TEXT));
        }
    }
}
