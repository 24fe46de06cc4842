package queue;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the render engine's media-process queue (the engine's native library is not here):
 * one thread runs the tasks in order, and enqueue waits until its task has run.
 */
public class RunnableQueue {
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public void enqueue(Runnable runnable) {
        try {
            executor.submit(runnable).get();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } catch (ExecutionException e) {
            throw new RuntimeException(e.getCause());
        }
    }
}
