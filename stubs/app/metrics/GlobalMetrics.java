// Stand-in: part of the telemetry transport library (not served here); only the members the app calls.
package app.metrics;

public final class GlobalMetrics {
    public final StorageMetrics storage;

    public GlobalMetrics(StorageMetrics storage) {
        this.storage = storage;
    }
}
