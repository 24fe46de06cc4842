/*
 * Config flag for the trace sampling rate, naming the key its value is cached under and the remote
 * config key.
 */
package perf.config;

import perf.flag.ConfigFlag;

public final class TraceSamplingRate extends ConfigFlag {
    public static TraceSamplingRate INSTANCE;

    @Override
    public final String getCacheKey() {
        return "com.google.firebase.perf.TraceSamplingRate";
    }

    @Override
    public final String getRemoteConfigKey() {
        return "fpr_vc_trace_sampling_rate";
    }
}
