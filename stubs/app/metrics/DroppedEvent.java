// Stand-in: part of the telemetry transport library (not served here); only the members the app calls.
package app.metrics;

/** How many events of a source were dropped, and why. */
public final class DroppedEvent {
    public final long count;
    public final Reason reason;

    public DroppedEvent(long count, Reason reason) {
        this.count = count;
        this.reason = reason;
    }

    public enum Reason {
        REASON_UNKNOWN, MESSAGE_TOO_OLD, CACHE_FULL, PAYLOAD_TOO_BIG, MAX_RETRIES_REACHED, INVALID_PAYLOAD, SERVER_ERROR
    }
}
