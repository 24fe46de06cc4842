package app.queue;

import java.util.concurrent.ConcurrentLinkedQueue;

/** Runs queued jobs one after another. */
public class QueueWorker {
    public final ConcurrentLinkedQueue<Runnable> jobs = new ConcurrentLinkedQueue<>();

    /** Runs every job queued so far, in order. */
    public static void process(QueueWorker worker) {
        for (Runnable job; (job = worker.jobs.poll()) != null; ) {
            job.run();
        }
    }
}
