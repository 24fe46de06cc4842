package com.google.firebase.perf.session;

/** Stand-in for the performance monitor's session manager (the monitor SDK is not here). */
public class SessionManager {
}
