/*
 * Config flag for the background trace event count, naming the key its value is cached under and
 * the remote config key.
 */
package perf.config;

import perf.flag.ConfigFlag;

public final class TraceEventCountBackground extends ConfigFlag {
    public static TraceEventCountBackground INSTANCE;

    @Override
    public final String getCacheKey() {
        return "com.google.firebase.perf.TraceEventCountBackground";
    }

    @Override
    public final String getRemoteConfigKey() {
        return "fpr_rl_trace_event_count_bg";
    }
}
