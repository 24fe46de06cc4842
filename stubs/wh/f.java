package wh;

import com.google.firebase.perf.util.Timer;

import java.util.concurrent.ConcurrentLinkedQueue;

/** Stand-in for the performance monitor's gauge collector (the monitor SDK is not here): the device gives it no readings. */
public class f {
    public static final rh.a_2 f_2 = new rh.a_2();
    public final ConcurrentLinkedQueue<zh.b> b_3 = new ConcurrentLinkedQueue<>();

    /** A reading at the timer's time; none in this build. */
    public zh.b b(Timer timer) {
        return null;
    }
}
