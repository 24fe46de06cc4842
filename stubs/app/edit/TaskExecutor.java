// Stand-in: part of the telemetry transport library (not served here); only the members the app calls.
package app.edit;

import app.transport.ItemRequest;
import app.transport.MediaItem2;

/** The scheduler of events: it keeps an event for its backend and asks the uploader to run. */
public final class TaskExecutor {
    public EventStore store;
    public WorkScheduler notifier;

    public interface EventStore {
        void update(MediaItem2 backend, ItemRequest event);
    }

    public interface WorkScheduler {
        void notifyChanged(MediaItem2 backend, int attempt);
    }
}
