/*
 * Shows the project's audio clips as a horizontal list of names, with a menu for the picked clip,
 * all read from the AudioTrackPresenter. A tap on a clip goes to presenter.select, and refresh
 * rebuilds the whole panel from the presenter's state. refresh lists the clip names in order,
 * marks presenter.selectedIndex, shows the menu for that index or for -1 when menuShown is false,
 * and enables the menu buttons only when the presenter is not locked. showToolsPanel opens
 * VideoTrackFragment in the activity's bottom layout.
 */
package com.camerasideas.instashot.fragment.video;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.camerasideas.instashot.R;
import com.camerasideas.instashot.VideoEditActivity;
import com.camerasideas.instashot.adapter.PresetAdapter;
import com.camerasideas.instashot.common.ClipMenuHelper;

import java.util.ArrayList;

import app.loader2.AudioTrackPresenter;
import app.nav.FragmentHelper;
import app.ui.callbacks.MvpFragment;
import view.AudioTrackView;

/** The audio track panel: the project's audio clips, and the menu of the picked one. */
public class AudioTrackFragment extends MvpFragment<AudioTrackView, AudioTrackPresenter> implements AudioTrackView {
    public RecyclerView mClipList;
    public ViewGroup mMenu;
    public final PresetAdapter mAdapter = new PresetAdapter();
    private ClipMenuHelper mMenuHelper;

    @Override
    protected AudioTrackPresenter onCreatePresenter(AudioTrackView view) {
        return new AudioTrackPresenter(view);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_audio_track, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mClipList = view.findViewById(R.id.audio_clip_list);
        mMenu = view.findViewById(R.id.audio_clip_menu);
        // The list scrolls sideways and is not reversed, so the first clip is at the left.
        mClipList.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        mAdapter.bindToRecyclerView(mClipList);
        mAdapter.setOnItemClickListener((adapter, v, position) -> mPresenter.select(position));
        // The menu helper has to exist before refresh, which calls mMenuHelper.show.
        mMenuHelper = mPresenter.createMenu(mMenu);
        refresh();
    }

    @Override
    public void refresh() {
        // Names are added in clip order, so list position i is clip i, the same index that select
        // receives on a tap.
        ArrayList names = new ArrayList();
        for (int i = 0; i < mPresenter.audioClipManager.size(); i++) {
            names.add(mPresenter.audioClipManager.getClip(i).name);
        }
        mAdapter.setNewData(names);
        mAdapter.setSelectedPosition(mPresenter.selectedIndex);
        // When menuShown is false, -1 is passed instead of the selection; for example,
        // selectedIndex 2 with menuShown false calls show(-1).
        mMenuHelper.show(mPresenter.menuShown ? mPresenter.selectedIndex : -1);
        for (int i = 0; i < mMenu.getChildCount(); i++) {
            // The lock reaches every direct child of the menu, so all buttons are disabled
            // together.
            mMenu.getChildAt(i).setEnabled(!mPresenter.isLocked());
        }
    }

    @Override
    public void removeFragment(Class<?> cls) {
        FragmentHelper.removeFragment(mActivity, cls);
    }

    @Override
    public boolean isShowFragment(Class<?> cls) {
        // True only when the activity has a fragment of that class.
        return FragmentHelper.findFragment(mActivity, cls) != null;
    }

    @Override
    public void showToolsPanel(Bundle args) {
        ((VideoEditActivity) mActivity).showFragment(VideoTrackFragment.class.getName(), args, R.id.bottom_layout);
    }
}
