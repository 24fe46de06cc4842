package perf.transport;

import app.util.Logger2;

import perf.logging.PerfLogger;
import perf.proto.PerfMetric;
import perf.proto.ProcessState;
import perfmetrics.RequestMetrics;

/**
 * Stand-in for the performance monitor's transport (its upload service is not here): a finished
 * network metric is written to the app's log.
 */
public class PerfTransport {
    public static final PerfLogger logger = PerfLogger.getInstance();

    public void log(RequestMetrics metrics) {
        Logger2.log(3, "PerfMonitor", metrics.method + " " + metrics.url + " -> " + metrics.responseCode + " in "
                + (metrics.requestEndTime - metrics.requestStartTime) + " us");
    }

    /** Takes a built metric to send; it is written to the app's log. */
    public void enqueue(PerfMetric.Builder builder, ProcessState state) {
        Logger2.log(3, "PerfMonitor", "network metric in the " + state + " state");
    }
}
