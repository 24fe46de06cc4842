package com.camerasideas.instashot.common;

/** Hands tasks on to where they wait to run. */
public final class TaskDispatcher {

    public interface TaskSink {
        /** False when the task was not taken. */
        boolean offer(Runnable task);
    }
}
