package app.ui.handlers;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.camerasideas.instashot.fragment.video.VideoFilterFragment;

/** Shows the video filter panel, hidden until then, as its fade and slide-in start. */
public final class VideoFilterAnimListener extends AnimatorListenerAdapter {
    public final VideoFilterFragment fragment;

    public VideoFilterAnimListener(VideoFilterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        fragment.fadeView.setVisibility(View.VISIBLE);
        fragment.slideView.setVisibility(View.VISIBLE);
    }
}
