package com.camerasideas.instashot.fragment.video;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.camerasideas.instashot.R;
import com.camerasideas.instashot.fragment.common.CommonFragment;

import app.ui.callbacks.ClickDispatcher;

/** The music browser; its import button lists the music on the device below it. */
public class MusicBrowserFragment extends CommonFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_music_browser, container, false);
        view.findViewById(R.id.btn_import_music).setOnClickListener(new ClickDispatcher(this, 5));
        return view;
    }

    /** Shows the device's music, which reads where the player stands from this screen's arguments. */
    public void handleClick() {
        String name = LocalAudioFragment.class.getName();
        getChildFragmentManager().beginTransaction()
                .replace(R.id.music_list_container, Fragment.instantiate(mContext, name), name)
                .commitAllowingStateLoss();
    }
}
