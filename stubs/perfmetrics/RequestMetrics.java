package perfmetrics;

import perf.proto.NetworkMetric;
import perf.transport.PerfTransport;

/**
 * Stand-in for the performance monitor's network-request metric (the monitor SDK is not here):
 * collects one request's figures and hands them to the transport when finished.
 */
public class RequestMetrics {

    public final PerfTransport transport;
    public String url;
    public String method;
    public String contentType;
    public int responseCode = -1;
    public long contentLength = -1;
    public long requestStartTime;
    public long requestEndTime;
    public long responseStartTime;
    public boolean failed;
    private boolean finished;

    public RequestMetrics(PerfTransport transport) {
        this.transport = transport;
    }

    public RequestMetrics setUrl(String url) {
        this.url = url;
        return this;
    }

    public RequestMetrics setMethod(String method) {
        this.method = method;
        return this;
    }

    public RequestMetrics setContentType(String contentType) {
        this.contentType = contentType;
        return this;
    }

    public RequestMetrics setResponseCode(int responseCode) {
        this.responseCode = responseCode;
        return this;
    }

    public RequestMetrics setContentLength(long contentLength) {
        this.contentLength = contentLength;
        return this;
    }

    public RequestMetrics setRequestStartTime(long time) {
        this.requestStartTime = time;
        return this;
    }

    public RequestMetrics setRequestEndTime(long time) {
        this.requestEndTime = time;
        return this;
    }

    public RequestMetrics setResponseStartTime(long time) {
        this.responseStartTime = time;
        return this;
    }

    /** The request's figures as the metric message that is sent. */
    public NetworkMetric build() {
        NetworkMetric metric = new NetworkMetric();
        metric.url = url;
        metric.method = method;
        metric.responseCode = responseCode;
        metric.contentLength = contentLength;
        metric.requestStartTime = requestStartTime;
        metric.responseStartTime = responseStartTime;
        metric.requestEndTime = requestEndTime;
        return metric;
    }

    /** Hands the metric to the transport once; later calls do nothing. */
    public void finish() {
        if (!finished) {
            finished = true;
            transport.log(this);
        }
    }
}
