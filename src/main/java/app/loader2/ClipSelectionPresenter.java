package app.loader2;

import com.camerasideas.instashot.fragment.video.VideoSwapFragment;

import app.media.MediaClip;

/**
 * Presenter of the clip swap screen. The selected clip is shown as picked once the clip list is
 * laid out: it waits as the pending item until then.
 */
public class ClipSelectionPresenter extends BaseVideoPresenter<VideoSwapFragment> {
    public MediaClip pendingItem;
    /** The index of the clip asked for, while it waits to be shown. */
    public Integer pendingRequest;

    public ClipSelectionPresenter(VideoSwapFragment view) {
        super(view);
        pendingItem = mediaClipManager.getSelectedClip();
        pendingRequest = mediaClipManager.selectedIndex;
    }

    /** The clip at that index of the list. */
    public MediaClip resolveItem(int index) {
        return mediaClipManager.getClip(index);
    }
}
