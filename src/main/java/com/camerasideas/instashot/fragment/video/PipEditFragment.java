package com.camerasideas.instashot.fragment.video;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.camerasideas.instashot.R;
import com.camerasideas.instashot.fragment.common.CommonFragment;

import app.listeners.ActionPanel;

/** The picture-in-picture border panel; its button opens the colour board. */
public class PipEditFragment extends CommonFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return ActionPanel.inflate(this, inflater, container, R.string.color_board, 6);
    }
}
