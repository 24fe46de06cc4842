package com.camerasideas.instashot.fragment.video;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.camerasideas.instashot.R;
import com.camerasideas.instashot.fragment.common.CommonFragment;

import app.task.TaskDispatchRunnable;

/** The transition screen of the video editor; applying closes it once the click is handled. */
public class VideoTransitionFragment extends CommonFragment {
    public static int sState;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_video_transition, container, false);
        view.findViewById(R.id.btn_apply_transition).setOnClickListener(v -> v.post(new TaskDispatchRunnable(this, 10)));
        return view;
    }
}
