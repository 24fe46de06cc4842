package com.camerasideas.instashot.fragment.common;

import android.os.Bundle;
import android.view.View;

import com.camerasideas.instashot.R;
import com.camerasideas.instashot.fragment.video.PresetListFragment;

import app.loader2.ItemPickerPresenter;
import view.ItemPickerView;

/** The colour board: the app's colour presets to pick from. */
public class ColorBoardFragment extends PresetListFragment<ItemPickerView, ItemPickerPresenter> implements ItemPickerView {

    @Override
    protected ItemPickerPresenter onCreatePresenter(ItemPickerView view) {
        return new ItemPickerPresenter(view);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mAdapter.setOnItemClickListener((adapter, v, position) -> mPresenter.select(position));
        mPresenter.load();
    }

    @Override
    public void setSelectedPosition(int position) {
        mAdapter.setSelectedPosition(position);
    }

    @Override
    public void showColorCount(int solid, int gradients) {
        mStateView.setText(getString(R.string.color_count, solid, gradients));
    }
}
