package net.ixredor;

import org.apache.http.Header;
import org.apache.http.HttpResponse;

import perfmetrics.RequestMetrics;

/** Stand-in for the performance monitor's network-metric helpers (the monitor SDK is not here). */
public final class HttpMetricsUtil {

    /** Marks a request that failed before it had a response, and finishes its metric. */
    public static void logError(RequestMetrics metrics) {
        if (metrics.responseCode == -1) {
            metrics.failed = true;
        }
        metrics.finish();
    }

    public static Long getContentLength(HttpResponse response) {
        Header header = response.getFirstHeader("content-length");
        try {
            return header == null ? null : Long.valueOf(header.getValue());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public static String getContentType(HttpResponse response) {
        Header header = response.getFirstHeader("content-type");
        return header == null ? null : header.getValue();
    }
}
