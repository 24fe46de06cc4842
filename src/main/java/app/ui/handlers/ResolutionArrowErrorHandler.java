/*
 * Lottie failure listener for the quality screen's resolution arrow: when loading the animation
 * fails, the arrow shows a fixed image resource instead.
 */
package app.ui.handlers;

import com.airbnb.lottie.LottieAnimationView;
import com.camerasideas.instashot.fragment.video.VideoChooseQualityFragment;

import com.airbnb.lottie.LottieListener;

public final class ResolutionArrowErrorHandler implements LottieListener {
    public final VideoChooseQualityFragment fragment;

    public ResolutionArrowErrorHandler(VideoChooseQualityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(Object result) {
        VideoChooseQualityFragment fragment = this.fragment;
        // The result must be a Throwable for the cast to pass; the error itself is not inspected
        // or logged.
        Throwable error = (Throwable) result;
        ((LottieAnimationView) fragment.mResolutionArrow).setImageResource(2131232164);
    }
}
