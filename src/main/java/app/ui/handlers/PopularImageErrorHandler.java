package app.ui.handlers;

import com.camerasideas.instashot.fragment.video.RemoveAdsFragment;

/**
 * On load failure, shows a fixed fallback drawable and ignores the error.
 */
public final class PopularImageErrorHandler implements j2.i {
    public final RemoveAdsFragment fragment;

    public PopularImageErrorHandler(RemoveAdsFragment f) {
        fragment = f;
    }

    @Override public final void a(Object arg) {
        fragment.mPopularImageView.setImageResource(2131233161);
    }
}
