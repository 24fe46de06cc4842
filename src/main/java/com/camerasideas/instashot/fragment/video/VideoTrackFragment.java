package com.camerasideas.instashot.fragment.video;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.camerasideas.instashot.R;
import com.camerasideas.instashot.fragment.common.CommonFragment;

import app.actions.UiActionTask;

/** The track's tools panel: its tools menu and its timeline, each shown when its argument asks, faded in when allowed. */
public class VideoTrackFragment extends CommonFragment {
    public View mToolsMenu;
    public View mTimeline;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_video_track, container, false);
        Bundle args = getArguments() != null ? getArguments() : Bundle.EMPTY;
        mToolsMenu = view.findViewById(R.id.track_tools_menu);
        mTimeline = view.findViewById(R.id.track_timeline);
        mToolsMenu.setVisibility(args.getBoolean("Key.Show.Tools.Menu") ? View.VISIBLE : View.GONE);
        mTimeline.setVisibility(args.getBoolean("Key.Show.Timeline") ? View.VISIBLE : View.GONE);
        if (args.getBoolean("Key.Allow.Execute.Fade.In.Animation")) {
            view.setAlpha(0f);
            view.animate().alpha(1f).setDuration(300);
        }
        // The track is laid out again once the panel has its size.
        mTimeline.post(new UiActionTask(this, 14));
        return view;
    }

    public void updateTrackLayout() {
        mTimeline.requestLayout();
    }
}
