// Stand-in for the performance monitor's queued metric (the monitor SDK is not here).
package perf.transport;

import perf.proto.PerfMetric;
import perf.proto.ProcessState;

/** A metric waiting for the transport to be initialized. */
public final class PendingEvent {
    public final PerfMetric.Builder builder;
    public final ProcessState state;

    public PendingEvent(PerfMetric.Builder builder, ProcessState state) {
        this.builder = builder;
        this.state = state;
    }
}
