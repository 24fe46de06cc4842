package com.camerasideas.instashot;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import perf.transport.PerfTransport;
import perfmetrics.RequestMetrics;

/** Stands in the performance monitor's transport and keeps the request metrics it gets, until closed. */
public final class TimedRequests extends PerfTransport implements AutoCloseable {
    public final List<RequestMetrics> metrics = new CopyOnWriteArrayList<>();
    private final PerfTransport monitor = PerfTransport.instance;

    public TimedRequests() {
        PerfTransport.instance = this;
    }

    @Override
    public void log(RequestMetrics request) {
        metrics.add(request);
    }

    @Override
    public void close() {
        PerfTransport.instance = monitor;
    }
}
