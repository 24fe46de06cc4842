package perf.transport;

import android.content.Context;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

import app.loader.MultiTaskRunnable;
import app.loader.UiActionRunnable;
import app.util.Logger2;

import perf.appstate.AppStateMonitor;
import perf.config.ConfigResolver;
import perf.proto.AppInfo;
import platform.core.AppInstance;
import platform.inject.Provider;
import platform.transport.EventTransportFactory;

import perf.logging.PerfLogger;
import perf.proto.NetworkMetric;
import perf.proto.PerfMetric;
import perf.proto.ProcessState;
import perfmetrics.RequestMetrics;

/**
 * Stand-in for the performance monitor's transport (its upload service is not here): set up when
 * the monitor starts, it writes each finished network metric to the app's log.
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

    /** Takes the app and its event transports, and sets itself up in the background (its app info and log source). */
    public void initialize(AppInstance app, Provider<EventTransportFactory> transportFactoryProvider) {
        this.app = app;
        this.transportFactoryProvider = transportFactoryProvider;
        executor.execute(new UiActionRunnable(this, 18));
    }

    /** A finished request's figures go on in the background as a network metric. */
    public void log(RequestMetrics metrics) {
        executor.execute(new MultiTaskRunnable(this, metrics.build(), null, 2));
    }

    /** Takes a built metric to send: held until the transport is set up, then written to the app's log. */
    public void enqueue(PerfMetric.Builder builder, ProcessState state) {
        if (!isInitialized.get()) {
            pendingEvents.add(new PendingEvent(builder, state));
            return;
        }
        NetworkMetric metric = builder.instance.networkMetric;
        Logger2.log(3, "PerfMonitor", logTransport.logSource + ": " + metric.method + " " + metric.url + " -> "
                + metric.responseCode + " in " + (metric.requestEndTime - metric.requestStartTime) + " us");
    }
}
