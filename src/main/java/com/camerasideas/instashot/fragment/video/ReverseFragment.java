package com.camerasideas.instashot.fragment.video;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.camerasideas.instashot.R;
import com.camerasideas.instashot.VideoEditActivity;
import com.camerasideas.instashot.fragment.common.CommonFragment;
import com.camerasideas.track.seekbar.TimelineSeekBar;

import app.ui.handlers.ConsumeTouchListener;
import app.ui.handlers.VisibilityRunnable;
import app.ui.handlers.VisibilityRunnable2;

/** The reverse screen of the selected clip; it keeps every touch, and the timeline takes none while it shows. */
public class ReverseFragment extends CommonFragment {
    public static int sState;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_reverse, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Touches stay on this screen while it shows.
        view.setOnTouchListener(ConsumeTouchListener.INSTANCE);
        TimelineSeekBar timeline = ((VideoEditActivity) mActivity).mTimelineSeekBar;
        timeline.post(new VisibilityRunnable(timeline, false, 1));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        TimelineSeekBar timeline = ((VideoEditActivity) mActivity).mTimelineSeekBar;
        timeline.post(new VisibilityRunnable2(timeline, true, 2));
    }
}
