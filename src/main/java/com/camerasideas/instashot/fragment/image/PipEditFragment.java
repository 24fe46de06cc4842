/*
 * Uses a single seek bar as its whole view, with a PipEditPresenter made at attach time, before
 * any view exists. refreshViews maps the presenter's current item's border width onto the bar, and
 * removeFragment closes a given fragment class in the host activity.
 */
package com.camerasideas.instashot.fragment.image;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.camerasideas.instashot.fragment.common.CommonFragment;
import com.camerasideas.instashot.widget.AdsorptionIndicatorSeekBar;

import app.nav.FragmentHelper;
import imageedit.PipPresenter;
import imagepresenter.PipEditPresenter;

/** The photo's picture-in-picture border panel: the border's width. */
public class PipEditFragment extends CommonFragment {
    /**
     * Declared as PipPresenter but holds a PipEditPresenter; made in onAttach, so it already
     * exists when onCreateView runs.
     */
    public PipPresenter presenter;
    public AdsorptionIndicatorSeekBar mBorderSeekBar;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        presenter = new PipEditPresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBorderSeekBar = new AdsorptionIndicatorSeekBar(inflater.getContext(), null);
        return mBorderSeekBar;
    }

    /** Shows the item's border width on the seek bar. */
    public void refreshViews() {
        // Width is scaled by 200: a border width of 0.25 shows as progress 50. The view and
        // presenter.currentItem must both exist when this is called.
        mBorderSeekBar.setProgress(presenter.currentItem.borderWidth * 200f);
    }

    public void removeFragment(Class<?> cls) {
        FragmentHelper.removeFragment(mActivity, cls);
    }
}
