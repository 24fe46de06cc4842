/*
 * Shows the app's colour presets through the PresetListFragment base, which supplies mAdapter and
 * mStateView. The fragment acts as the ItemPickerView of a presenter that starts loading once the
 * view exists. Item child clicks go to an ActionDispatcher built with the code 9. A chosen colour
 * is handed to the nearest fragment below this one in the activity's fragment list that implements
 * OnColorSelectedListener.
 */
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
import view.ItemPickerView;

/** The colour board: the app's colour presets to pick from, for the screen under it that takes colours. */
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
        // The listener is set before load starts, so clicks on the first items shown are already
        // handled.
        mAdapter.setOnItemChildClickListener(new ActionDispatcher(this, 9));
        mPresenter.load();
    }

    @Override
    public List getItems() {
        // The presenter gets the adapter's own data list, not a copy made here.
        return mAdapter.getData();
    }

    @Override
    public void setSelectedPosition(int position) {
        mAdapter.setSelectedPosition(position);
    }

    @Override
    public void applyColor(ColorInfo colorInfo) {
        List<Fragment> fragments = mActivity.getSupportFragmentManager().getFragments();
        // The loop walks backwards from just below this fragment. With fragments [A, B, this]
        // where A and B are both listeners, only B gets the colour. If this fragment is not in the
        // list, indexOf is -1, the loop starts at -2, and nothing happens.
        for (int i = fragments.indexOf(this) - 1; i >= 0; i--) {
            if (fragments.get(i) instanceof ColorPicker.OnColorSelectedListener) {
                ((ColorPicker.OnColorSelectedListener) fragments.get(i)).onColorSelected(colorInfo);
                // Only the first match gets the colour; if none is found, the colour is dropped
                // without notice.
                return;
            }
        }
    }

    @Override
    public void showColorCount(int solid, int gradients) {
        // With solid 12 and gradients 4, the color_count string is formatted with 12 and then 4.
        mStateView.setText(getString(R.string.color_count, solid, gradients));
    }
}
