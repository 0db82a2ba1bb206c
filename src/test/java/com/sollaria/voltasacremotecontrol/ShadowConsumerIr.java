/*
 * Replaces ConsumerIrManager under Robolectric with static state that tests control. hasIrEmitter
 * and failTransmit choose the answers. transmit appends each call to frequencies and patterns at
 * the same index. reset restores the defaults. Because the state is static, tests read it without
 * the manager instance and must call reset after each test to keep tests apart.
 */
package com.sollaria.voltasacremotecontrol;

import android.content.Context;
import android.hardware.ConsumerIrManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.annotation.Resetter;

import java.util.ArrayList;
import java.util.List;

/** Test-side stand-in for the IR emitter (a device). Robolectric 4.18.1 has no ConsumerIrManager shadow and no "consumer_ir" service: this one records transmits. */
@Implements(ConsumerIrManager.class)
public class ShadowConsumerIr {
    public static boolean hasIrEmitter = true;
    public static boolean failTransmit = false;
    public static final List<int[]> patterns = new ArrayList<>();
    public static final List<Integer> frequencies = new ArrayList<>();

    /**
     * CarrierFrequencyRange is an inner class of ConsumerIrManager, so building one needs this
     * enclosing instance.
     */
    @RealObject ConsumerIrManager realManager;

    @Implementation
    protected void __constructor__(Context context) {
        // the real constructor looks up the "consumer_ir" binder, which Robolectric does not publish
    }

    @Implementation
    protected boolean hasIrEmitter() {
        return hasIrEmitter;
    }

    @Implementation
    protected void transmit(int carrierFrequency, int[] pattern) {
        if (failTransmit) {
            // The throw comes before recording, so a failed call leaves both lists unchanged.
            throw new IllegalStateException("IR service failed");
        }
        frequencies.add(carrierFrequency);
        // Copying the pattern keeps the record intact if the caller reuses or changes its array.
        patterns.add(pattern.clone());
    }

    @Implementation
    protected ConsumerIrManager.CarrierFrequencyRange[] getCarrierFrequencies() {
        // A single fixed range from 30000 to 60000 Hz; the 34000 Hz that PowerActivity sends falls
        // inside it.
        return new ConsumerIrManager.CarrierFrequencyRange[] {realManager.new CarrierFrequencyRange(30000, 60000)};
    }

    @Resetter
    public static void reset() {
        hasIrEmitter = true;
        failTransmit = false;
        patterns.clear();
        frequencies.clear();
    }
}
