package com.google.firebase.perf.session;

/** Stand-in for the performance monitor's session manager (the monitor SDK is not here). */
public class SessionManager {

    /** Starts the session's gauge collection; this build has no gauges to collect. */
    public static void b(SessionManager manager, android.content.Context context, PerfSession session) {
    }
}
