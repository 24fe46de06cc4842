// Stand-in: part of the telemetry transport library (not served here); only the members the app calls.
package app.metrics;

import java.util.List;

/** The dropped events of one log source. */
public final class SourceMetrics {
    public static final int INITIAL_SIZE = 0;
    public final String source;
    public final List<DroppedEvent> dropped;

    public SourceMetrics(String source, List<DroppedEvent> dropped) {
        this.source = source;
        this.dropped = dropped;
    }
}
