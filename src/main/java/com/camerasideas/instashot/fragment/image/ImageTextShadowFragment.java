package com.camerasideas.instashot.fragment.image;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.camerasideas.instashot.R;
import com.camerasideas.instashot.fragment.common.CommonFragment;

import app.ui.callbacks.ClickDispatcher;

/** The text shadow screen; its colour button opens the colour board. */
public class ImageTextShadowFragment extends CommonFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_color_tool, container, false);
        view.findViewById(R.id.btn_color_board).setOnClickListener(new ClickDispatcher(this, 4));
        return view;
    }
}
