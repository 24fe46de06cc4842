/*
 * Inflates the favourite songs layout as this panel's view, with no presenter, listeners or state
 * of its own.
 */
package com.camerasideas.instashot.fragment.video;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.camerasideas.instashot.R;
import com.camerasideas.instashot.fragment.common.CommonFragment;

/** The favourite songs panel. */
public class AudioFavoriteFragment extends CommonFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_audio_favorite, container, false);
    }
}
