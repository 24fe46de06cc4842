package perf.proto;

/** Stand-in for the performance monitor's network request metric message (the monitor SDK is not here): one request's figures. */
public final class NetworkMetric {
    public String url;
    public String method;
    public int responseCode;
    public long contentLength;
    public long requestStartTime;
    public long responseStartTime;
    public long requestEndTime;
}
