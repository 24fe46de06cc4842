package com.camerasideas.appwall.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.camerasideas.instashot.R;
import com.google.android.material.tabs.TabLayout;

import app.adapter.MediaItemAdapter;
import app.album.AlbumSections;
import app.ui.callbacks.MvpFragment;
import selection.ImageSelectionPresenter;

/** The photo picker screen: the device's images by folder. */
public class ImageSelectionFragment extends MvpFragment<ImageSelectionFragment, ImageSelectionPresenter> {
    public ProgressBar mProgressBar;
    public TabLayout mDirectoryTabLayout;
    public MediaItemAdapter mAdapter;

    @Override
    protected ImageSelectionPresenter onCreatePresenter(ImageSelectionFragment view) {
        return new ImageSelectionPresenter(view);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_image_selection, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mProgressBar = view.findViewById(R.id.progress_bar);
        mDirectoryTabLayout = view.findViewById(R.id.directory_tab_layout);
        mAdapter = MediaItemAdapter.attach((RecyclerView) view.findViewById(R.id.recycler_view));
        mProgressBar.setVisibility(View.VISIBLE);
        mPresenter.loadImages();
    }

    public void setAlbum(AlbumSections album) {
        mProgressBar.setVisibility(View.GONE);
        mAdapter.setSections(mDirectoryTabLayout, album.sections);
    }
}
