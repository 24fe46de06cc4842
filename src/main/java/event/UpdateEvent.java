package event;

/** Posted on the event bus when the drafts have changed. */
public class UpdateEvent {
}
