package com.camerasideas.instashot.fragment.image;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.camerasideas.instashot.R;
import com.camerasideas.instashot.fragment.common.CommonFragment;

import app.nav.FragmentHelper;
import app.rx.android.ViewClickObservable;
import app.ui.callbacks2.ViewActionCallback;

/** The picture-in-picture mask screen; apply keeps the mask and closes it. */
public class PipMaskFragment extends CommonFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_panel_action, container, false);
        ((Button) view.findViewById(R.id.btn_panel_action)).setText(R.string.apply);
        new ViewClickObservable(view.findViewById(R.id.btn_panel_action)).subscribe(new ViewActionCallback(this, 1));
        return view;
    }

    public void onApply() {
        FragmentHelper.removeFragment(mActivity, PipMaskFragment.class);
    }
}
