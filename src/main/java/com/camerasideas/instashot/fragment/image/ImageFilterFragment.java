/*
 * Sets up the filter screen: a horizontal filter list, group tabs from the filter repository, a
 * compare button, and a strength seek bar tied to the current item's filter alpha. The presenter
 * loads the filters and calls setFilterList with the list and the index to select. Taps in the
 * list and moves of the seek bar go back to the presenter. While a filter is being applied,
 * progress shows through the editor activity rather than on this screen.
 */
package com.camerasideas.instashot.fragment.image;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.camerasideas.instashot.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import app.loader.UiActionRunnable;
import app.presenter.ImageFilterPresenter;
import app.ui.CompareTouchListener;
import app.ui.callbacks.MvpFragment;
import app.ui.callbacks2.FilterConsumer;
import app.ui.callbacks2.ScrollTabRunnable;
import app.ui.handlers.SeekBarProgressListener;
import app.view.common.IFilterListView;
import com.camerasideas.instashot.ImageEditActivity;
import com.google.android.material.tabs.TabLayout;
import imageview.FilterView;
import filters.FilterRepository;
import model.FilterItem;

/** The photo filter screen: the group tabs, the filter list with the photo's filter selected, and the strength seek bar. */
public class ImageFilterFragment extends MvpFragment<ImageFilterFragment, ImageFilterPresenter> implements IFilterListView, FilterView {
    public RecyclerView mFilterList;
    public SeekBar mAdjustSeekBar;
    public BaseQuickAdapter<FilterItem, BaseViewHolder> mFilterAdapter;
    public TabLayout mFilterGroupTab;
    /** The place of the photo's filter in the list. */
    public int mSelectedFilter;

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
        // The strength bar shows once the screen is laid out.
        mAdjustSeekBar.post(new UiActionRunnable(this, 7));
        // Alpha in 0..1 scales to the bar's range, so alpha 0.75 with a max of 100 gives progress
        // 75. The bar is placed before its listener is attached, so this initial position is not
        // sent back to setStrength.
        mAdjustSeekBar.setProgress(Math.round(mPresenter.currentItem.filterProperty.getAlpha() * mAdjustSeekBar.getMax()));
        // The float cast keeps the division fractional: progress 40 of 100 gives 0.4, where
        // integer division would give 0.
        mAdjustSeekBar.setOnSeekBarChangeListener(new SeekBarProgressListener(progress -> mPresenter.setStrength(progress / (float) mAdjustSeekBar.getMax())));
        mFilterAdapter = new BaseQuickAdapter<FilterItem, BaseViewHolder>(R.layout.item_filter) {
            @Override
            protected void convert(BaseViewHolder holder, FilterItem item) {
                holder.setText(R.id.filter_name, item.name);
                // A row is marked selected when its adapter position equals mSelectedFilter at
                // bind time.
                holder.itemView.setSelected(holder.getAdapterPosition() == mSelectedFilter);
            }
        };
        // The filter is looked up in the adapter by position when the click happens.
        mFilterAdapter.setOnItemClickListener((adapter, itemView, position) -> mPresenter.pickFilter(mFilterAdapter.getItem(position)));
        mFilterAdapter.bindToRecyclerView(mFilterList);
        mFilterGroupTab = view.findViewById(R.id.filter_group_tab);
        List groups = FilterRepository.INSTANCE.getGroups();
        for (int i = 0; i < groups.size(); i++) {
            // Group tabs are added without being selected; the remembered group is restored by the
            // runnable posted below.
            mFilterGroupTab.addTab(mFilterGroupTab.newTab().setText(((FilterRepository.FilterGroupInfo) groups.get(i)).name), false);
        }
        view.findViewById(R.id.btn_compare).setOnTouchListener(new CompareTouchListener(new FilterConsumer(this, 0)));
        mPresenter.loadFilters();
        // The group picked last is selected again once the tabs are laid out.
        mFilterGroupTab.post(new ScrollTabRunnable(this, mPresenter.selectedGroup, mPresenter.selectedGroup));
        return view;
    }

    @Override
    public void setFilterList(List filters, int selected) {
        // The index is stored before the data is replaced, because convert reads it while binding
        // the new rows.
        mSelectedFilter = selected;
        setFilters(filters);
    }

    public void setFilters(List<FilterItem> filters) {
        // Only the data is replaced, so a direct call keeps whatever mSelectedFilter was set
        // before.
        mFilterAdapter.setNewData(filters);
    }

    /** The editor's progress shows while a filter goes on the photo. */
    @Override
    public void showProgress(boolean show) {
        ((ImageEditActivity) mActivity).setLoading(show);
    }
}
