/*
 * Enables each view in the fragment's mToolViews when the animation ends; the fragment keeps the
 * list and this listener only turns its views on.
 */
package app.ui.handlers;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.camerasideas.instashot.fragment.video.VideoPiplineFragment;

/** Once the tool bar's intro has run, its tools take taps. */
public final class ToolbarAnimatorListener extends AnimatorListenerAdapter {
    public final VideoPiplineFragment fragment;

    public ToolbarAnimatorListener(VideoPiplineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // onAnimationEnd also runs after a cancel, so the tools are enabled then too.
        for (View view : fragment.mToolViews) {
            view.setEnabled(true);
        }
    }
}
