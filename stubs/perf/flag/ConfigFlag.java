package perf.flag;

/** Stand-in for the performance monitor's config flag (the monitor SDK is not here): its cache and remote keys. */
public abstract class ConfigFlag {

    public abstract String getCacheKey();

    public abstract String getRemoteConfigKey();
}
