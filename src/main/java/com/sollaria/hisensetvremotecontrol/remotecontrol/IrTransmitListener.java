/*
 * A click handler that sends one fixed IR code through the platform ConsumerIrManager. transmitIr
 * sends the carrier frequency and pattern given at construction, then shows the working and
 * notworking views inside rootView. Any exception during the lookup or the send opens
 * FeedbackActivity instead.
 */
package com.sollaria.hisensetvremotecontrol.remotecontrol;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.ConsumerIrManager;
import android.view.View;

import com.sollaria.voltasacremotecontrol.R;

public class IrTransmitListener implements View.OnClickListener {

    private int irFrequency;
    private int[] irPattern;
    private Activity activity;

    private View rootView;

    IrTransmitListener(int irFrequency, int[] irPattern, View rootView, final android.support.v4.app.FragmentActivity activity) {
        this.irFrequency = irFrequency;
        this.irPattern = irPattern;
        this.activity = activity;
        this.rootView = rootView;
    }


    @Override
    public void onClick(View v) {

        transmitIr();

    }

    /**
     * irPattern goes to transmit as alternating on and off durations in microseconds, at
     * irFrequency hertz, as ConsumerIrManager defines them.
     */
    public void transmitIr() {
        ConsumerIrManager irManager = (ConsumerIrManager) activity.getSystemService(Context.CONSUMER_IR_SERVICE);
        try {
            // With assertions off, a null manager makes hasIrEmitter throw NullPointerException,
            // which the catch turns into opening FeedbackActivity.
            assert irManager != null;
            if (irManager.hasIrEmitter()) {

                irManager.transmit(irFrequency, irPattern);

                rootView.findViewById(R.id.working).setVisibility(View.VISIBLE);
                rootView.findViewById(R.id.notworking).setVisibility(View.VISIBLE);


            } else {
                rootView.findViewById(R.id.working).setVisibility(View.VISIBLE);
                rootView.findViewById(R.id.notworking).setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            openHelpActivity();
        }

    }

    private void openHelpActivity() {
        activity.startActivity(new Intent(activity, FeedbackActivity.class));
    }
}
