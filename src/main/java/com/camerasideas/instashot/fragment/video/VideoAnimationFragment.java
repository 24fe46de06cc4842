/*
 * Shows a clip animation panel with a single apply button whose click runs a CallbackDispatcher
 * with code 6. applyAnimation sets the applied flag and removes this fragment.
 */
package com.camerasideas.instashot.fragment.video;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.camerasideas.instashot.R;
import com.camerasideas.instashot.fragment.common.CommonFragment;

import app.nav.FragmentHelper;
import app.ui.dispatch.CallbackDispatcher;

/** The clip animation screen; apply keeps the animation and closes it. */
public class VideoAnimationFragment extends CommonFragment {
    /**
     * Set true only by applyAnimation, so it stays false if the panel is closed any other way.
     */
    public boolean applied;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_panel_action, container, false);
        ((Button) view.findViewById(R.id.btn_panel_action)).setText(R.string.apply);
        // A new dispatcher is created and run on each click.
        view.findViewById(R.id.btn_panel_action).setOnClickListener(v -> new CallbackDispatcher(this, 6).run());
        return view;
    }

    public void applyAnimation() {
        applied = true;
        FragmentHelper.removeFragment(mActivity, VideoAnimationFragment.class);
    }
}
