package com.camerasideas.instashot.fragment.image;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.camerasideas.instashot.R;
import com.camerasideas.instashot.fragment.common.CommonFragment;

import app.listeners.ClickDispatcher;

/** The text colour panel of the photo editor; its button opens the colour board. */
public class ImageTextColorFragment extends CommonFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_panel_action, container, false);
        Button action = view.findViewById(R.id.btn_panel_action);
        action.setText(R.string.color_board);
        action.setOnClickListener(new ClickDispatcher(this, 3));
        return view;
    }
}
