package com.camerasideas.instashot.fragment.video;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.camerasideas.instashot.R;
import com.camerasideas.instashot.fragment.common.CommonFragment;

import app.listeners.ActionPanel;

/** The music album wall; its button opens the favourite songs once. */
public class AlbumWallFragment extends CommonFragment {
    /** Set once the favourites panel is open, so repeated clicks open no second one. */
    public boolean favoriteOpened;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return ActionPanel.inflate(this, inflater, container, R.string.favorites, 5);
    }
}
