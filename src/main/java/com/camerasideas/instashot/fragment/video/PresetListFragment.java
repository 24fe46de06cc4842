/*
 * Base for panels that show presets in a horizontal list, with a text line giving the load state.
 * The adapter is created once per fragment instance and is bound again to each new RecyclerView in
 * onViewCreated. Subclasses push data through setItems and the load state through setState.
 */
package com.camerasideas.instashot.fragment.video;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.camerasideas.instashot.R;
import com.camerasideas.instashot.adapter.PresetAdapter;

import java.util.List;

import app.presenter.BasePresenter;
import app.ui.callbacks.MvpFragment;

/** Base of the panels that list presets, with a line that tells where their load stands. */
public abstract class PresetListFragment<V, P extends BasePresenter<V>> extends MvpFragment<V, P> {
    public RecyclerView mRecyclerView;
    public TextView mStateView;
    public final PresetAdapter mAdapter = new PresetAdapter();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_preset_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mRecyclerView = view.findViewById(R.id.preset_list);
        mStateView = view.findViewById(R.id.preset_state);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        // The final adapter outlives the view, so a recreated view shows the data it already
        // holds.
        mAdapter.bindToRecyclerView(mRecyclerView);
    }

    public void setItems(List items) {
        // Replaces the adapter's whole list rather than appending to it.
        mAdapter.setNewData(items);
    }

    /** 0 failed or not loaded, 1 ready to load, 2 loading, 3 loaded. */
    public void setState(int state) {
        // The state is an index into the string array, so a value outside it, such as 4 with four
        // entries, throws.
        mStateView.setText(mStateView.getResources().getStringArray(R.array.preset_states)[state]);
    }
}
