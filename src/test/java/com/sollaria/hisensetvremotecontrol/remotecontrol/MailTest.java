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

import static com.sollaria.hisensetvremotecontrol.remotecontrol.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MailTest {

    /** Types the model, presses the email button and returns the mail inside the chooser. */
    private static Intent sendModel(Activity screen, String model) {
        ((EditText) screen.findViewById(R.id.modelNo)).setText(model);
        screen.findViewById(R.id.email).performClick();
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getScheme());
        assertEquals("support@example.com", mail.getData().getSchemeSpecificPart());
        assertEquals("TV Remote Control feedback", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        return mail;
    }

    @Test
    public void feedbackMailsTheDeviceNameAndTypedModel() {
        ShadowBuild.setManufacturer("acme");
        ShadowBuild.setModel("X1");
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();

        Intent mail = sendModel(feedback, "M100");
        assertEquals("Device Name : Acme X1\n\nTV Model : M100", mail.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("You do not have any Email Configured", ShadowToast.getTextOfLatestToast());
        assertEquals("Device Name : Acme X1\n\nTV Model : ",
                sendModel(feedback, "").getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void deviceNameDoesNotRepeatTheMakerAndCapitalisesWords() {
        ShadowBuild.setManufacturer("acme");
        ShadowBuild.setModel("acme x1 pro");
        assertEquals("Acme X1 Pro", FeedbackActivity.getDeviceName());
    }

    @Test
    public void deviceModelScreenMailsTheModelAndBackOpensHome() {
        ShadowBuild.setManufacturer("acme");
        ShadowBuild.setModel("acme x1");
        SendDeviceModelActivity screen = Robolectric.buildActivity(SendDeviceModelActivity.class).setup().get();

        Intent mail = sendModel(screen, "M100");
        assertEquals("Device Name : Acme X1\n\nDevice Model : M100", mail.getStringExtra(Intent.EXTRA_TEXT));
        screen.onBackPressed();
        assertStarted(screen, HomeActivity.class);
    }
}
