package perf.logging;

import app.util.Logger2;

/** Stand-in for the performance monitor's logger (the monitor SDK is not here): writes to the app's log. */
public final class PerfLogger {

    private static final PerfLogger INSTANCE = new PerfLogger();

    public static PerfLogger getInstance() {
        return INSTANCE;
    }

    public void warn(String message) {
        Logger2.log(5, "PerfMonitor", message);
    }
}
