// Stand-in: part of the telemetry transport library (not served here); only the members the app calls.
package app.eventstore;

/** The store's limits. */
public final class StoreConfig {
    public static final StoreConfig DEFAULT = new StoreConfig(10 * 1024 * 1024, 200);
    public final long maxStorageSize;
    final int loadBatchSize;

    public StoreConfig(long maxStorageSize, int loadBatchSize) {
        this.maxStorageSize = maxStorageSize;
        this.loadBatchSize = loadBatchSize;
    }

    public int getLoadBatchSize() {
        return loadBatchSize;
    }
}
