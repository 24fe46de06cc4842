package com.google.firebase.perf.config;

/**
 * Stand-in for the performance monitor's remote-config manager (the service is not here): it has
 * no remote values, so each read gives the default.
 */
public class RemoteConfigManager {
    public Long getRemoteConfigValueOrDefault(String key, long defaultValue) {
        return defaultValue;
    }
}
