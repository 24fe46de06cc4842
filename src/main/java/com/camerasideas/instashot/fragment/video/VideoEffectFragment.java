/*
 * Builds the effect screen from its presenter's group provider: the items of the presenter's group
 * type fill a horizontal list, and each group of that type gets a tab with a custom view. Each
 * bound thumbnail is kept once in itemViews and gets a click listener holding the fragment, the
 * holder's position, the shared thumbnail list and the item. onViewCreated reads the presenter's
 * provider, group type, selected tab and model, so the presenter must exist by then. The tab
 * selection and the list scroll are posted so that they run after layout.
 */
package com.camerasideas.instashot.fragment.video;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.camerasideas.instashot.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import app.loader2.VideoEffectPresenter;
import app.ui.callbacks.MvpFragment;
import app.ui.callbacks2.DispatchRunnable;
import app.ui.callbacks2.TabScrollTask;
import app.ui.handlers.EffectItemClickListener;
import app.ui.handlers.EffectTabClickListener;
import model.EffectGroup;
import model.EffectItem;

/** The video effect screen: the effects of the library in a list, one tab per group above it. */
public class VideoEffectFragment extends MvpFragment<VideoEffectFragment, VideoEffectPresenter> {
    public RecyclerView mRecyclerView;
    public TabLayout mTabLayout;
    /**
     * Built in onViewCreated, so it is null until the view exists.
     */
    public BaseQuickAdapter<EffectItem, BaseViewHolder> effectAdapter;
    /** The effects' thumbnails, in list order. */
    public final List<ImageView> itemViews = new ArrayList<>();

    /** What the group tabs' click listeners hold of the screen. */
    public static final class TabHost {
        public final VideoEffectFragment fragment;

        TabHost(VideoEffectFragment fragment) {
            this.fragment = fragment;
        }
    }

    @Override
    protected VideoEffectPresenter onCreatePresenter(VideoEffectFragment view) {
        return new VideoEffectPresenter(view);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_video_effect, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        mRecyclerView = view.findViewById(R.id.effect_list);
        mTabLayout = view.findViewById(R.id.effect_tab_layout);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        // The adapter's data is the list the provider returns for the presenter's group type, read
        // once when the view is made.
        effectAdapter = new BaseQuickAdapter<EffectItem, BaseViewHolder>(R.layout.item_effect,
                mPresenter.groupProvider.getItems(mPresenter.groupType)) {
            @Override
            protected void convert(BaseViewHolder holder, EffectItem item) {
                holder.setText(R.id.effect_name, item.name);
                ImageView thumb = holder.getView(R.id.effect_thumb);
                // RecyclerView reuses item views, so a rebound holder can bring back a thumbnail
                // that is already in the list. The check keeps each view once, so itemViews grows
                // with the views created and not with the number of binds.
                if (!itemViews.contains(thumb)) {
                    itemViews.add(thumb);
                }
                // getAdapterPosition is read at bind time, so the listener holds the position the
                // item had then. A new listener replaces the old one on every bind.
                thumb.setOnClickListener(new EffectItemClickListener(VideoEffectFragment.this, holder.getAdapterPosition(), itemViews, thumb, item));
            }
        };
        effectAdapter.bindToRecyclerView(mRecyclerView);
        TabHost host = new TabHost(this);
        List<EffectGroup> groups = mPresenter.groupProvider.getGroups(mPresenter.groupType);
        // Tab i is made for group i, and its click listener gets the same i, so tab order follows
        // the provider's group order.
        for (int i = 0; i < groups.size(); i++) {
            TabLayout.Tab tab = mTabLayout.newTab().setCustomView(R.layout.item_filter_group_tab);
            ((TextView) tab.getCustomView()).setText(groups.get(i).name);
            tab.getCustomView().setOnClickListener(new EffectTabClickListener(host, i));
            mTabLayout.addTab(tab);
        }
        // The group tab picked last time is selected again once the tabs are laid out.
        mTabLayout.post(new TabScrollTask(this, mPresenter.selectedTab, 1));
        // The clip's effect shows in the middle of the list.
        mRecyclerView.post(new DispatchRunnable(this, effectAdapter.getData().indexOf(mPresenter.model.item), 2));
    }

    /**
     * The cast holds because onViewCreated gives the list a LinearLayoutManager. The offset is in
     * pixels from the list's start edge to the item.
     */
    public static void scrollToPosition(VideoEffectFragment fragment, int position, int offset) {
        ((LinearLayoutManager) fragment.mRecyclerView.getLayoutManager()).scrollToPositionWithOffset(position, offset);
    }
}
