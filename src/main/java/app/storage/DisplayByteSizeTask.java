/*
 * Deletes the file at a draft's path off the calling thread, then reports whether the file is
 * gone.
 */
package app.storage;

import java.io.File;
import java.util.concurrent.Callable;

import app.draft.model.DraftInfo;

/** Deletes a draft's profile; true when it is gone. */
public final class DisplayByteSizeTask implements Callable<Boolean> {
    public final DraftInfo draft;

    public DisplayByteSizeTask(DraftInfo draft) {
        this.draft = draft;
    }

    @Override
    public Boolean call() {
        File file = new File(draft.path);
        // A file that was already missing counts as success: delete returns false, but exists is
        // also false.
        return file.delete() || !file.exists();
    }
}
