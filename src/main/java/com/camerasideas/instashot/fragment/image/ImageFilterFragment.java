package com.camerasideas.instashot.fragment.image;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.camerasideas.instashot.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import app.presenter.ImageFilterPresenter;
import app.ui.callbacks.MvpFragment;
import model.FilterItem;

/** The photo filter screen: the filter list and the strength seek bar. */
public class ImageFilterFragment extends MvpFragment<ImageFilterFragment, ImageFilterPresenter> {
    public RecyclerView mFilterList;
    public View mAdjustSeekBar;
    public BaseQuickAdapter<FilterItem, BaseViewHolder> mFilterAdapter;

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
        mFilterAdapter = new BaseQuickAdapter<FilterItem, BaseViewHolder>(R.layout.item_filter) {
            @Override
            protected void convert(BaseViewHolder holder, FilterItem item) {
                holder.setText(R.id.filter_name, item.name);
            }
        };
        mFilterAdapter.setOnItemClickListener((adapter, itemView, position) -> mPresenter.pickFilter(mFilterAdapter.getItem(position)));
        mFilterAdapter.bindToRecyclerView(mFilterList);
        mPresenter.loadFilters();
        return view;
    }

    public void setFilters(List<FilterItem> filters) {
        mFilterAdapter.setNewData(filters);
    }
}
