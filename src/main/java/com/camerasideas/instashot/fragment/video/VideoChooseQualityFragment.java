/*
 * Sets up the quality chooser before saving. It inflates the layout, starts a Lottie arrow
 * animation from an asset with a failure handler attached, and asks the presenter to load the
 * options. The presenter answers through setItems, which rebuilds one text option per item, each
 * labelled with the item and the presenter's estimated save size. Each option opens the save
 * client screen in the activity's full-screen container.
 */
package com.camerasideas.instashot.fragment.video;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.camerasideas.instashot.R;
import com.camerasideas.instashot.VideoEditActivity;

import java.util.List;

import app.loader2.ChooserPresenter;
import app.ui.callbacks.MvpFragment;
import app.ui.handlers.ResolutionArrowErrorHandler;
import views.ChooserView;

/** The save screen's quality chooser, with an animated arrow pointing at the options; an option starts the saving. */
public class VideoChooseQualityFragment extends MvpFragment<ChooserView, ChooserPresenter> implements ChooserView {
    public View mResolutionArrow;
    public ViewGroup mQualityLayout;

    @Override
    protected ChooserPresenter onCreatePresenter(ChooserView view) {
        return new ChooserPresenter(view);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_video_choose_quality, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        mResolutionArrow = view.findViewById(R.id.resolution_arrow);
        mQualityLayout = view.findViewById(R.id.quality_layout);
        ((LottieAnimationView) mResolutionArrow).setFailureListener(new ResolutionArrowErrorHandler(this));
        ((LottieAnimationView) mResolutionArrow).setAnimation("resolution_arrow.json");
        // Called only after mQualityLayout is found, since the presenter's answer through setItems
        // adds views to it.
        mPresenter.load();
    }

    @Override
    public void setItems(List items) {
        // Old options are removed so a repeated setItems call replaces them instead of stacking
        // them.
        mQualityLayout.removeAllViews();
        for (int i = 0; i < items.size(); i++) {
            TextView option = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_filter_group_tab, mQualityLayout, false);
            // The position is passed to estimateSaveSize, so the item order must match the
            // presenter's. The format arguments are the item, then its size.
            option.setText(getString(R.string.quality_estimated_size, items.get(i), mPresenter.estimateSaveSize(i)));
            // Every option opens the same screen, and the tapped index is not passed on. The cast
            // requires the host activity to be a VideoEditActivity.
            option.setOnClickListener(v -> ((VideoEditActivity) mActivity).showFragment(
                    VideoSaveClientFragment.class.getName(), null, R.id.full_screen_fragment_container));
            mQualityLayout.addView(option);
        }
    }
}
