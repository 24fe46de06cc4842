package com.camerasideas.instashot.fragment.image;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.camerasideas.instashot.R;
import com.camerasideas.instashot.fragment.common.CommonFragment;

import app.listeners.ActionPanel;

/** The text colour panel of the photo editor; its button opens the colour board. */
public class ImageTextColorFragment extends CommonFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return ActionPanel.inflate(this, inflater, container, R.string.color_board, 3);
    }
}
