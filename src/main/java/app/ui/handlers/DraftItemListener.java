package app.ui.handlers;

import com.camerasideas.instashot.fragment.video.VideoDraftFragment;

/** Hears of a change to an item of the video drafts list. */
public final class DraftItemListener {
    public final VideoDraftFragment fragment;

    public DraftItemListener(VideoDraftFragment fragment) {
        this.fragment = fragment;
    }
}
