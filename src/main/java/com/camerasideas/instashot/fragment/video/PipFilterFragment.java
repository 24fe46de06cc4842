package com.camerasideas.instashot.fragment.video;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.camerasideas.instashot.R;
import com.camerasideas.instashot.VideoEditActivity;
import com.camerasideas.instashot.fragment.image.PipHslDetailPanel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.material.tabs.TabLayout;


import app.loader2.PipFilterPresenter;
import app.nav.FragmentHelper;
import app.ui.CompareTouchListener;
import app.ui.callbacks.MvpFragment;
import app.ui.callbacks.TouchDispatcher;
import app.ui.callbacks2.FilterStateCallback;
import app.view.PipFilterView;
import app.ui.handlers.AnimatedConsumer;
import app.ui.handlers.FilterTabClickHandler;
import app.ui.handlers.SwitchRunnable;
import filters.FilterRepository;
import model.FilterItem;

/** The filter screen of a picture-in-picture clip: the library's filters in a list, one tab per group, a tap putting one on the clip; and its HSL. */
public class PipFilterFragment extends MvpFragment<PipFilterFragment, PipFilterPresenter> implements PipFilterView {
    public static int sState;
    public RecyclerView mFilterList;
    public TabLayout mFilterGroupTab;
    public View fadeView;
    public View slideView;
    public BaseQuickAdapter<FilterItem, BaseViewHolder> filterAdapter;

    /** What the group tabs' click listeners hold of the screen. */
    public static final class TabHost {
        public final PipFilterFragment fragment;

        TabHost(PipFilterFragment fragment) {
            this.fragment = fragment;
        }
    }

    @Override
    protected PipFilterPresenter onCreatePresenter(PipFilterFragment view) {
        return new PipFilterPresenter(view);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_video_filter, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        mFilterList = view.findViewById(R.id.filter_list);
        mFilterGroupTab = view.findViewById(R.id.filter_group_tab);
        fadeView = view.findViewById(R.id.filter_fade_layout);
        slideView = view.findViewById(R.id.filter_slide_layout);
        TabHost host = new TabHost(this);
        filterAdapter = VideoFilterFragment.showLibrary(mFilterList, mFilterGroupTab, i -> new FilterTabClickHandler(host, i, 0));
        new AnimatedConsumer(this, 0).accept(view);
        view.setOnTouchListener(TouchDispatcher.pipFilterVideoTouch);
        filterAdapter.setOnItemClickListener((adapter, item, position) -> mPresenter.applyFilter(filterAdapter.getItem(position)));
        view.findViewById(R.id.btn_compare).setOnTouchListener(new CompareTouchListener(new FilterStateCallback(this, 1)));
        // Reset takes the clip back to no filter (the list's first); Apply keeps the pick and closes the screen.
        view.findViewById(R.id.btn_reset).setOnClickListener(v -> mPresenter.applyFilter(filterAdapter.getItem(0)));
        view.findViewById(R.id.btn_apply).setOnClickListener(v -> FragmentHelper.removeFragment(mActivity, PipFilterFragment.class));
        // Its HSL control opens the PiP clip's HSL panel.
        Button hsl = new Button(mContext);
        hsl.setText(R.string.tool_hsl);
        hsl.setOnClickListener(v -> ((VideoEditActivity) mActivity).showFragment(PipHslDetailPanel.class.getName(), null, R.id.bottom_layout));
        ((ViewGroup) view.findViewById(R.id.btn_compare).getParent()).addView(hsl);
        // The group tab picked last time is selected again once the tabs are laid out.
        mFilterGroupTab.post(new SwitchRunnable(this, mPresenter.selectedTab, mPresenter.selectedTab, 0));
    }

    /** Shows the filter library's current filters. */
    public void refreshFilter() {
        filterAdapter.setNewData(FilterRepository.INSTANCE.getItems());
    }

    @Override
    public boolean isShowFragment(Class<?> cls) {
        return FragmentHelper.findFragment(mActivity, cls) != null;
    }

    public void scrollToPosition(int position, int offset) {
        ((LinearLayoutManager) mFilterList.getLayoutManager()).scrollToPositionWithOffset(position, offset);
    }
}
