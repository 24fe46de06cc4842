package com.camerasideas.instashot.fragment.video;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.camerasideas.instashot.R;

import app.actions.ClickDispatcher;
import app.dispatch3.ClickHandler;
import app.rx.android.ViewClickObservable;
import app.nav.FragmentHelper;
import com.camerasideas.instashot.fragment.common.CommonFragment;

/** The font panel of the video text editor: font manager and font store. */
public class VideoTextFontPanel extends CommonFragment {
    public static int sMarker;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_video_text_font, container, false);
        view.findViewById(R.id.btn_manage_fonts).setOnClickListener(new ClickDispatcher(this, 6));
        new ViewClickObservable(view.findViewById(R.id.btn_font_store)).subscribe(new ClickHandler(this, 7));
        return view;
    }

    public void closePanel() {
        FragmentHelper.removeFragment(mActivity, VideoTextFontPanel.class);
    }
}
