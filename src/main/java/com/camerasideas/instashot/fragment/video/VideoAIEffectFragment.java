/*
 * Builds the AI effect picker from the presenter's group provider: one tab per AI effect group,
 * and one tile (thumbnail plus title) per AI effect item. The same item list feeds mAdapter, and
 * the tile views are kept by index in imageViews and textViews, so click listeners and
 * updateSelection can mark the picked view. Tasks posted after layout select the remembered group
 * tab and the selected clip's current effect again. While loading, the thumbnails are disabled.
 */
package com.camerasideas.instashot.fragment.video;

import com.chad.library.adapter.base.BaseViewHolder;

import com.chad.library.adapter.base.BaseQuickAdapter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.camerasideas.instashot.R;
import com.camerasideas.instashot.common.EffectManager;

import java.util.ArrayList;
import java.util.List;

import app.loader2.VideoAIPresenter;
import app.media.MediaClip;
import app.ui.callbacks.MvpFragment;
import app.ui.handlers.AiEffectItemClickListener;
import app.ui.handlers.AiEffectTextClickListener;
import app.ui.callbacks2.DispatchRunnable;
import app.ui.handlers.ViewTaskRunnable;
import com.google.android.material.tabs.TabLayout;
import model.EffectGroup;
import app.view.video.IVideoAiEffectView;
import model.EffectItem;

/** The AI effect screen: each AI effect as a thumbnail with its title, both picking it. */
public class VideoAIEffectFragment extends MvpFragment<VideoAIEffectFragment, VideoAIPresenter> implements IVideoAiEffectView {
    public static int sState;
    public ViewGroup mEffectLayout;
    public TabLayout mTabLayout;
    /**
     * A thumbnail and a title at the same index belong to the same item; both lists are rebuilt
     * each time the view is created.
     */
    public final List<ImageView> imageViews = new ArrayList<>();
    public final List<TextView> textViews = new ArrayList<>();

    @Override
    protected VideoAIPresenter onCreatePresenter(VideoAIEffectFragment view) {
        return new VideoAIPresenter(view);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_video_ai_effect, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        mEffectLayout = view.findViewById(R.id.ai_effect_layout);
        mTabLayout = view.findViewById(R.id.effect_tab_layout);
        for (EffectGroup group : mPresenter.groupProvider.getGroups(EffectManager.TYPE_AI)) {
            // Tabs are added unselected; the selection comes from the task posted after layout.
            mTabLayout.addTab(mTabLayout.newTab().setText(group.name), false);
        }
        // The group picked last is selected again once the tabs are laid out.
        mTabLayout.post(new DispatchRunnable(this, mPresenter.selectedGroup, 1));
        List<EffectItem> items = mPresenter.groupProvider.getItems(EffectManager.TYPE_AI);
        // The adapter gets the same list the tiles are built from, so adapter positions match tile
        // indices.
        mAdapter.setNewData(items);
        // Cleared first so indices stay aligned with items when the view is created again on the
        // same fragment instance.
        imageViews.clear();
        textViews.clear();
        for (int i = 0; i < items.size(); i++) {
            View tile = LayoutInflater.from(mContext).inflate(R.layout.item_effect, mEffectLayout, false);
            ImageView thumb = tile.findViewById(R.id.effect_thumb);
            TextView title = tile.findViewById(R.id.effect_name);
            title.setText(items.get(i).name);
            imageViews.add(thumb);
            textViews.add(title);
            // Each listener gets the tile's index and the shared view list, so it can mark its own
            // view as selected among the others.
            thumb.setOnClickListener(new AiEffectItemClickListener(this, i, imageViews, thumb, items.get(i)));
            title.setOnClickListener(new AiEffectTextClickListener(this, i, textViews, title));
            mEffectLayout.addView(tile);
        }
        // The clip's AI effect shows as picked once the tiles are laid out.
        MediaClip clip = mPresenter.mediaClipManager.getSelectedClip();
        // indexOf relies on EffectItem equality, so a clip with no effect, or with one not in the
        // AI list, yields -1 and nothing is preselected. Example: an effect at position 2 posts a
        // task carrying 2.
        int current = clip != null ? items.indexOf(clip.aiEffect) : -1;
        if (current >= 0) {
            mEffectLayout.post(new ViewTaskRunnable(this, current, 0));
        }
    }

    /** The effects, as the tiles show them. */
    public final BaseQuickAdapter<EffectItem, BaseViewHolder> mAdapter = new BaseQuickAdapter<EffectItem, BaseViewHolder>(new ArrayList<>()) {
        // Left empty: the adapter holds the effect data, and the tiles themselves are built in
        // onViewCreated.
        @Override
        protected void convert(BaseViewHolder holder, EffectItem item) {
        }
    };

    /** The effects can't be picked while one loads. */
    public void showLoading(boolean loading, String message) {
        // Loading true disables the effect thumbnails, and false enables them again.
        setControlsEnabled(!loading);
    }

    /** The effects can't be picked while one is worked out. */
    @Override
    public void setControlsEnabled(boolean enabled) {
        // Only the thumbnails are toggled; the titles keep their enabled state.
        for (View view : imageViews) {
            view.setEnabled(enabled);
        }
    }

    /** Shows the view as the picked one of the views. */
    public void updateSelection(List items, View selected) {
        // Every view in the list is updated, so exactly one ends selected when selected is in the
        // list and none otherwise. Each element must be a View, or the cast throws.
        for (Object item : items) {
            ((View) item).setSelected(item == selected);
        }
    }
}
