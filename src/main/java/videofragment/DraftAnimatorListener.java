package videofragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.camerasideas.instashot.fragment.video.VideoDraftFragment;

import app.actions.DispatchRunnable;

/** Once the all-drafts panel has slid in, the drafts it holds are listed again (DispatchRunnable 12). */
public final class DraftAnimatorListener extends AnimatorListenerAdapter {
    public final VideoDraftFragment fragment;

    public DraftAnimatorListener(VideoDraftFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        fragment.mAllDraftLayout.post(new DispatchRunnable(this, 12));
    }
}
