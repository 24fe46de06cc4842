/*
 * One ResultConsumer class whose mode picks among four reactions to a delivered result. Modes 0
 * and 1 run the same 200 ms entrance animation on a PiP filter panel or a video filter panel: the
 * fade view goes from transparent to opaque while the slide view moves up by a 16 dp offset. Mode
 * 2 forwards a list to another consumer. Any other mode hands the list to a chooser presenter's
 * view.
 */
package app.ui.handlers;

import app.presenter.BasePresenter;


import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import views.ChooserView;

import com.camerasideas.instashot.fragment.video.PipFilterFragment;
import com.camerasideas.instashot.fragment.video.VideoFilterFragment;

import java.util.List;

import app.loader2.ChooserPresenter;
import app.loader2.DataSource;

import app.ui.UriUtils;

import app.util.ResultConsumer;


public final class AnimatedConsumer implements ResultConsumer {
    /**
     * The mode fixes the expected type of target: PipFilterFragment for 0, VideoFilterFragment for
     * 1, a ResultConsumer (possibly null) for 2, and ChooserPresenter otherwise. A mismatch throws
     * ClassCastException in accept().
     */
    public final int mode;
    public final Object target;

    public AnimatedConsumer(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void accept(Object data) {
        switch (mode) {
            case 0: {
                PipFilterFragment fragment = (PipFilterFragment) target;
                // The delivered value must be a View for the cast to pass, although the animation
                // acts only on the fragment's own fade and slide views.
                View view = (View) data;
                int state = PipFilterFragment.sState;
                // The start offset comes from UriUtils.dpToPx for 16 dp in the fragment's context,
                // so the slide distance follows the device's screen density.
                float offset = UriUtils.dpToPx(fragment.mContext, 16.0F);
                AnimatorSet animatorSet = new AnimatorSet();
                // Both animators share the set's 200 ms duration and start together, so the fade
                // and the slide finish on the same frame.
                animatorSet.setDuration(200L)
                        .playTogether(ObjectAnimator.ofFloat(fragment.fadeView, View.ALPHA, new float[]{0.0F, 1.0F}),
                                ObjectAnimator.ofFloat(fragment.slideView, View.TRANSLATION_Y, new float[]{offset, 0.0F}));
                animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
                // The listener receives the fragment, so follow-up work after the animation can
                // reach the same panel.
                animatorSet.addListener(new PipFilterAnimListener(fragment));
                animatorSet.start();
                break;
            }
            case 1: {
                VideoFilterFragment fragment = (VideoFilterFragment) target;
                View view = (View) data;
                int state = VideoFilterFragment.sState;
                float offset = UriUtils.dpToPx(fragment.mContext, 16.0F);
                AnimatorSet animatorSet = new AnimatorSet();
                animatorSet.setDuration(200L)
                        .playTogether(ObjectAnimator.ofFloat(fragment.fadeView, View.ALPHA, new float[]{0.0F, 1.0F}),
                                ObjectAnimator.ofFloat(fragment.slideView, View.TRANSLATION_Y, new float[]{offset, 0.0F}));
                animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
                animatorSet.addListener(new VideoFilterAnimListener(fragment));
                animatorSet.start();
                break;
            }
            case 2: {
                // The target may be null in this mode; the check below means a null target just
                // drops the list instead of throwing.
                ResultConsumer consumer = (ResultConsumer) target;
                List list = (List) data;
                DataSource source = DataSource.INSTANCE;
                if (consumer != null) {
                    consumer.accept(list);
                }
                break;
            }
            default: {
                ChooserPresenter presenter = (ChooserPresenter) target;
                List items = (List) data;
                // The presenter is read through BasePresenter's view field, which must hold a
                // ChooserView for the cast to pass.
                ChooserView view = (ChooserView) ((BasePresenter) presenter).view;
                view.setItems(items);
            }
        }
    }
}
