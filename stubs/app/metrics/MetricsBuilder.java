// Stand-in: part of the telemetry transport library (not served here); only the members the app calls.
package app.metrics;

import java.util.ArrayList;
import java.util.List;

public final class MetricsBuilder {
    public final List<SourceMetrics> sources = new ArrayList<>();
    public TimeWindow window;
    public GlobalMetrics global;
    public String namespace;
}
