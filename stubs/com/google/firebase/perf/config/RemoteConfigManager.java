package com.google.firebase.perf.config;

/** Stand-in for the performance monitor's remote-config manager (the service is not here). */
public class RemoteConfigManager {
}
