package com.camerasideas.instashot.fragment.common;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import java.util.List;

import com.camerasideas.instashot.R;
import com.camerasideas.instashot.fragment.video.PresetListFragment;

import app.actions.ActionDispatcher;
import app.loader2.ItemPickerPresenter;
import view.ItemPickerView;

/** The colour board: the app's colour presets to pick from. */
public class ColorBoardFragment extends PresetListFragment<ItemPickerView, ItemPickerPresenter> implements ItemPickerView {
    public ProgressBar mProgressBar;

    @Override
    protected ItemPickerPresenter onCreatePresenter(ItemPickerView view) {
        return new ItemPickerPresenter(view);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mProgressBar = view.findViewById(R.id.preset_progress);
        mAdapter.setOnItemChildClickListener(new ActionDispatcher(this, 9));
        mPresenter.load();
    }

    @Override
    public List getItems() {
        return mAdapter.getData();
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
