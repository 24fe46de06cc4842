package com.camerasideas.instashot.fragment.common;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import java.util.List;

import androidx.fragment.app.Fragment;

import com.camerasideas.instashot.R;
import com.camerasideas.instashot.widget.ColorPicker;
import com.camerasideas.instashot.fragment.video.PresetListFragment;

import app.actions.ActionDispatcher;
import app.color.ColorInfo;
import app.loader2.ItemPickerPresenter;
import filter.GpuFilterBase;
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

    /** Hands the item's first colour (or gradient) to the screens under the board that take a colour. */
    @Override
    public void onColorPicked(GpuFilterBase item) {
        if (item.colors.isEmpty()) {
            return;
        }
        ColorInfo info = new ColorInfo();
        info.colors = item.colors.get(0);
        for (Fragment fragment : getParentFragmentManager().getFragments()) {
            if (fragment instanceof ColorPicker.OnColorSelectedListener) {
                ((ColorPicker.OnColorSelectedListener) fragment).onColorSelected(info);
            }
        }
    }

    @Override
    public void showColorCount(int solid, int gradients) {
        mStateView.setText(getString(R.string.color_count, solid, gradients));
    }
}
