/*
 * Deferred step that applies a TrackClip through ClipUtils, using the presenter's context, and
 * then may reposition the presenter's video player.
 */
package app.loader2;

import com.camerasideas.instashot.common.ClipUtils;
import com.camerasideas.instashot.common.TrackClip;

/**
 * Applies a clip and, unless skipped, seeks the player to the given position.
 */
public final class ApplyClipRunnable implements Runnable {

    public final ClipReplacePresenter presenter;
    public final TrackClip clip;
    public final boolean skipSeek;
    public final long position;

    public ApplyClipRunnable(ClipReplacePresenter presenter, TrackClip clip, boolean skipSeek, long position) {
        this.presenter = presenter;
        this.clip = clip;
        this.skipSeek = skipSeek;
        this.position = position;
    }

    @Override
    public void run() {
        // The clip is applied before any seek, so a seek always happens after the clip change.
        ClipReplacePresenter presenter = this.presenter;
        TrackClip info = this.clip;
        boolean skipSeek = this.skipSeek;
        long startTime = this.position;

        ClipUtils.apply(presenter.context, info);
        if (!skipSeek) {
            // presenter.currentIndex is read when run executes, not when the runnable was built,
            // and the stored position and true are passed through unchanged.
            presenter.videoPlayer.seekTo(presenter.currentIndex, startTime, true);
        }
    }
}
