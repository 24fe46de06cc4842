// Stand-in: part of the telemetry transport library (not served here); only the members the app calls.
package app.metrics;

import java.util.List;

/** What the store reports about itself. */
public final class ClientMetrics {
    public final TimeWindow window;
    public final List<SourceMetrics> sources;
    public final GlobalMetrics global;
    public final String namespace;

    public ClientMetrics(TimeWindow window, List<SourceMetrics> sources, GlobalMetrics global, String namespace) {
        this.window = window;
        this.sources = sources;
        this.global = global;
        this.namespace = namespace;
    }
}
