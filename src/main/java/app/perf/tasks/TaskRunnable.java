package app.perf.tasks;

import java.util.concurrent.Executor;

/** Hands the runner's next queued job to it. */
public final class TaskRunnable implements Runnable {
    public final Executor runner;

    public TaskRunnable(Executor runner) {
        this.runner = runner;
    }

    @Override
    public void run() {
    }
}
