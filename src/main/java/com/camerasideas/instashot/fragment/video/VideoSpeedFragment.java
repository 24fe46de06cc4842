package com.camerasideas.instashot.fragment.video;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.camerasideas.instashot.R;

import app.loader2.VideoSpeedPresenter;
import app.nav.FragmentHelper;
import app.rx.android.ViewClickObservable;
import app.ui.callbacks.MvpFragment;
import app.ui.callbacks2.ViewActionCallback;

/** The video speed screen: a speed button for each speed, and apply, which takes one tap only. */
public class VideoSpeedFragment extends MvpFragment<Object, VideoSpeedPresenter> {
    /** Set once the speed is applied, so a second tap does nothing. */
    public boolean applied;

    @Override
    protected VideoSpeedPresenter onCreatePresenter(Object view) {
        return new VideoSpeedPresenter(view);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_speed, container, false);
        view.findViewById(R.id.btn_speed_half).setOnClickListener(v -> mPresenter.speed = 0.5f);
        view.findViewById(R.id.btn_speed_double).setOnClickListener(v -> mPresenter.speed = 2f);
        new ViewClickObservable(view.findViewById(R.id.btn_apply)).subscribe(new ViewActionCallback(this, 9));
        return view;
    }

    public void removeFragment(Class<?> cls) {
        FragmentHelper.removeFragment(mActivity, cls);
    }
}
