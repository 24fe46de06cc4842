package app.loader2;

import com.camerasideas.instashot.common.MediaClipManager;
import com.camerasideas.instashot.common.PipClipManager;

import androidx.fragment.app.Fragment;

import com.camerasideas.instashot.VideoEditActivity;

import app.loader.UiActionRunnable;
import app.media.MediaClip;
import app.presenter.BasePresenter;
import app.render.PreviewRenderer;

/** Base of the video editor's presenters: the player and the project's clips. */
public class BaseVideoPresenter<V> extends BasePresenter<V> {
    public final PlayerController player = PlayerController.getInstance();
    public final MediaClipManager mediaClipManager;
    public final PipClipManager pipClipManager = PipClipManager.getInstance(null);

    public BaseVideoPresenter(V view) {
        super(view);
        mediaClipManager = MediaClipManager.getInstance(context);
    }

    /** Set while the player is moving to a place the user picked. */
    public boolean mSeeking;
    public final SeekHandler seekHandler = new SeekHandler();

    public void pausePlayback() {
        player.pause();
    }

    public void stopPlayback() {
        player.pause();
        new UiActionRunnable(this, 14).run();
    }

    /** Shows the clip as it now is: the player gets it, and the preview draws the selected clip's first frame. */
    public void redraw(MediaClip clip) {
        player.updateClip(clip);
        long start = PreviewRenderer.clipStart(mediaClipManager.clips, mediaClipManager.selectedIndex);
        ((VideoEditActivity) ((Fragment) view).getActivity()).mPreviewRenderer.drawFrame(mediaClipManager.clips, start, 0);
    }

    /** The player's pending seek: where the user last moved to, until it is dropped. */
    public static final class SeekHandler {
        public long pendingPosition = -1;

        public void reset() {
            pendingPosition = -1;
        }
    }
}
