package com.camerasideas.instashot.fragment.video;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.camerasideas.instashot.R;

import java.util.concurrent.TimeUnit;

import app.disklru.DispatchConsumer;

import app.nav.FragmentHelper;
import app.rx.android.ViewClickObservable;
import app.ui.callbacks.MvpFragment;
import videopresenter.PipBlendPresenter;

/** The blend-mode screen of a picture-in-picture clip. */
public class PipBlendFragment extends MvpFragment<PipBlendFragment, PipBlendPresenter> {
    public static int sState;
    /** The blend modes. */
    public RecyclerView mBlendRv;

    /** Told the blend mode picked for the clip; the list brings it into view. */
    public static class BlendCallback {
        public final PipBlendFragment fragment;

        public BlendCallback(PipBlendFragment fragment) {
            this.fragment = fragment;
        }
    }

    @Override
    protected PipBlendPresenter onCreatePresenter(PipBlendFragment view) {
        return new PipBlendPresenter(view);
    }

    public void removeFragment(Class<?> cls) {
        FragmentHelper.removeFragment(mActivity, cls);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_pip_blend, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        new ViewClickObservable(view.findViewById(R.id.btn_apply)).throttleFirst(300, TimeUnit.MILLISECONDS).subscribe(new DispatchConsumer(this, 9));
    }
}
