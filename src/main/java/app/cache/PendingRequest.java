package app.cache;

/** Holds a request of the request queue until it is cancelled. */
public final class PendingRequest {
    public Object request;
}
