/*
 * Shows the remove-ads offer: two Lottie views load their animations by file name, and a button
 * opens the purchase flow with the source "remove_ads". Each animation view has a failure listener
 * attached before its load starts. Both failure listeners are built with this fragment, and
 * onLottieLoadFailed hides the view it is given.
 */
package com.camerasideas.instashot.fragment.video;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.camerasideas.instashot.ProLauncher;
import com.camerasideas.instashot.R;
import com.camerasideas.instashot.fragment.common.CommonFragment;
import com.camerasideas.instashot.widget.SafeLottieAnimationView;

import app.ui.handlers.AdsLoadErrorHandler;
import app.ui.handlers.ClickTarget;
import app.ui.handlers.PopularImageErrorHandler;

/**
 * The remove-ads offer: an animated banner, which goes when it can't load, the popular-plan picture
 * and the button that starts buying.
 */
public class RemoveAdsFragment extends CommonFragment {
    public SafeLottieAnimationView mProAnimationView;
    public SafeLottieAnimationView mPopularImageView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_remove_ads, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        mProAnimationView = view.findViewById(R.id.pro_animation_view);
        mPopularImageView = view.findViewById(R.id.popular_image_view);
        // The listener is attached before setAnimation, so it is already in place when the load
        // begins.
        mProAnimationView.setFailureListener(new AdsLoadErrorHandler(this, mProAnimationView));
        mProAnimationView.setAnimation("remove_ads.json");
        mPopularImageView.setFailureListener(new PopularImageErrorHandler(this));
        mPopularImageView.setAnimation("remove_ads_popular.json");
        // The tap passes "remove_ads" to ProLauncher.open as the purchase's source label.
        new ClickTarget(view.findViewById(R.id.btn_remove_ads), v -> ProLauncher.open(mActivity, "remove_ads"));
    }

    public void onLottieLoadFailed(SafeLottieAnimationView view) {
        // GONE also releases the view's layout space, so the rest of the screen closes the gap.
        view.setVisibility(View.GONE);
    }
}
