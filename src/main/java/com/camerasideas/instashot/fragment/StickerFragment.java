package com.camerasideas.instashot.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.camerasideas.instashot.R;
import com.camerasideas.instashot.fragment.common.CommonFragment;

import java.util.concurrent.TimeUnit;

import app.disklru.DispatchConsumer;
import app.rx.android.ViewClickObservable;

/** The sticker panel: its store button opens the sticker store, except while the panel is still loading. */
public class StickerFragment extends CommonFragment {
    public ProgressBar progressView;
    public Button mBtnStore;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout panel = new LinearLayout(inflater.getContext());
        panel.setBackgroundResource(R.color.screen_background);
        progressView = new ProgressBar(inflater.getContext());
        progressView.setVisibility(View.GONE);
        mBtnStore = new Button(inflater.getContext());
        mBtnStore.setText(R.string.store);
        panel.addView(mBtnStore);
        panel.addView(progressView);
        return panel;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        new ViewClickObservable(mBtnStore).throttleFirst(1, TimeUnit.SECONDS).subscribe(new DispatchConsumer(this, 5));
    }
}
