// Stand-in: part of the telemetry transport library (not served here); only the members the app calls.
package app.transport;

/** The backend an event goes to. */
public final class MediaItem2 {
    public final String backendName;

    public MediaItem2(String backendName) {
        this.backendName = backendName;
    }
}
