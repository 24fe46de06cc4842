/*
 * Runs the picture-in-picture mask panel from the inflated layout. Each child of the shape list
 * becomes a tap target that writes its position into the presenter's maskType and marks only
 * itself as selected. Help and Apply feed clicks, throttled to one per second, into their own
 * handler objects.
 */
package com.camerasideas.instashot.fragment.video;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.camerasideas.instashot.R;

import java.util.concurrent.TimeUnit;

import app.actions.UiActionConsumer;
import app.actions.UiUpdateConsumer;
import app.nav.FragmentHelper;
import app.rx.android.ViewClickObservable;
import app.ui.callbacks.MvpFragment;
import videopresenter.PipMaskPresenter;

/** The picture-in-picture mask panel: its shapes, help and apply (applied once). */
public class PipMaskFragment extends MvpFragment<PipMaskFragment, PipMaskPresenter> {
    public boolean mIsApplied;
    public ViewGroup mShapeList;

    @Override
    protected PipMaskPresenter onCreatePresenter(PipMaskFragment view) {
        return new PipMaskPresenter(view);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_pip_mask, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mShapeList = view.findViewById(R.id.mask_shape_list);
        for (int i = 0; i < mShapeList.getChildCount(); i++) {
            // A per-iteration copy of i, so each listener records its own shape position.
            int index = i;
            mShapeList.getChildAt(i).setOnClickListener(v -> {
                // The mask type is the child's position in the list, for example 0 for the first
                // shape.
                mPresenter.maskType = index;
                for (int j = 0; j < mShapeList.getChildCount(); j++) {
                    mShapeList.getChildAt(j).setSelected(j == index);
                }
            });
        }
        // throttleFirst lets the first tap through and drops the rest within the following second.
        new ViewClickObservable(view.findViewById(R.id.btn_help)).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new UiActionConsumer(this, 9));
        new ViewClickObservable(view.findViewById(R.id.btn_apply)).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new UiUpdateConsumer(this, 8));
    }

    /**
     * Removes whichever fragment of class cls the activity holds.
     */
    public void removeFragment(Class<?> cls) {
        FragmentHelper.removeFragment(mActivity, cls);
    }
}
