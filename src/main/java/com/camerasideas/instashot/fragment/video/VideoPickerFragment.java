/*
 * Builds its view in code: a DirectoryListLayout holding a folder label, hidden until expanded,
 * above a media grid. The layout's toggle goes through a CallbackDispatcher, and expandRunnable
 * and collapseRunnable show or hide the label. Videos load on the executor, and the executor is
 * released when the view is destroyed.
 */
package com.camerasideas.instashot.fragment.video;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.camerasideas.appwall.DirectoryListLayout;
import com.camerasideas.instashot.R;
import com.camerasideas.instashot.fragment.common.CommonFragment;

import app.adapter.MediaItemAdapter;
import app.async.TaskExecutor;
import app.media2.LoadVideoTask;
import app.ui.dispatch.CallbackDispatcher;

/**
 * Picks a video whose sound is used (Key.Player.Current.Position: where the player stands) from the
 * device's videos; its folder list opens and closes under its header.
 */
public class VideoPickerFragment extends CommonFragment {
    public DirectoryListLayout mDirectoryListLayout;
    public TextView mFolders;
    public MediaItemAdapter mAdapter;
    private final TaskExecutor mExecutor = new TaskExecutor();
    /**
     * Both runnables only change the label's visibility; the label starts GONE in onCreateView.
     */
    public final Runnable expandRunnable = () -> mFolders.setVisibility(View.VISIBLE);
    public final Runnable collapseRunnable = () -> mFolders.setVisibility(View.GONE);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mDirectoryListLayout = new DirectoryListLayout(inflater.getContext());
        mDirectoryListLayout.setBackgroundResource(R.color.screen_background);
        // A clickable layout takes the taps itself, so they do not pass through to the screen
        // under it.
        mDirectoryListLayout.setClickable(true);
        mFolders = new TextView(inflater.getContext());
        mFolders.setText(R.string.selection_all);
        mFolders.setVisibility(View.GONE);
        mDirectoryListLayout.addView(mFolders);
        // The toggle listener is a method reference on a new dispatcher built around this
        // fragment.
        mDirectoryListLayout.listener = new CallbackDispatcher(this, 0)::onToggle;
        RecyclerView grid = new RecyclerView(inflater.getContext());
        mAdapter = MediaItemAdapter.attach(grid);
        mDirectoryListLayout.addView(grid);
        // The device's videos, newest first.
        mExecutor.execute(new LoadVideoTask(mContext), album -> mAdapter.setItems(album.sections.isEmpty() ? null : album.sections.get(0).items));
        return mDirectoryListLayout;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mExecutor.release();
    }
}
