/*
 * Sends one fixed infrared pattern through the phone's IR emitter when the bound view is tapped.
 * It then reveals the working and notworking views inside the view given at construction, so the
 * user can report the result. Any exception during the attempt opens DeviceModelActivity for
 * feedback.
 */
package com.sollaria.sharptvremote.remotecontrol;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.ConsumerIrManager;
import android.view.View;

import com.sollaria.voltasacremotecontrol.R;

public class IrTransmitClickListener implements View.OnClickListener {

    /**
     * Carrier frequency in hertz, which ConsumerIrManager.transmit takes with the on/off durations
     * below.
     */
    private int carrierFrequency;
    /**
     * Alternating on/off durations in microseconds. The caller's array is kept by reference.
     */
    private int[] pattern;
    private Activity activity;
    private View view;

    IrTransmitClickListener(int carrierFrequency, int[] pattern, View view, android.support.v4.app.FragmentActivity activity) {
        this.carrierFrequency = carrierFrequency;
        this.pattern = pattern;
        this.activity = activity;
        this.view = view;

    }


    @Override
    public void onClick(View view) {


        transmitIr();
    }

    public void transmitIr() {

        ConsumerIrManager consumerIrManager = (ConsumerIrManager) activity.getSystemService(Context.CONSUMER_IR_SERVICE);
        try {
            // With assertions off, as by default, a null service passes here; hasIrEmitter then
            // throws and the catch opens the feedback screen.
            assert consumerIrManager != null;
            if (consumerIrManager.hasIrEmitter()) {

                consumerIrManager.transmit(carrierFrequency, pattern);
                View workingView = view.findViewById(R.id.working);

                View notWorkingView = view.findViewById(R.id.notworking);
                workingView.setVisibility(View.VISIBLE);
                notWorkingView.setVisibility(View.VISIBLE);

            } else {
                // Without an emitter nothing is sent, yet the same two views appear. A missing
                // view throws into the catch as well.
                View workingView = view.findViewById(R.id.working);
                View notWorkingView = view.findViewById(R.id.notworking);
                workingView.setVisibility(View.VISIBLE);
                notWorkingView.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            openFeedback();
        }
    }

    private void openFeedback() {
        Intent intent = new Intent(activity, DeviceModelActivity.class);
        activity.startActivity(intent);

    }


}
