// Stand-in for Play services' Task (not served): a result that completes once, then runs the
// continuations chained on it on their executors.
package com.google.android.gms.tasks;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public class Task<T> {
    private boolean complete;
    private T result;
    private Exception exception;
    private final List<Runnable> onComplete = new ArrayList<>();

    void complete(T value, Exception error) {
        List<Runnable> pending;
        synchronized (this) {
            result = value;
            exception = error;
            complete = true;
            pending = new ArrayList<>(onComplete);
            onComplete.clear();
        }
        for (Runnable runnable : pending) {
            runnable.run();
        }
    }

    public synchronized boolean isSuccessful() {
        return complete && exception == null;
    }

    public synchronized T getResult() {
        if (!complete) {
            throw new IllegalStateException("Task is not yet complete");
        }
        if (exception != null) {
            // A failed task throws a plain RuntimeException wrapping its error in this stub, where
            // Play services throws RuntimeExecutionException.
            throw new RuntimeException(exception);
        }
        return result;
    }

    public <R> Task<R> continueWith(Executor executor, Continuation<T, R> continuation) {
        Task<R> next = new Task<>();
        Runnable run = () -> executor.execute(() -> {
            try {
                next.complete(continuation.then(this), null);
            } catch (Exception e) {
                next.complete(null, e);
            }
        });
        synchronized (this) {
            if (!complete) {
                onComplete.add(run);
                return next;
            }
        }
        run.run();
        return next;
    }
}
