package app.ui.handlers;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.camerasideas.instashot.fragment.video.PipFilterFragment;

import app.task.TaskDispatchRunnable;

/**
 * Shows the video picture-in-picture filter panel, hidden until then, as its fade and slide-in start;
 * once they end, the panel's filters are listed again (TaskDispatchRunnable 5).
 */
public final class PipFilterAnimListener extends AnimatorListenerAdapter {
    public final PipFilterFragment fragment;

    public PipFilterAnimListener(PipFilterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        fragment.fadeView.setVisibility(View.VISIBLE);
        fragment.slideView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        fragment.mFilterList.post(new TaskDispatchRunnable(this, 5));
    }
}
