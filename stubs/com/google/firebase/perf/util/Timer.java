package com.google.firebase.perf.util;

/**
 * Stand-in for the performance monitor's timer (the monitor SDK is not here): c is its start in
 * wall-clock microseconds, c() the current time measured from that start, e() restarts it.
 */
public class Timer {

    public long c;
    private long startNanos;

    public Timer() {
        e();
    }

    public void e() {
        c = System.currentTimeMillis() * 1000L;
        startNanos = System.nanoTime();
    }

    public long c() {
        return c + (System.nanoTime() - startNanos) / 1000L;
    }
}
