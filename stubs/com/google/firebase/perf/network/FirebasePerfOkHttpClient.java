package com.google.firebase.perf.network;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import perfmetrics.RequestMetrics;

/** Stand-in for the performance monitor's HTTP-client response recorder (the monitor SDK is not here). */
public final class FirebasePerfOkHttpClient {

    public static void a(Response response, RequestMetrics metrics, long startTime, long responseTime) {
        Request request = response.request();
        metrics.setUrl(request.url().url().toString()).setMethod(request.method());
        // Unlike the monitor SDK, this stub records no request body size.
        ResponseBody body = response.body();
        if (body != null) {
            metrics.setContentLength(body.contentLength());
            if (body.contentType() != null) {
                metrics.setContentType(body.contentType().toString());
            }
        }
        metrics.setResponseCode(response.code()).setRequestStartTime(startTime).setRequestEndTime(responseTime).finish();
    }
}
