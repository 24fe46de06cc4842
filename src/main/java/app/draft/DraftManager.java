package app.draft;

import app.task.ActionTask;

/** Keeps the drafts; onReady runs once they are ready. */
public class DraftManager {
    public ActionTask onReady;

    /** Told when the manager is ready. */
    public static class Listener {
        public final DraftManager manager;

        public Listener(DraftManager manager) {
            this.manager = manager;
        }
    }
}
