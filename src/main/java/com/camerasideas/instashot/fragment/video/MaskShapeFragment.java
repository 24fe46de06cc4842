/*
 * Shows the mask shapes from ItemGridPresenter in the PresetListFragment's recycler view as a
 * grid. The grid layout is set before load is called, so the loaded shapes are laid out four to a
 * row.
 */
package com.camerasideas.instashot.fragment.video;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import app.loader2.ItemGridPresenter;
import view.ItemGridView;

/** The mask shapes panel, in a grid. */
public class MaskShapeFragment extends PresetListFragment<ItemGridView, ItemGridPresenter> implements ItemGridView {

    @Override
    protected ItemGridPresenter onCreatePresenter(ItemGridView view) {
        return new ItemGridPresenter(view);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
        mPresenter.load();
    }
}
