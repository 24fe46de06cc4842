package com.camerasideas.instashot.fragment.image;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.camerasideas.instashot.R;

import java.util.concurrent.TimeUnit;

import app.actions.UiActionConsumer;
import app.actions.UiUpdateConsumer;
import app.nav.FragmentHelper;
import app.presenter.edit.PipCropPresenter;
import app.rx.android.ViewClickObservable;
import app.ui.callbacks.MvpFragment;

/** The crop screen of a picture-in-picture clip: its ratios, reset and close. */
public class PipCropFragment extends MvpFragment<PipCropFragment, PipCropPresenter> {
    public boolean mIsProcessing;
    public ViewGroup mRatioList;
    public TextView mFrameView;

    @Override
    protected PipCropPresenter onCreatePresenter(PipCropFragment view) {
        return new PipCropPresenter(view);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_pip_crop, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mRatioList = view.findViewById(R.id.crop_ratio_list);
        mFrameView = view.findViewById(R.id.crop_frame);
        for (int i = 0; i < mRatioList.getChildCount(); i++) {
            int index = i;
            mRatioList.getChildAt(i).setOnClickListener(v -> {
                mPresenter.ratioIndex = index;
                updateRatioSelection(index);
            });
        }
        new ViewClickObservable(view.findViewById(R.id.btn_reset)).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new UiActionConsumer(this, 6));
        new ViewClickObservable(view.findViewById(R.id.btn_apply)).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new UiUpdateConsumer(this, 5));
        updateRatioSelection(mPresenter.ratioIndex);
        mPresenter.refresh();
    }

    public void updateRatioSelection(int index) {
        for (int i = 0; i < mRatioList.getChildCount(); i++) {
            mRatioList.getChildAt(i).setSelected(i == index);
        }
    }

    public void showFrame(long position) {
        mFrameView.setText(getString(R.string.crop_frame_at, TimeUnit.MICROSECONDS.toMillis(position)));
    }

    public void closeCropPanel() {
        FragmentHelper.removeFragment(mActivity, PipCropFragment.class);
    }
}
