/*
 * Lottie listener that ignores its result and puts a fixed drawable on the fragment's popular
 * image view as a fallback.
 */
package app.ui.handlers;

import com.camerasideas.instashot.fragment.video.RemoveAdsFragment;

public final class PopularImageErrorHandler implements com.airbnb.lottie.LottieListener {
    public final RemoveAdsFragment fragment;

    public PopularImageErrorHandler(RemoveAdsFragment f) {
        fragment = f;
    }

    @Override public final void onResult(Object arg) {
        fragment.mPopularImageView.setImageResource(2131233161);
    }
}
