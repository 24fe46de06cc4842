package com.camerasideas.instashot.fragment.video;

import android.os.Bundle;
import android.view.View;

import app.loader2.ItemListPresenter;
import view.ItemListView;

/** The sticker outline styles panel. */
public class OutlineStyleFragment extends PresetListFragment<ItemListView, ItemListPresenter> implements ItemListView {

    @Override
    protected ItemListPresenter onCreatePresenter(ItemListView view) {
        return new ItemListPresenter(view);
    }

    /** Whether a style is picked, which the panel can then take off. */
    public boolean mHasSelection;

    @Override
    public void showEmptyView() {
        setState(0);
    }

    @Override
    public void setHasSelection(boolean hasSelection) {
        mHasSelection = hasSelection;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mPresenter.load();
    }
}
