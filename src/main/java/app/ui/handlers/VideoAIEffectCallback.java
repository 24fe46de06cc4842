package app.ui.handlers;

import com.camerasideas.instashot.fragment.video.VideoAIEffectFragment;

/** Hears that an AI effect of the video AI effect screen has loaded. */
public final class VideoAIEffectCallback {
    public final VideoAIEffectFragment fragment;

    public VideoAIEffectCallback(VideoAIEffectFragment fragment) {
        this.fragment = fragment;
    }
}
