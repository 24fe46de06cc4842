package app.ui.handlers;

import com.airbnb.lottie.LottieAnimationView;
import com.camerasideas.instashot.fragment.video.VideoChooseQualityFragment;

import anim.ErrorHandler;

public final class ResolutionArrowErrorHandler implements ErrorHandler {
    public final VideoChooseQualityFragment fragment;

    public ResolutionArrowErrorHandler(VideoChooseQualityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(Object result) {
        VideoChooseQualityFragment fragment = this.fragment;
        // Any load error swaps in a fixed drawable resource. The throwable itself is neither
        // inspected nor logged.
        Throwable error = (Throwable) result;
        ((LottieAnimationView) fragment.mResolutionArrow).setImageResource(2131232164);
    }
}
