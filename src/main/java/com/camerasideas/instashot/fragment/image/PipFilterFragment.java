/*
 * Shows the filter library as a horizontal list and its groups as tabs, with a presenter bound to
 * the activity's item_view. Filter taps go to a FilterStateCallback with the tapped position. Each
 * group tab's click goes to a PipFilterClickListener with that tab's index, and holding compare
 * goes through a CompareTouchListener. After layout, a TabSelectTask is given the presenter's
 * selectedGroup. applyFilter hands a filter to the presenter, then posts a TabScrollTask with that
 * filter's index in the list.
 */
package com.camerasideas.instashot.fragment.image;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.camerasideas.instashot.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.material.tabs.TabLayout;

import java.util.List;

import app.nav.FragmentHelper;
import app.presenter.PipFilterPresenter;
import app.ui.CompareTouchListener;
import app.ui.callbacks.MvpFragment;
import app.ui.callbacks.TouchDispatcher;
import app.ui.callbacks2.ActionConsumer;
import app.ui.callbacks2.FilterStateCallback;
import app.ui.callbacks2.PipFilterClickListener;
import app.ui.callbacks2.TabScrollTask;
import app.ui.callbacks2.TabSelectTask;
import app.view.image.IPipFilterView;
import filters.FilterRepository;
import model.FilterItem;

/** The photo picture-in-picture filter screen: the library's filters in a list, one tab per group. */
public class PipFilterFragment extends MvpFragment<PipFilterFragment, PipFilterPresenter> implements IPipFilterView {
    public RecyclerView mFilterList;
    public TabLayout mFilterGroupTab;
    /**
     * Holds the repository's item list as its data; item 0 is what the reset button applies.
     */
    public BaseQuickAdapter<FilterItem, BaseViewHolder> mFilterAdapter;

    /** What the group tabs' click listeners hold of the screen. */
    public static final class GroupTabHolder {
        public final PipFilterFragment fragment;

        GroupTabHolder(PipFilterFragment fragment) {
            this.fragment = fragment;
        }
    }

    @Override
    protected PipFilterPresenter onCreatePresenter(PipFilterFragment view) {
        // Looks up item_view in the activity, so the activity's layout must already be inflated
        // when the presenter is made.
        return new PipFilterPresenter(view, mActivity.findViewById(R.id.item_view));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_video_filter, container, false);
        // One static touch listener shared through TouchDispatcher, not an instance owned by this
        // screen.
        view.setOnTouchListener(TouchDispatcher.pipFilterTouch);
        mFilterList = view.findViewById(R.id.filter_list);
        mFilterGroupTab = view.findViewById(R.id.filter_group_tab);
        // The fade and slide rows of the shared layout are made visible for this screen.
        view.findViewById(R.id.filter_fade_layout).setVisibility(View.VISIBLE);
        view.findViewById(R.id.filter_slide_layout).setVisibility(View.VISIBLE);
        mFilterList.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        mFilterAdapter = new BaseQuickAdapter<FilterItem, BaseViewHolder>(R.layout.item_filter, FilterRepository.INSTANCE.getItems()) {
            @Override
            protected void convert(BaseViewHolder holder, FilterItem item) {
                holder.setText(R.id.filter_name, item.name);
            }
        };
        mFilterAdapter.bindToRecyclerView(mFilterList);
        // The tapped adapter position is handed on, not the FilterItem itself.
        mFilterAdapter.setOnItemClickListener((adapter, item, position) -> new FilterStateCallback(this, 0).accept(position));
        // One holder is shared by the listeners of every group tab.
        GroupTabHolder holder = new GroupTabHolder(this);
        // Raw List: each element is cast to FilterGroupInfo for its name, so any other element
        // type throws ClassCastException.
        List groups = FilterRepository.INSTANCE.getGroups();
        for (int i = 0; i < groups.size(); i++) {
            TabLayout.Tab tab = mFilterGroupTab.newTab().setCustomView(R.layout.item_filter_group_tab);
            ((TextView) tab.getCustomView()).setText(((FilterRepository.FilterGroupInfo) groups.get(i)).name);
            // The click is set on the tab's custom view, each with its own index, 0 for the first
            // group.
            tab.getCustomView().setOnClickListener(new PipFilterClickListener(holder, i));
            mFilterGroupTab.addTab(tab);
        }
        view.findViewById(R.id.btn_compare).setOnTouchListener(new CompareTouchListener(new ActionConsumer(this, 0)));
        // Reset takes the picture back to no filter (the list's first); Apply keeps the pick and closes the screen.
        view.findViewById(R.id.btn_reset).setOnClickListener(v -> mPresenter.applyFilter(mFilterAdapter.getItem(0)));
        view.findViewById(R.id.btn_apply).setOnClickListener(v -> FragmentHelper.removeFragment(mActivity, PipFilterFragment.class));
        // Posted so it runs once the tabs are laid out; the presenter's selectedGroup is passed in
        // both of the first two slots.
        mFilterGroupTab.post(new TabSelectTask(this, mPresenter.selectedGroup, mPresenter.selectedGroup, 0));
        return view;
    }

    /** Puts the filter on the picture, and shows it at the start of the list. */
    public void applyFilter(FilterItem item) {
        mPresenter.applyFilter(item);
        // indexOf compares with equals; an item that is not in the adapter's data yields -1 for
        // the task.
        mFilterList.post(new TabScrollTask(this, mFilterAdapter.getData().indexOf(item), 0));
    }

    public void scrollToFilter(int position, int offset) {
        ((LinearLayoutManager) mFilterList.getLayoutManager()).scrollToPositionWithOffset(position, offset);
    }

    @Override
    public boolean isShowFragment(Class<?> cls) {
        // True when the activity currently holds a fragment of the given class.
        return FragmentHelper.findFragment(mActivity, cls) != null;
    }
}
