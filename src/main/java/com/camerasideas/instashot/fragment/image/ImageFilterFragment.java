package com.camerasideas.instashot.fragment.image;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.camerasideas.instashot.R;

import app.presenter.ImageFilterPresenter;
import app.ui.callbacks.MvpFragment;

/** The photo filter screen: the filter list and the strength seek bar. */
public class ImageFilterFragment extends MvpFragment<ImageFilterFragment, ImageFilterPresenter> {
    public RecyclerView mFilterList;
    public View mAdjustSeekBar;

    @Override
    protected ImageFilterPresenter onCreatePresenter(ImageFilterFragment view) {
        return new ImageFilterPresenter(view);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_image_filter, container, false);
        mFilterList = view.findViewById(R.id.filter_list);
        mFilterList.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        mAdjustSeekBar = view.findViewById(R.id.adjust_seek_bar);
        return view;
    }
}
