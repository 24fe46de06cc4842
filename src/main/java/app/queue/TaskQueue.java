package app.queue;

import java.util.ArrayList;
import java.util.List;

/** Tasks waiting for a worker; once closed it takes no more. The sink offers tasks to it. */
public final class TaskQueue {
    public final Object lock = new Object();
    public final List<Runnable> pending = new ArrayList<>();
    public boolean closed;
}
