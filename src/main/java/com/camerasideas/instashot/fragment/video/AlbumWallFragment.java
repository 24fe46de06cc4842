package com.camerasideas.instashot.fragment.video;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.camerasideas.instashot.R;
import com.camerasideas.instashot.fragment.common.CommonFragment;

import app.listeners.ClickDispatcher;

/** The music album wall; its button opens the favourite songs once. */
public class AlbumWallFragment extends CommonFragment {
    /** Set once the favourites panel is open, so repeated clicks open no second one. */
    public boolean favoriteOpened;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_panel_action, container, false);
        Button action = view.findViewById(R.id.btn_panel_action);
        action.setText(R.string.favorites);
        action.setOnClickListener(new ClickDispatcher(this, 5));
        return view;
    }
}
