/*
 * Handles a tap on an effect-category tab. It stops the effect list's scroll and finds where the
 * tapped group's first effect sits in the adapter's data. It then scrolls the list there, selects
 * the tapped tab, and tells the VideoEffectPresenter which tab is selected. The group comes from
 * the presenter's group provider for the tapped position and the presenter's current group type.
 */
package app.ui.handlers;

import model.EffectGroup;
import model.EffectItem;

import android.view.View;

import app.loader2.VideoEffectPresenter;

import com.camerasideas.instashot.fragment.video.VideoEffectFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public final class EffectTabClickListener implements View.OnClickListener {
    public final VideoEffectFragment.TabHost fragment;
    public final int position;

    public EffectTabClickListener(VideoEffectFragment.TabHost fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        VideoEffectFragment.TabHost outer = fragment;
        int pos = position;
        VideoEffectFragment fragment = outer.fragment;
        // Stopping the scroll first keeps an ongoing fling from carrying the list away from the
        // position chosen below.
        fragment.mRecyclerView.stopScroll();

        VideoEffectPresenter presenter = (VideoEffectPresenter) fragment.mPresenter;
        List items = ((BaseQuickAdapter) fragment.effectAdapter).getData();

        EffectGroup group = presenter.groupProvider.getGroup(pos, presenter.groupType);

        // The index stays 0 when there is no group for this tab, when the group has no item list,
        // or when its first item is not in the adapter. In each of these cases the list scrolls to
        // the top.
        int scrollIndex = 0;
        if (group != null) {
            ArrayList groupItems = group.items;
            if (groupItems != null) {
                // The group's item list must be non-empty; get(0) on an empty list throws
                // IndexOutOfBoundsException.
                EffectItem firstItem = (EffectItem) groupItems.get(0);
                int index = 0;
                do {
                    if (index >= items.size()) break;
                    Object itemInAdapter = items.get(index);
                    if (firstItem.equals(itemInAdapter)) {
                        scrollIndex = index;
                        break;
                    }
                    index++;
                } while (true);
            }
        }

        // Example: if the group's first effect equals adapter entry 14, the list scrolls to 14
        // with offset 0. If no adapter entry matches, it scrolls to 0.
        VideoEffectFragment.scrollToPosition(fragment, scrollIndex, 0);

        // TabLayout.getTabAt returns null for a position outside the tab count, so only an
        // existing tab is selected. setSelectedTab below is still called either way.
        TabLayout.Tab tab = ((TabLayout) outer.fragment.mTabLayout).getTabAt(pos);
        if (tab != null) {
            tab.select();
        }

        ((VideoEffectPresenter) outer.fragment.mPresenter).setSelectedTab(pos);
    }
}
