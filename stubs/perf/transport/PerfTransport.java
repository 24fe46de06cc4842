package perf.transport;

import android.content.Context;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

import app.util.Logger2;

import perf.appstate.AppStateMonitor;
import perf.config.ConfigResolver;
import perf.proto.AppInfo;
import platform.core.AppInstance;
import platform.inject.Provider;
import platform.transport.EventTransportFactory;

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
    public static PerfTransport instance = new PerfTransport();

    public AppInstance app;
    public Context context;
    public String packageName;
    public ConfigResolver config;
    public RateLimiter rateLimiter;
    public AppStateMonitor appStateMonitor;
    public Provider<EventTransportFactory> transportFactoryProvider;
    public LogTransport logTransport;
    public AppInfo.Builder applicationInfoBuilder;
    public final AtomicBoolean isInitialized = new AtomicBoolean();
    /** Metrics taken before the transport was initialized, sent once it is. */
    public final ConcurrentLinkedQueue<PendingEvent> pendingEvents = new ConcurrentLinkedQueue<>();
    public final Executor executor = Executors.newSingleThreadExecutor();

    public void log(RequestMetrics metrics) {
        Logger2.log(3, "PerfMonitor", metrics.method + " " + metrics.url + " -> " + metrics.responseCode + " in "
                + (metrics.requestEndTime - metrics.requestStartTime) + " us");
    }

    /** Takes a built metric to send; it is written to the app's log. */
    public void enqueue(PerfMetric.Builder builder, ProcessState state) {
        Logger2.log(3, "PerfMonitor", "network metric in the " + state + " state");
    }
}
