/*
 * Builds the picture-in-picture crop screen in code, with a row of ratio buttons above a
 * horizontally scrolling tool row that holds the play icon and then five labelled buttons. Each
 * ratio tap writes its position into the presenter's ratioIndex and moves the selected state to
 * that button. The presenter's current index is shown again once the view exists. Each tool button
 * feeds its clicks, throttled, into its own handler object, and confirmCrop and removeFragment
 * close the screen.
 */
package com.camerasideas.instashot.fragment.video;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.camerasideas.instashot.R;

import java.util.concurrent.TimeUnit;

import app.actions.UiActionConsumer;
import app.actions.UiUpdateConsumer;
import app.disklru.ConsumerTask;
import app.disklru.DispatchConsumer;
import app.loader.FragmentActionConsumer;
import app.loader.SafeActionConsumer;
import app.loader2.PipCropPresenter;
import app.nav.FragmentHelper;
import app.rx.android.ViewClickObservable;
import app.ui.callbacks.MvpFragment;
import videoview.ToolbarView;

/**
 * The picture-in-picture crop screen: the ratios, play/pause and replay of the clip, cancel (which
 * resets the crop) and apply. Busy while it loads, it takes no taps.
 */
public class PipCropFragment extends MvpFragment<PipCropFragment, PipCropPresenter> implements ToolbarView {
    /**
     * Not read or written in the shown code.
     */
    public boolean loading;
    /**
     * While true, confirmCrop ignores the tap completely: it neither crops nor closes.
     */
    public boolean isBusy;
    public ViewGroup mRatioList;
    public ImageView mBtnPlay;

    @Override
    protected PipCropPresenter onCreatePresenter(PipCropFragment view) {
        return new PipCropPresenter(view);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout panel = new LinearLayout(inflater.getContext());
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackgroundResource(R.color.screen_background);
        mRatioList = new LinearLayout(inflater.getContext());
        String[] ratios = getResources().getStringArray(R.array.pip_crop_ratios);
        for (int i = 0; i < ratios.length; i++) {
            Button ratio = new Button(inflater.getContext());
            ratio.setText(ratios[i]);
            int index = i;
            // index is a per-iteration copy of i, so each button's lambda keeps its own position,
            // for example 2 for the third ratio.
            ratio.setOnClickListener(v -> {
                mPresenter.ratioIndex = index;
                updateRatioSelection(index);
            });
            mRatioList.addView(ratio);
        }
        panel.addView(mRatioList);
        LinearLayout tools = new LinearLayout(inflater.getContext());
        mBtnPlay = new ImageView(inflater.getContext());
        mBtnPlay.setImageResource(R.drawable.icon_play);
        tools.addView(mBtnPlay);
        // The order of this array fixes the child positions used in onViewCreated: the play icon
        // is child 0, then replay 1, cancel 2, apply 3, reset 4 and close 5.
        for (int text : new int[]{R.string.replay, R.string.cancel, R.string.apply, R.string.reset, R.string.close}) {
            Button button = new Button(inflater.getContext());
            button.setText(text);
            tools.addView(button);
        }
        // The buttons scroll where the screen is too narrow for them all.
        HorizontalScrollView row = new HorizontalScrollView(inflater.getContext());
        row.addView(tools);
        panel.addView(row);
        return panel;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The play icon's parent is the tools row, not the scroll view, so getChildAt reaches the
        // buttons in the order they were added.
        ViewGroup tools = (ViewGroup) mBtnPlay.getParent();
        // throttleFirst passes the first tap and drops any further taps for the next 300 ms.
        new ViewClickObservable(mBtnPlay).throttleFirst(300, TimeUnit.MILLISECONDS).subscribe(new FragmentActionConsumer(this, 6));
        new ViewClickObservable(tools.getChildAt(1)).throttleFirst(300, TimeUnit.MILLISECONDS).subscribe(new SafeActionConsumer(this, 5));
        new ViewClickObservable(tools.getChildAt(2)).throttleFirst(300, TimeUnit.MILLISECONDS).subscribe(new ConsumerTask(this, 3));
        new ViewClickObservable(tools.getChildAt(3)).throttleFirst(300, TimeUnit.MILLISECONDS).subscribe(new DispatchConsumer(this, 10));
        new ViewClickObservable(tools.getChildAt(4)).throttleFirst(300, TimeUnit.MILLISECONDS).subscribe(new UiActionConsumer(this, 6));
        new ViewClickObservable(tools.getChildAt(5)).throttleFirst(300, TimeUnit.MILLISECONDS).subscribe(new UiUpdateConsumer(this, 5));
        // Marks the presenter's stored ratio as selected, so a recreated view shows the earlier
        // pick.
        updateRatioSelection(mPresenter.ratioIndex);
    }

    /**
     * Closes at once without calling the presenter's applyCrop.
     */
    public void closeCropPanel() {
        removeFragment(0);
    }

    /**
     * Only the child at index ends up selected; an index outside the list, such as -1, clears
     * every button.
     */
    public void updateRatioSelection(int index) {
        for (int i = 0; i < mRatioList.getChildCount(); i++) {
            mRatioList.getChildAt(i).setSelected(i == index);
        }
    }

    @Override
    public void setPlayIcon(int icon) {
        mBtnPlay.setImageResource(icon);
    }

    /** Crops the clip to the picked ratio and closes the screen. */
    public void confirmCrop() {
        if (!isBusy) {
            mPresenter.applyCrop();
            removeFragment(0);
        }
    }

    /** Closes the screen; delay is how long to wait first, in milliseconds (0 closes now). */
    public void removeFragment(int delay) {
        // Any delay of zero or below, negatives included, removes the fragment immediately.
        if (delay <= 0) {
            FragmentHelper.removeFragment(mActivity, PipCropFragment.class);
        } else {
            // Needs the fragment's view to still exist, because getView() supplies the handler for
            // the delayed removal.
            getView().postDelayed(() -> FragmentHelper.removeFragment(mActivity, PipCropFragment.class), delay);
        }
    }
}
