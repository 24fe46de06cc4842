package com.camerasideas.instashot.fragment.video.animation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.camerasideas.instashot.R;
import com.camerasideas.instashot.filter.ui.SeekBarWithTextView;

import app.loader2.TextAnimationPresenter;
import app.ui.callbacks.MvpFragment;
import app.ui.dispatch.CallbackDispatcher;

import app.loader2.ItemManager;
import app.delegate.BaseDelegate;
import app.delegate.impl.DelegateOwner;
import app.ui.callbacks2.TabScrollTask;
import app.ui.callbacks2.TouchListener;
import com.camerasideas.instashot.common.MediaClipManager;

/** The text animation screen: its duration bar shows seconds; a touch anywhere on it moves the focus to the in-animation row. */
public class VideoTextAnimationFragment extends MvpFragment<Object, TextAnimationPresenter> {
    public View mInAnimationLayout;
    public SeekBarWithTextView durationSeekBar;

    @Override
    protected TextAnimationPresenter onCreatePresenter(Object view) {
        return new TextAnimationPresenter(view);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_video_text_animation, container, false);
        mInAnimationLayout = view.findViewById(R.id.in_animation_layout);
        durationSeekBar = view.findViewById(R.id.duration_seek_bar);
        durationSeekBar.setListener(new CallbackDispatcher(this, 0));
        view.setOnTouchListener(new TouchListener(this, 1));
        // The player moves to the start of the selected clip, whose text is animated.
        view.post(new TabScrollTask(new DelegateOwner(new BaseDelegate(mActivity)),
                MediaClipManager.getInstance(mContext).selectedIndex, 2));
        ItemManager.INSTANCE.load(mContext, null, null);
        return view;
    }
}
