package com.google.firebase.perf.session.gauges;

/**
 * Stand-in for the performance monitor's gauge manager (the monitor SDK and its upload service are
 * not here): it collects no gauges.
 */
public class GaugeManager {

    /** Would log the gauge metadata of a session; there is no upload service here. */
    public static void c(GaugeManager manager, String sessionId, zh.d state) {
    }

    /** Would log a gauge of a session; there is no upload service here. */
    public static void a(GaugeManager manager, String sessionId, zh.d state) {
    }
}
