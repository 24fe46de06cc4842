package com.camerasideas.instashot.fragment.video;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.camerasideas.instashot.R;
import com.camerasideas.instashot.fragment.common.CommonFragment;

import app.nav.FragmentHelper;
import app.listeners.ActionPanel;

/** The audio cut panel; its button closes it. */
public class VideoAudioCutFragment extends CommonFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return ActionPanel.inflate(this, inflater, container, R.string.close, 7);
    }

    /** Closes the audio cut panel. */
    public void onCloseClicked() {
        FragmentHelper.removeFragment(mActivity, VideoAudioCutFragment.class);
    }
}
