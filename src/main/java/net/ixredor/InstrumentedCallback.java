/*
 * Wraps an OkHttp Callback so each completed call fills in a RequestMetrics built from the given
 * PerfTransport before the result is passed on. onFailure() records the original request's URL and
 * method, the start time given to the constructor and timer.c() as the end time, logs the error
 * through HttpMetricsUtil, and then calls the delegate. onResponse() passes the response, metrics,
 * start time and timer value to FirebasePerfOkHttpClient.a, then calls the delegate.
 */
package net.ixredor;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.google.firebase.perf.util.Timer;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.internal.connection.RealCall;
import perfmetrics.RequestMetrics;
import perf.transport.PerfTransport;

public final class InstrumentedCallback implements Callback {
    public final Callback delegate;
    public final RequestMetrics metrics;
    /**
     * This is supplied by whoever enqueues the call, and is recorded as the request start time.
     */
    public final long startTime;
    public final Timer timer;

    public InstrumentedCallback(Callback delegate, PerfTransport perfConfig, Timer timer, long startTime) {
        this.delegate = delegate;
        this.metrics = new RequestMetrics(perfConfig);
        this.startTime = startTime;
        this.timer = timer;
    }

    @Override
    public final void onFailure(Call call, IOException e) {
        // The cast assumes OkHttp's own RealCall implementation; any other Call type throws
        // ClassCastException.
        Request request = ((RealCall) call).getOriginalRequest();
        if (request != null) {
            HttpUrl url = request.url();
            if (url != null) {
                metrics.setUrl(url.url().toString());
            }
            String method = request.method();
            if (method != null) {
                metrics.setMethod(method);
            }
        }

        metrics.setRequestStartTime(startTime);
        metrics.setRequestEndTime(timer.c());
        HttpMetricsUtil.logError(metrics);
        // The delegate runs only after the metrics are logged, and it receives the same exception.
        delegate.onFailure(call, e);
    }

    @Override
    public final void onResponse(Call call, Response response) throws IOException {
        // The timer value is taken first, before anything else handles the response.
        long timeAtResponse = timer.c();
        FirebasePerfOkHttpClient.a(response, metrics, startTime, timeAtResponse);
        delegate.onResponse(call, response);
    }
}
