package perf.transport;

import app.util.Logger2;

import perfmetrics.RequestMetrics;

/**
 * Stand-in for the performance monitor's transport (its upload service is not here): a finished
 * network metric is written to the app's log.
 */
public class PerfTransport {

    public void log(RequestMetrics metrics) {
        Logger2.log(3, "PerfMonitor", metrics.method + " " + metrics.url + " -> " + metrics.responseCode + " in "
                + (metrics.requestEndTime - metrics.requestStartTime) + " us");
    }
}
