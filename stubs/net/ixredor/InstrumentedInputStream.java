package net.ixredor;

import com.google.firebase.perf.util.Timer;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

import perfmetrics.RequestMetrics;

/** Stand-in for the performance monitor's response-stream wrapper (the monitor SDK is not here): closing it ends the request's timing. */
public final class InstrumentedInputStream extends FilterInputStream {

    private final RequestMetrics metrics;
    private final Timer timer;

    public InstrumentedInputStream(InputStream in, RequestMetrics metrics, Timer timer) {
        super(in);
        this.metrics = metrics;
        this.timer = timer;
    }

    @Override
    public void close() throws IOException {
        metrics.setRequestEndTime(timer.c());
        metrics.finish();
        super.close();
    }
}
