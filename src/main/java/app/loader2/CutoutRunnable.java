/*
 * Runs one of two deferred actions picked by kind. Kind 0 settles the cutout state when a clip is
 * replaced: from the saved and processed flags it decides whether to restore or process the old
 * item, then makes sure the new clip is processed, and finally clears the presenter's pending path
 * and refreshes it. Any other kind reports a failed CutoutTask and its Throwable to
 * CutoutState.onCutoutFailed.
 */
package app.loader2;

import app.media.MediaClip;
import com.camerasideas.instashot.cutout.CutoutTask;

import java.util.Objects;

import manager.CutoutState;

import media.MediaItem;

public final class CutoutRunnable implements Runnable {
    public final int kind;
    public final Object owner;
    public final Object target;
    public final Object extra;

    public CutoutRunnable(Object owner, Object target, Object extra, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                ClipEditPresenter presenter = (ClipEditPresenter) owner;
                MediaItem item = (MediaClip) target;
                MediaClip clip = (MediaClip) extra;
                CutoutState state = presenter.taskManager;
                String path = presenter.pendingPath;
                Objects.requireNonNull(state);
                // If the item is not ready, all cutout work is skipped, but the pending path is
                // still cleared below.
                if (item.isReady()) {
                    // Both flags are read before any restore or process call, so those calls
                    // cannot change which branch is taken.
                    boolean savedStatus = state.isSaved();
                    boolean hasOriginalPath = state.hasOriginalPath(path);
                    // An already processed item is restored only when its original path is known.
                    // The new clip is processed only if it is not already processed.
                    if (state.isProcessed(item)) {
                        if (hasOriginalPath) {
                            state.restore(item, true);
                        }

                        if (!state.isProcessed(clip)) {
                            state.process(clip);
                        }
                    } else {
                        // For an unprocessed item that is saved, it is restored if its original
                        // path is known; otherwise the cached path is dropped and the item is
                        // processed. An unsaved item is restored with false. The new clip is then
                        // processed in every one of these cases.
                        if (savedStatus) {
                            if (hasOriginalPath) {
                                state.restore(item, true);
                            } else {
                                state.cache.remove(path);
                                state.process(item);
                            }
                        } else {
                            state.restore(item, false);
                        }

                        state.process(clip);
                    }
                }

                presenter.pendingPath = "";
                presenter.updateState();
                break;
            default:
                CutoutState cutoutState = (CutoutState) this.owner;
                CutoutTask task = (CutoutTask) this.target;
                Throwable exception = (Throwable) this.extra;
                cutoutState.onCutoutFailed(task, exception);
        }
    }
}
