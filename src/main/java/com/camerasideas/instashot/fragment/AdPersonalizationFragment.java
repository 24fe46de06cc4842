/*
 * Inflates the ad personalisation layout and gives its close button a ClickListener built with
 * this fragment and the code 2.
 */
package com.camerasideas.instashot.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.camerasideas.instashot.R;
import com.camerasideas.instashot.fragment.common.CommonFragment;

import app.ui.listeners.ClickListener;

/** Tells how ads are personalised; its close button takes it away. */
public class AdPersonalizationFragment extends CommonFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_ad_personalization, container, false);
        view.findViewById(R.id.btn_close).setOnClickListener(new ClickListener(this, 2));
        return view;
    }
}
