/*
 * Builds the filter screen. showLibrary fills a horizontal list with the repository's filters and
 * adds a tab for each repository group. onViewCreated then wires the strength bar, item clicks,
 * and the compare, reset and apply buttons to the presenter and to FilterInfoLoader. The strength
 * bar converts between its integer progress and the clip's filter alpha. Tapping a filter runs a
 * FilterConsumer and records the pick, and applyFilter hands an item to the presenter before
 * posting a scroll. Work that needs measured views, such as selecting the last tab again, is
 * posted so it runs after layout.
 */
package com.camerasideas.instashot.fragment.video;

import android.os.Bundle;

import app.dispatch3.FilterInfoLoader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.camerasideas.instashot.R;
import com.camerasideas.instashot.VideoEditActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.material.tabs.TabLayout;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.IntFunction;

import app.loader.ActionRunnable;
import app.loader.FragmentActionConsumer;
import app.loader.SafeActionConsumer;
import app.loader2.VideoFilterPresenter;
import app.task.TaskDispatchRunnable;
import app.nav.FragmentHelper;
import app.ui.CompareTouchListener;
import app.ui.callbacks.MvpFragment;
import app.ui.callbacks2.FilterConsumer;
import app.ui.callbacks2.FilterStateCallback;
import app.ui.callbacks2.TabSelectTask;
import app.rx.android.ViewClickObservable;
import app.view.VideoFilterView;
import videoview.ExportView;
import app.ui.handlers.AnimatedConsumer;
import app.ui.handlers.FilterTabClickListener;
import app.ui.handlers.SeekBarProgressListener;
import filters.FilterRepository;
import model.FilterItem;

/** The video filter screen: the filters of the library in a list, one tab per group above it. */
public class VideoFilterFragment extends MvpFragment<VideoFilterFragment, VideoFilterPresenter> implements VideoFilterView, ExportView {
    public static int sState;
    public SeekBar mAdjustSeekBar;
    public RecyclerView mFilterList;
    public TabLayout mFilterGroupTab;
    public View fadeView;
    public View slideView;
    /**
     * Set in onViewCreated; canApply checks it for null and for emptiness.
     */
    public BaseQuickAdapter<FilterItem, BaseViewHolder> filterAdapter;

    /** What the group tabs' click listeners hold of the screen. */
    public static final class TabHost {
        public final VideoFilterFragment fragment;

        TabHost(VideoFilterFragment fragment) {
            this.fragment = fragment;
        }
    }

    @Override
    protected VideoFilterPresenter onCreatePresenter(VideoFilterFragment view) {
        return new VideoFilterPresenter(view);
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
        // Each tab gets its own FilterTabClickListener, holding the shared host and that tab's
        // group index.
        filterAdapter = showLibrary(mFilterList, mFilterGroupTab, i -> new FilterTabClickListener(host, i));
        // The panel's filter states are loaded; a picked filter is saved first among them.
        FilterInfoLoader.instance.load(mContext, null, null);
        new AnimatedConsumer(this, 1).accept(view);
        mAdjustSeekBar = view.findViewById(R.id.filter_adjust_seekbar);
        // The strength bar shows once the screen is laid out.
        mAdjustSeekBar.post(new TaskDispatchRunnable(this, 8));
        // Without a clip the bar keeps the progress from its layout. Example: an alpha of 0.75
        // with a max of 100 gives progress 75.
        if (mPresenter.mediaClip != null) {
            mAdjustSeekBar.setProgress(Math.round(mPresenter.mediaClip.filterProperty.getAlpha() * mAdjustSeekBar.getMax()));
        }
        // The reverse of the mapping above: progress 75 of 100 becomes strength 0.75, so the bar's
        // two ends map to 0 and 1.
        mAdjustSeekBar.setOnSeekBarChangeListener(new SeekBarProgressListener(progress -> mPresenter.setStrength(progress / (float) mAdjustSeekBar.getMax())));
        // position is the adapter position of the tapped item, and the item handed to pick is read
        // from the adapter at that same position.
        filterAdapter.setOnItemClickListener((adapter, item, position) -> {
            new FilterConsumer(this, 1).accept(position);
            FilterInfoLoader.instance.pick(mContext, (FilterItem) adapter.getItem(position), null);
        });
        view.findViewById(R.id.btn_compare).setOnTouchListener(new CompareTouchListener(new FilterStateCallback(this, 2)));
        // throttleFirst passes the first click and drops any other click in the next 300 ms, so a
        // double tap runs reset or apply once.
        new ViewClickObservable(view.findViewById(R.id.btn_reset)).throttleFirst(300, TimeUnit.MILLISECONDS).subscribe(new FragmentActionConsumer(this, 10));
        new ViewClickObservable(view.findViewById(R.id.btn_apply)).throttleFirst(300, TimeUnit.MILLISECONDS).subscribe(new SafeActionConsumer(this, 9));
        // The group tab picked last time is selected again once the tabs are laid out.
        mFilterGroupTab.post(new TabSelectTask(this, mPresenter.selectedTab, mPresenter.selectedTab, 1));
    }

    /** Shows the library's filters in the list and one tab per group above it, each tab's click made by tabClick. */
    static BaseQuickAdapter<FilterItem, BaseViewHolder> showLibrary(RecyclerView list, TabLayout groupTab, IntFunction<View.OnClickListener> tabClick) {
        // The list's own context is used, so the method needs nothing from the fragment and only
        // fills the views passed in.
        list.setLayoutManager(new LinearLayoutManager(list.getContext(), LinearLayoutManager.HORIZONTAL, false));
        BaseQuickAdapter<FilterItem, BaseViewHolder> adapter = new BaseQuickAdapter<FilterItem, BaseViewHolder>(R.layout.item_filter, FilterRepository.INSTANCE.getItems()) {
            @Override
            protected void convert(BaseViewHolder holder, FilterItem item) {
                holder.setText(R.id.filter_name, item.name);
            }
        };
        adapter.bindToRecyclerView(list);
        // The raw List is cast element by element to FilterGroupInfo, so every group the
        // repository returns must be of that type or the cast throws.
        List groups = FilterRepository.INSTANCE.getGroups();
        for (int i = 0; i < groups.size(); i++) {
            TabLayout.Tab tab = groupTab.newTab().setCustomView(R.layout.item_filter_group_tab);
            ((TextView) tab.getCustomView()).setText(((FilterRepository.FilterGroupInfo) groups.get(i)).name);
            // tabClick is called once per tab with that tab's index, so the caller decides what
            // each group tab does.
            tab.getCustomView().setOnClickListener(tabClick.apply(i));
            groupTab.addTab(tab);
        }
        return adapter;
    }

    public void applyFilter(FilterItem item) {
        mPresenter.applyFilter(item);
        // The picked filter moves to the middle of the list.
        mFilterList.post(new ActionRunnable(this, item, 2));
    }

    /** A filter may be applied once the list is shown. */
    public boolean canApply() {
        // Returns false before onViewCreated builds the adapter, and while the repository has
        // given no filters.
        return filterAdapter != null && filterAdapter.getItemCount() > 0;
    }

    @Override
    public boolean isShowFragment(Class<?> cls) {
        return FragmentHelper.findFragment(mActivity, cls) != null;
    }

    /**
     * The activity is cast to VideoEditActivity, so any other host activity throws
     * ClassCastException here.
     */
    @Override
    public void dismissPopups() {
        ((VideoEditActivity) mActivity).dismissPopups();
    }

    /**
     * Relies on the LinearLayoutManager that showLibrary sets on mFilterList.
     */
    public void scrollToPosition(int position, int offset) {
        ((LinearLayoutManager) mFilterList.getLayoutManager()).scrollToPositionWithOffset(position, offset);
    }
}
