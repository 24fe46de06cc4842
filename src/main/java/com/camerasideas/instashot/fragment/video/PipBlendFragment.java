/*
 * Acts as its own view for PipBlendPresenter. The presenter calls showBlendModes with the modes
 * and the clip's current index, and the adapter marks that one. A posted ActionRunnable with a
 * BlendCallback then brings it into view. A tap on a mode sets the presenter's blend type by
 * position and then moves the mark, and apply, throttled to one tap per 300 ms, goes to a
 * DispatchConsumer built with this fragment and 9.
 */
package com.camerasideas.instashot.fragment.video;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.camerasideas.instashot.R;
import com.camerasideas.instashot.adapter.PresetAdapter;

import java.util.List;
import java.util.concurrent.TimeUnit;

import app.disklru.DispatchConsumer;
import app.dispatch2.ActionRunnable;

import app.nav.FragmentHelper;
import app.rx.android.ViewClickObservable;
import app.ui.callbacks.MvpFragment;
import videopresenter.PipBlendPresenter;

/** The blend-mode screen of a picture-in-picture clip: the modes, the clip's picked, and apply. */
public class PipBlendFragment extends MvpFragment<PipBlendFragment, PipBlendPresenter> {
    public static int sState;
    /** The blend modes. */
    public RecyclerView mBlendRv;
    public final PresetAdapter mAdapter = new PresetAdapter();

    /** Told the blend mode picked for the clip; the list brings it into view. */
    public static class BlendCallback {
        /**
         * Holds the fragment so the posted runnable can reach its list.
         */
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
        mBlendRv = view.findViewById(R.id.blend_list);
        mBlendRv.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        mAdapter.bindToRecyclerView(mBlendRv);
        mAdapter.setOnItemClickListener((adapter, item, position) -> {
            // The presenter is told first, then the highlight moves; position is the index in the
            // modes list passed to showBlendModes.
            mPresenter.setBlendType(position);
            mAdapter.setSelectedPosition(position);
        });
        // Within 300 ms only the first apply tap passes; later ones are dropped.
        new ViewClickObservable(view.findViewById(R.id.btn_apply)).throttleFirst(300, TimeUnit.MILLISECONDS).subscribe(new DispatchConsumer(this, 9));
    }

    /** Lists the blend modes with the clip's one picked, and brings that one into view. */
    public void showBlendModes(List modes, int selected) {
        mAdapter.setNewData(modes);
        mAdapter.setSelectedPosition(selected);
        // Posting runs the callback after the current UI work, once the adapter has taken the new
        // data.
        mBlendRv.post(new ActionRunnable(new BlendCallback(this), selected, 4));
    }
}
