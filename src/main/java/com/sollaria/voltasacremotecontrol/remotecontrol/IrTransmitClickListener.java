/*
 * Sends one infrared signal when its view is clicked: onClick calls transmitIr, which gets the
 * system ConsumerIrManager, transmits the stored frequency and pattern when the device has an
 * emitter, then reveals the working and notworking views on rootView. An exception on that path
 * opens FeedbackActivity instead.
 */
package com.sollaria.voltasacremotecontrol.remotecontrol;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.ConsumerIrManager;
import android.view.View;

import com.sollaria.hisensetvremotecontrol.remotecontrol.FeedbackActivity;
import com.sollaria.voltasacremotecontrol.R;

public class IrTransmitClickListener implements View.OnClickListener {

    private int frequency;
    private Activity activity;
    private int[] pattern;
    private View rootView;

    /**
     * frequency is the carrier in hertz and pattern holds alternating on and off durations in
     * microseconds, as ConsumerIrManager.transmit expects.
     */
    IrTransmitClickListener(int frequency, int[] pattern, View rootView, android.support.v4.app.FragmentActivity activity) {

        this.frequency = frequency;
        this.pattern = pattern;
        this.activity = activity;
        this.rootView = rootView;
    }

    @Override
    public void onClick(View view) {
        transmitIr();
    }

    public void transmitIr() {
        ConsumerIrManager irManager;
        irManager = (ConsumerIrManager) activity.getSystemService(Context.CONSUMER_IR_SERVICE);
        try {
            assert irManager != null;
            // Both branches show the same two views, so the screen changes the same way whether or
            // not a signal was sent.
            if (irManager.hasIrEmitter()) {
                irManager.transmit(frequency, pattern);
                rootView.findViewById(R.id.working).setVisibility(View.VISIBLE);
                rootView.findViewById(R.id.notworking).setVisibility(View.VISIBLE);

            } else {
                rootView.findViewById(R.id.working).setVisibility(View.VISIBLE);
                rootView.findViewById(R.id.notworking).setVisibility(View.VISIBLE);

            }
        } catch (Exception e) {
            // Transmission failed: treat the device as having no usable IR emitter
            openNoIrScreen();
        }
    }


    private void openNoIrScreen() {
        activity.startActivity(new Intent(activity, FeedbackActivity.class));
    }

}
