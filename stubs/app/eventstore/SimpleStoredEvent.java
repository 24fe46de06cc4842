// Stand-in: part of the telemetry transport library (not served here); only the members the app calls.
package app.eventstore;

import app.transport.ItemRequest;
import app.transport.MediaItem2;

public final class SimpleStoredEvent implements StoredEvent {
    final long id;
    final MediaItem2 context;
    final ItemRequest event;

    public SimpleStoredEvent(long id, MediaItem2 context, ItemRequest event) {
        this.id = id;
        this.context = context;
        this.event = event;
    }

    @Override
    public long getId() {
        return id;
    }

    @Override
    public MediaItem2 getContext() {
        return context;
    }

    @Override
    public ItemRequest getEvent() {
        return event;
    }
}
