/*
 * Lottie listener that passes a load result to the fragment's onLottieLoadFailed together with the
 * animation view it was built for, ignoring the result object itself.
 */
package app.ui.handlers;

import com.camerasideas.instashot.fragment.video.RemoveAdsFragment;
import com.camerasideas.instashot.widget.SafeLottieAnimationView;

public final class AdsLoadErrorHandler implements com.airbnb.lottie.LottieListener {
    public final RemoveAdsFragment fragment;
    public final SafeLottieAnimationView view;

    public AdsLoadErrorHandler(RemoveAdsFragment f, SafeLottieAnimationView v) {
        fragment = f; view = v;
    }

    @Override public final void onResult(Object arg) {
    fragment.onLottieLoadFailed(view);
}
}
