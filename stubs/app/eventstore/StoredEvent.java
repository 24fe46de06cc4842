// Stand-in: part of the telemetry transport library (not served here); only the members the app calls.
package app.eventstore;

import app.transport.ItemRequest;
import app.transport.MediaItem2;

/** An event read back from the store. */
public interface StoredEvent {
    long getId();

    MediaItem2 getContext();

    ItemRequest getEvent();
}
