package perf.proto;

/**
 * Stand-in for the performance monitor's metric message (the monitor SDK and its protobuf classes
 * are not here): one finished metric; its builder copies the message before each change.
 */
public final class PerfMetric {
    public NetworkMetric networkMetric;

    public static Builder newBuilder() {
        return new Builder();
    }

    public static void setNetworkMetric(PerfMetric metric, NetworkMetric networkMetric) {
        metric.networkMetric = networkMetric;
    }

    public static final class Builder {
        public PerfMetric instance = new PerfMetric();

        public void copyOnWrite() {
            PerfMetric copy = new PerfMetric();
            copy.networkMetric = instance.networkMetric;
            instance = copy;
        }
    }
}
