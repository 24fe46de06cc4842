/*
 * Config flag for the foreground trace event count, naming the key its value is cached under and
 * the remote config key.
 */
package perf.config;

import perf.flag.ConfigFlag;

public final class TraceEventCountForeground extends ConfigFlag {
    public static TraceEventCountForeground INSTANCE;

    @Override
    public final String getCacheKey() {
        return "com.google.firebase.perf.TraceEventCountForeground";
    }

    @Override
    public final String getRemoteConfigKey() {
        return "fpr_rl_trace_event_count_fg";
    }
}
