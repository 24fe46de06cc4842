// Stand-in for the performance monitor's log-source flag (the monitor SDK is not here).
package perf.config;

import java.util.HashMap;
import java.util.Map;

import perf.flag.ConfigFlag;

/**
 * The log source the monitor sends under: a remote number names one of the known sources. No
 * remote service is here, so none is known.
 */
public final class LogSourceFlag extends ConfigFlag {
    public static LogSourceFlag instance;
    public static final Map<Long, String> LOG_SOURCES = new HashMap<>();

    @Override
    public String getCacheKey() {
        return "com.google.firebase.perf.LogSourceName";
    }

    @Override
    public String getRemoteConfigKey() {
        return "fpr_log_source";
    }
}
