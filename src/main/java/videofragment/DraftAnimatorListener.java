package videofragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.camerasideas.instashot.fragment.video.VideoDraftFragment;

/** Once the all-drafts panel has slid in, its drafts are listed again. */
public final class DraftAnimatorListener extends AnimatorListenerAdapter {
    public final VideoDraftFragment fragment;

    public DraftAnimatorListener(VideoDraftFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        fragment.mPresenter.loadDrafts();
    }
}
