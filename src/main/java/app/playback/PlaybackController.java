package app.playback;

import app.task.Cancellable;

/** Holds the playback task that is running, so that it can be stopped. */
public class PlaybackController {
    public Cancellable mTask;
}
