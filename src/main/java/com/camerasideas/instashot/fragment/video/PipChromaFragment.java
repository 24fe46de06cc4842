package com.camerasideas.instashot.fragment.video;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.camerasideas.instashot.R;

import app.nav.FragmentHelper;
import app.rx.android.ViewClickObservable;
import app.ui.callbacks2.ViewActionCallback;
import com.camerasideas.instashot.fragment.common.CommonFragment;

import app.actions.UiActionTask;
import app.dispatch3.ClickHandler;

/** The picture-in-picture chroma key screen; its help button explains the chroma key, its apply button keeps it. */
public class PipChromaFragment extends CommonFragment {
    public static int sMarker;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pip_chroma, container, false);
        new ViewClickObservable(view.findViewById(R.id.btn_help)).subscribe(new ViewActionCallback(this, 4));
        new ViewClickObservable(view.findViewById(R.id.btn_apply)).subscribe(new ClickHandler(this, 4));
        view.post(new UiActionTask(this, 9));
        return view;
    }

    /** Lays the chroma views out again for the clip's settings. */
    public void refreshChromaViews() {
        getView().requestLayout();
    }

    /** Keeps the chroma settings and closes the screen. */
    public void onConfirm() {
        FragmentHelper.removeFragment(mActivity, PipChromaFragment.class);
    }
}
