package perf.proto;

/** Stand-in for the performance monitor's network request metric message (the monitor SDK is not here). */
public final class NetworkMetric {
}
