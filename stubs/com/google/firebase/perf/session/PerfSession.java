package com.google.firebase.perf.session;

/** Stand-in for the performance monitor's session (the monitor SDK is not here). */
public class PerfSession {
}
