/*
 * Sets up the pro page. It loads a Lottie animation from the pro_page.json asset with an
 * ErrorCallback failure listener. Its buy button calls the presenter with the host activity, and a
 * FestivalProAdapter is built over the festival layout. The presenter is then asked to load
 * festival data. setPurchased and handleAnimationError are the entry points through which results
 * change the page.
 */
package com.camerasideas.instashot.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.camerasideas.instashot.R;
import com.camerasideas.instashot.store.festival.FestivalProAdapter;
import com.camerasideas.instashot.widget.SafeLottieAnimationView;

import app.actions.ErrorCallback;
import app.presenter.SubscribeProPresenter;
import app.ui.callbacks.MvpFragment;
import app.ui.ToastUtils;
import app.util.Logger2;

/** The pro page: its animation, the buy button and what the store answered. */
public class SubscribeProFragment extends MvpFragment<SubscribeProFragment, SubscribeProPresenter> {
    public SafeLottieAnimationView mProAnimationView;
    public TextView mStateView;
    public FestivalProAdapter mFestivalAdapter;

    @Override
    protected SubscribeProPresenter onCreatePresenter(SubscribeProFragment view) {
        return new SubscribeProPresenter(view);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_subscribe_pro, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mProAnimationView = view.findViewById(R.id.pro_animation);
        mStateView = view.findViewById(R.id.pro_state);
        // The failure listener is set before setAnimation, so a failure during the asset load is
        // not missed.
        mProAnimationView.setFailureListener(new ErrorCallback(this, 1));
        mProAnimationView.setAnimation("pro_page.json");
        // mActivity is read at tap time, so the activity attached when the button is pressed is
        // the one passed.
        view.findViewById(R.id.btn_buy_pro).setOnClickListener(v -> mPresenter.buy(mActivity));
        mFestivalAdapter = new FestivalProAdapter(mActivity, view.findViewById(R.id.festival_layout));
        // This is called last, after the views and the festival adapter are set up.
        mPresenter.loadFestival();
    }

    public void setPurchased(boolean purchased) {
        // Any result other than purchased is shown as store_unavailable, both in the state line
        // and as a toast. A purchase only updates the text.
        mStateView.setText(purchased ? R.string.pro_purchased : R.string.store_unavailable);
        if (!purchased) {
            ToastUtils.show(mContext, getString(R.string.store_unavailable));
        }
    }

    /** An animation that can't be shown gives way to the page's still image. */
    public static void handleAnimationError(SubscribeProFragment fragment, Throwable error) {
        // The method is static and takes the fragment explicitly, so it works on whatever instance
        // the caller passes.
        Logger2.error("SubscribeProFragment", "pro animation failed", error);
        // The Lottie view's drawable is replaced by a still fallback image.
        fragment.mProAnimationView.setImageResource(R.drawable.lottie_fallback);
    }
}
