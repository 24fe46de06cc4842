package com.camerasideas.appwall.fragment;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.camerasideas.instashot.R;
import com.camerasideas.instashot.fragment.video.ClipReplaceFragment;
import com.camerasideas.instashot.fragment.video.VideoImportFragment;
import com.google.android.material.tabs.TabLayout;

import java.util.List;

import app.adapter.MediaItemAdapter;
import app.task2.ItemParser;
import app.ui.callbacks.MvpFragment;
import model.BaseMediaItem;
import model.MediaSection;
import selection.VideoSelectionPresenter;

/** The video picker screen: the device's media in all, video and photo tabs, each by folder. */
public class VideoSelectionCenterFragment extends MvpFragment<VideoSelectionCenterFragment, VideoSelectionPresenter>
        implements TabLayout.OnTabSelectedListener {
    /** Set when the picker is opened to replace the selected clip. */
    public static final String KEY_REPLACE = "Key.Replace.Clip";
    public ProgressBar mProgressBar;
    public TabLayout mTypeTabLayout;
    public TabLayout mDirectoryTabLayout;
    public RecyclerView mRecyclerView;
    public MediaItemAdapter mAdapter;
    /** The sections of each media type, keyed as the sorted load keys them. */
    public SparseArray<List<MediaSection<BaseMediaItem>>> mSectionsByType;

    @Override
    protected VideoSelectionPresenter onCreatePresenter(VideoSelectionCenterFragment view) {
        return new VideoSelectionPresenter(view);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_video_selection_center, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mProgressBar = view.findViewById(R.id.progress_bar);
        mTypeTabLayout = view.findViewById(R.id.type_tab_layout);
        mDirectoryTabLayout = view.findViewById(R.id.directory_tab_layout);
        mRecyclerView = view.findViewById(R.id.recycler_view);
        mAdapter = MediaItemAdapter.attach(mRecyclerView);
        mAdapter.setOnItemClickListener(v -> importMedia((BaseMediaItem) v.getTag()));
        // Tagged with the sorted load's keys: every item, videos, images.
        mTypeTabLayout.addTab(mTypeTabLayout.newTab().setText(R.string.selection_all).setTag(3));
        mTypeTabLayout.addTab(mTypeTabLayout.newTab().setText(R.string.home_video).setTag(1));
        mTypeTabLayout.addTab(mTypeTabLayout.newTab().setText(R.string.home_photo).setTag(0));
        mTypeTabLayout.addOnTabSelectedListener(this);
        mPresenter.reloadMedia(true);
        TextView tip = view.findViewById(R.id.text_album_tip);
        ItemParser.instance.load(mContext, tips -> {
            List list = (List) tips;
            tip.setText(list == null || list.isEmpty() ? "" : ((ItemParser.Tip) list.get(0)).text);
        }, null);
    }

    /**
     * Reads the picked media into the project, over this screen; the editor opens when it is in.
     * Opened to replace a clip, the picked video takes the selected clip's place instead.
     */
    public void importMedia(BaseMediaItem item) {
        Bundle args = new Bundle();
        args.putString(VideoImportFragment.KEY_PATH, item.path);
        args.putBoolean(VideoImportFragment.KEY_IS_IMAGE, item.mimeType.startsWith("image/"));
        boolean replace = getArguments() != null && getArguments().getBoolean(KEY_REPLACE);
        String name = (replace ? ClipReplaceFragment.class : VideoImportFragment.class).getName();
        getParentFragmentManager().beginTransaction()
                .add(R.id.full_screen_fragment_container, Fragment.instantiate(mContext, name, args), name)
                .addToBackStack(name)
                .commitAllowingStateLoss();
    }

    public void showProgressBar(boolean show) {
        mProgressBar.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void setSectionsByType(SparseArray<List<MediaSection<BaseMediaItem>>> sectionsByType) {
        mSectionsByType = sectionsByType;
        onTabSelected(mTypeTabLayout.getTabAt(mTypeTabLayout.getSelectedTabPosition()));
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        if (mSectionsByType != null) {
            mAdapter.setSections(mDirectoryTabLayout, mSectionsByType.get((Integer) tab.getTag()));
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
