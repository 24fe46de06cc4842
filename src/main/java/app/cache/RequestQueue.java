package app.cache;

import java.util.ArrayList;
import java.util.List;

/** The requests waiting to be served; a cancelled one is taken out. */
public final class RequestQueue {
    private static final RequestQueue INSTANCE = new RequestQueue();
    public final List<Object> pending = new ArrayList<>();

    public static RequestQueue getInstance() {
        return INSTANCE;
    }

    public synchronized void cancel(Object request) {
        pending.remove(request);
    }
}
