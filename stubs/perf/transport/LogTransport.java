// Stand-in for the performance monitor's log transport (its upload service is not here).
package perf.transport;

import perf.logging.PerfLogger;
import platform.inject.Provider;
import platform.transport.EventTransportFactory;

/** Sends metrics under a log source; here nothing is sent. */
public final class LogTransport {
    public static final PerfLogger logger = PerfLogger.getInstance();
    public final Provider<EventTransportFactory> factoryProvider;
    public final String logSource;

    public LogTransport(Provider<EventTransportFactory> factoryProvider, String logSource) {
        this.factoryProvider = factoryProvider;
        this.logSource = logSource;
    }
}
