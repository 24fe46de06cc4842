/*
 * Reads the selected picture's mask type into mMaskType and marks the matching child of the shape
 * list, then updates both on each tap. Apply clicks are observed through a ViewClickObservable
 * feeding a ViewActionCallback. onApply writes the choice to the presenter's pipItem, requests a
 * render and closes the screen. The help button is hidden.
 */
package com.camerasideas.instashot.fragment.image;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.camerasideas.instashot.R;

import app.nav.FragmentHelper;
import app.presenter.PipBasePresenter;
import app.rx.android.ViewClickObservable;
import app.ui.callbacks.MvpFragment;
import app.ui.callbacks2.ViewActionCallback;

/** The photo picture-in-picture mask screen: apply puts the picked shape on the selected picture and closes it. */
public class PipMaskFragment extends MvpFragment<PipMaskFragment, PipBasePresenter<PipMaskFragment>> {
    /** The shape picked: 0 none, 1 a circle, 2 a square. */
    public int mMaskType;

    @Override
    protected PipBasePresenter<PipMaskFragment> onCreatePresenter(PipMaskFragment view) {
        return new PipBasePresenter<>(view, mActivity.findViewById(R.id.item_view));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pip_mask, container, false);
        // With no picture selected, shape 0 is the one marked.
        mMaskType = mPresenter.pipItem != null ? mPresenter.pipItem.maskType : 0;
        ViewGroup shapes = view.findViewById(R.id.mask_shape_list);
        // Child index i stands for mask type i, so the order of the list's children must match the
        // type values.
        for (int i = 0; i < shapes.getChildCount(); i++) {
            int index = i;
            shapes.getChildAt(i).setSelected(i == mMaskType);
            shapes.getChildAt(i).setOnClickListener(v -> {
                mMaskType = index;
                // Clears the mark on every other child so that only one shape shows as picked.
                for (int j = 0; j < shapes.getChildCount(); j++) {
                    shapes.getChildAt(j).setSelected(j == index);
                }
            });
        }
        view.findViewById(R.id.btn_help).setVisibility(View.GONE);
        new ViewClickObservable(view.findViewById(R.id.btn_apply)).subscribe(new ViewActionCallback(this, 1));
        return view;
    }

    public void onApply() {
        if (mPresenter.pipItem != null) {
            // The pick reaches the picture only here; tapping shapes alone leaves the canvas
            // unchanged.
            mPresenter.pipItem.maskType = mMaskType;
            mPresenter.renderer.requestRender();
        }
        // Closes even when there is no picture, in which case the pick is dropped.
        FragmentHelper.removeFragment(mActivity, PipMaskFragment.class);
    }
}
