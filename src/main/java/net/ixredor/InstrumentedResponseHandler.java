/*
 * Wraps an Apache HttpClient ResponseHandler. Before the wrapped handler runs, it records
 * timer.c() as the end time, the status code, and the content length and type when HttpMetricsUtil
 * finds them. It then finishes the metrics. Because the end time is stamped first, time the
 * wrapped handler spends reading the body is not counted.
 */
package net.ixredor;

import com.google.firebase.perf.util.Timer;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.client.ResponseHandler;

import perfmetrics.RequestMetrics;

/**
 * A {@link ResponseHandler} that records network events during the
 * request/response flow.
 *
 * Most functionality is delegated to a different {@link ResponseHandler}.
 *
 * @param <T>
 *            the type of response body expected
 */
public final class InstrumentedResponseHandler<T> implements ResponseHandler<T> {
    public final ResponseHandler<? extends T> handler;
    public final Timer timer;
    public final RequestMetrics metrics;

    public InstrumentedResponseHandler(final ResponseHandler<? extends T> handler,
                                       final Timer timer, final RequestMetrics metrics) {
        this.handler = handler;
        this.timer = timer;
        this.metrics = metrics;
    }

    @Override
    public final T handleResponse(final HttpResponse response) throws IOException {
        metrics.setRequestEndTime(timer.c());
        metrics.setResponseCode(response.getStatusLine().getStatusCode());

        // A null result means the length could not be found, and that metric is left unset.
        Long contentLength = HttpMetricsUtil.getContentLength(response);
        if (contentLength != null) {
            metrics.setContentLength(contentLength);
        }

        String contentType = HttpMetricsUtil.getContentType(response);
        if (contentType != null) {
            metrics.setContentType(contentType);
        }

        metrics.finish();
        // The wrapped handler's result and exceptions pass through unchanged.
        return handler.handleResponse(response);
    }
}
