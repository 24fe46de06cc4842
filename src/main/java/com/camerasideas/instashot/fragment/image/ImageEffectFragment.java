/*
 * Builds the effect screen: one tab per effect group from the presenter's loader, a horizontal
 * effect list filled by an adapter, a compare button and a throttled apply button. The presenter
 * holds the selected tab and the effects. The fragment forwards tab changes to the presenter
 * through a runnable posted on the tab layout, and skips a tab that is already the presenter's
 * selection. While an effect loads, showLoading disables and dims the list so no other effect can
 * be picked.
 */
package com.camerasideas.instashot.fragment.image;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.camerasideas.instashot.R;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.ui.CompareTouchListener;
import app.ui.callbacks2.EffectClickListener;
import app.ui.callbacks2.PipResultCallback;
import app.ui.callbacks2.ImageEffectClickListener;
import model.EffectGroup;
import model.EffectItem;

import app.disklru.DispatchConsumer;
import app.dispatch.ActionRunnable;
import app.rx.android.ViewClickObservable;
import app.imagepresenter.ImageEffectPresenter;
import app.ui.callbacks.MvpFragment;

/**
 * The photo effect screen: a tab for each effect group above the effects, listed once the
 * catalogue is in; a tab shows its group's first effect, and a picked effect goes on the photo.
 */
public class ImageEffectFragment extends MvpFragment<ImageEffectFragment, ImageEffectPresenter<ImageEffectFragment>>
        implements TabLayout.OnTabSelectedListener {
    public TabLayout mTabLayout;
    public RecyclerView mRecyclerView;
    public BaseQuickAdapter<EffectItem, BaseViewHolder> mEffectAdapter;

    /** What the group tabs' click listeners hold of the screen. */
    public static final class GroupTabHolder {
        public final ImageEffectFragment fragment;

        GroupTabHolder(ImageEffectFragment fragment) {
            this.fragment = fragment;
        }
    }

    @Override
    protected ImageEffectPresenter<ImageEffectFragment> onCreatePresenter(ImageEffectFragment view) {
        return new ImageEffectPresenter<>(view);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_image_effect, container, false);
        mTabLayout = view.findViewById(R.id.effect_tab_layout);
        // One holder is shared by every tab listener; each listener also gets its own tab index i.
        GroupTabHolder holder = new GroupTabHolder(this);
        List<EffectGroup> groups = mPresenter.effectLoader.getGroups(mPresenter.groupType);
        for (int i = 0; i < groups.size(); i++) {
            TabLayout.Tab tab = mTabLayout.newTab().setCustomView(R.layout.item_filter_group_tab);
            ((TextView) tab.getCustomView()).setText(groups.get(i).name);
            tab.getCustomView().setOnClickListener(new ImageEffectClickListener(holder, i));
            // Tabs are added without being selected, and the selection listener is attached only
            // near the end of onCreateView, so building the tabs triggers no onTabSelected.
            mTabLayout.addTab(tab, false);
        }
        mRecyclerView = view.findViewById(R.id.effect_list);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        List<ImageView> itemViews = new ArrayList<>();
        mEffectAdapter = new BaseQuickAdapter<EffectItem, BaseViewHolder>(R.layout.item_effect) {
            @Override
            protected void convert(BaseViewHolder helper, EffectItem item) {
                ImageView thumb = helper.getView(R.id.effect_thumb);
                // Each bound thumbnail is added to the single itemViews list, and every click
                // listener receives that same list along with its own thumbnail.
                itemViews.add(thumb);
                helper.setText(R.id.effect_name, item.name);
                // A row bound while loading comes out disabled, because it copies the list's
                // enabled state that showLoading sets.
                helper.itemView.setEnabled(mRecyclerView.isEnabled());
                // The adapter position is read at bind time and kept in the listener.
                helper.itemView.setOnClickListener(new EffectClickListener(ImageEffectFragment.this,
                        helper.getAdapterPosition(), itemViews, thumb, item));
            }
        };
        mEffectAdapter.bindToRecyclerView(mRecyclerView);
        // Effects are loaded before the tab runnable is posted, so that runnable runs after
        // loading has started.
        mPresenter.load();
        view.findViewById(R.id.btn_compare).setOnTouchListener(new CompareTouchListener(new PipResultCallback(this, 0)));
        // The presenter's selectedTab is handed to a runnable posted on the tab layout, so it runs
        // after the current layout pass rather than inside onCreateView.
        mTabLayout.post(new ActionRunnable(this, mPresenter.selectedTab, 1));
        mTabLayout.addOnTabSelectedListener(this);
        // throttleFirst passes only the first click in each one-second window, so a quick double
        // tap on Apply is dispatched once.
        new ViewClickObservable(view.findViewById(R.id.btn_apply)).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new DispatchConsumer(this, 6));
        return view;
    }

    /** While the photo is being worked on (the editor's progress shows) an apply is ignored. */
    /** The effects can't be picked while one loads. */
    public void showLoading(boolean loading, String message) {
        // Disabling the RecyclerView does not disable rows already on screen, so each attached
        // child is disabled as well; rows bound later read the list's state in convert.
        mRecyclerView.setEnabled(!loading);
        for (int i = 0; i < mRecyclerView.getChildCount(); i++) {
            mRecyclerView.getChildAt(i).setEnabled(!loading);
        }
        // The list is dimmed to half opacity while loading and restored to full afterwards.
        mRecyclerView.setAlpha(loading ? 0.5f : 1f);
    }

    public boolean isProcessing() {
        // The answer comes from the activity's shared progress bar, not from any state of this
        // fragment.
        return mActivity.findViewById(R.id.progress_bar).getVisibility() == View.VISIBLE;
    }

    /** Scrolls the effect list so that the effect at index shows, offset pixels from the start. */
    public static void scrollToEffect(ImageEffectFragment fragment, int index, int offset) {
        ((LinearLayoutManager) fragment.mRecyclerView.getLayoutManager()).scrollToPositionWithOffset(index, offset);
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Only a tab that differs from the presenter's selectedTab posts a runnable, so selecting
        // the group the presenter already has posts nothing.
        if (tab.getPosition() != mPresenter.selectedTab) {
            mTabLayout.post(new ActionRunnable(this, tab.getPosition(), 1));
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
