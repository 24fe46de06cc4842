/*
 * Shows the picture-in-picture trim screen using the shared panel-action layout with its button
 * relabelled Done. Each tap builds a new PipResultCallback and hands it the tapped view.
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
import app.ui.callbacks2.PipResultCallback;

/** The picture-in-picture trim screen; done closes it with the trim kept. */
public class PipTrimFragment extends CommonFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_panel_action, container, false);
        ((Button) view.findViewById(R.id.btn_panel_action)).setText(R.string.done);
        view.findViewById(R.id.btn_panel_action).setOnClickListener(v -> new PipResultCallback(this, 1).accept(v));
        return view;
    }

    /**
     * Removes the fragment of class cls from the activity.
     */
    public void removeFragment(Class<?> cls) {
        FragmentHelper.removeFragment(mActivity, cls);
    }
}
