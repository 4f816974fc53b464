package in.daltanor.www.panasonictvremote;

import android.content.Context;
import android.hardware.ConsumerIrManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Test-only stand-in for the phone's IR device, which Robolectric does not publish: the
 * ConsumerIrManager exists and reports no emitter, unless a test sets {@link #present}; then it
 * records what is transmitted.
 */
@Implements(ConsumerIrManager.class)
public class ShadowIrEmitter {
    public static boolean present;
    public static int frequency;
    public static int[] pattern;

    public static void reset(boolean emitter) {
        present = emitter;
        frequency = 0;
        pattern = null;
    }

    @Implementation
    protected void __constructor__(Context context) {
    }

    @Implementation
    protected boolean hasIrEmitter() {
        return present;
    }

    @Implementation
    protected void transmit(int carrierFrequency, int[] timings) {
        frequency = carrierFrequency;
        pattern = timings;
    }
}
