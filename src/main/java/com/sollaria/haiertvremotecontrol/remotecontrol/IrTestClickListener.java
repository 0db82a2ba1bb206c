/*
 * Click listener that sends one IR code through ConsumerIrManager, then shows the working and
 * notworking views inside the view it was given. Any exception from getting the service or from
 * transmitting opens ContactActivity instead.
 */
package com.sollaria.haiertvremotecontrol.remotecontrol;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.ConsumerIrManager;
import android.view.View;

import com.sollaria.voltasacremotecontrol.R;

public class IrTestClickListener implements View.OnClickListener {

    private int irFrequency;
    private int[] irPattern;
    private Activity activity;
    private View view;

    IrTestClickListener(int irFrequency, int[] irPattern, View view,android.support.v4.app.FragmentActivity activity) {
        this.irFrequency = irFrequency;
        this.irPattern = irPattern;
        this.activity = activity;
        this.view = view;

    }

    @Override
    public void onClick(View v) {
        sendIrPattern();
    }

    public void sendIrPattern() {
        ConsumerIrManager irManager = (ConsumerIrManager) activity.getSystemService(Context.CONSUMER_IR_SERVICE);
        try {
            assert irManager != null;
            if (irManager.hasIrEmitter()) {
                // transmit takes the carrier frequency in hertz and a pattern of alternating on
                // and off durations in microseconds.
                irManager.transmit(irFrequency, irPattern);

                // Both branches show the same two views, whether or not the device reports an
                // emitter.
                view.findViewById(R.id.working).setVisibility(View.VISIBLE);
                view.findViewById(R.id.notworking).setVisibility(View.VISIBLE);
            } else {
                view.findViewById(R.id.working).setVisibility(View.VISIBLE);
                view.findViewById(R.id.notworking).setVisibility(View.VISIBLE);
            }
        } catch (Exception ignored) {
            openHelpActivity();

        }
    }

    private void openHelpActivity() {
        Intent intent = new Intent(activity, ContactActivity.class);
        activity.startActivity(intent);

    }
}
