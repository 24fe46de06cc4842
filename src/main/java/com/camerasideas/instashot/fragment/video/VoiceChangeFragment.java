/*
 * The presenter hands over its list through setItems, which only stores it here. onViewCreated
 * then gives that list to the parent's list through super.setItems and sends each row tap to the
 * presenter's select. updateSelection and showProgressBar both map loading to state 2 and not
 * loading to state 3.
 */
package com.camerasideas.instashot.fragment.video;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.camerasideas.instashot.R;
import com.camerasideas.instashot.common.SelectableItem;

import java.util.List;

import app.loader2.SelectionPresenter;
import view.SelectionView;

/** The voice-change panel: the effects to put on the selected clip's sound. */
public class VoiceChangeFragment extends PresetListFragment<SelectionView, SelectionPresenter> implements SelectionView {
    private List mItems;

    @Override
    protected SelectionPresenter onCreatePresenter(SelectionView view) {
        return new SelectionPresenter(view);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // super is called because this class's own setItems only stores the list, so the list the
        // presenter gave before this point reaches the adapter.
        super.setItems(mItems);
        mAdapter.setOnItemClickListener((adapter, v, position) -> mPresenter.select(position));
    }

    @Override
    public void setItems(List items) {
        mItems = items;
    }

    @Override
    public void updateSelection(String key, boolean loading) {
        // Each item whose key matches is selected in turn, so with duplicate keys the last one
        // wins; a key that matches nothing leaves the selection unchanged.
        for (int i = 0; i < mItems.size(); i++) {
            if (((SelectableItem) mItems.get(i)).getKey().equals(key)) {
                mAdapter.setSelectedPosition(i);
            }
        }
        setState(loading ? 2 : 3);
    }

    @Override
    public void showProgressBar(boolean show) {
        setState(show ? 2 : 3);
    }

    @Override
    public void showLoadFailed() {
        Toast.makeText(mContext, R.string.voice_change_failed, Toast.LENGTH_SHORT).show();
    }
}
