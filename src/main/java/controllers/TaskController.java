package controllers;

/** Keeps the task that is running, so that it can be cancelled. */
public final class TaskController {
    public Task mRunningTask;

    public interface Task {
        void cancel();
    }
}
