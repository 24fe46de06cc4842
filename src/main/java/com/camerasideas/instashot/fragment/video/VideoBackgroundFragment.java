/*
 * Inflates the background colour panel with a hint above the colour list. Touches on the list go
 * to BackgroundTouchListener, and handleTouch hides the hint.
 */
package com.camerasideas.instashot.fragment.video;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.camerasideas.instashot.R;

import app.loader2.BackgroundPresenter;
import app.ui.callbacks.MvpFragment;
import app.ui.handlers.BackgroundTouchListener;

/** The clip background screen: its colours, under a hint that the first touch puts away. */
public class VideoBackgroundFragment extends MvpFragment<VideoBackgroundFragment, BackgroundPresenter> {
    public static int sState;
    public View mHintView;

    @Override
    protected BackgroundPresenter onCreatePresenter(VideoBackgroundFragment view) {
        return new BackgroundPresenter(view);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_video_background, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        mHintView = view.findViewById(R.id.background_hint);
        // The listener sits on the colour list itself, so only touches there can hide the hint.
        view.findViewById(R.id.background_color_list).setOnTouchListener(new BackgroundTouchListener(this));
    }

    public void handleTouch() {
        // GONE lets the layout reclaim the hint's space; nothing here shows it again, so it stays
        // hidden until the view is created again.
        mHintView.setVisibility(View.GONE);
    }
}
