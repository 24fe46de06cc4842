/*
 * Handles a click on a picture-in-picture filter group tab by scrolling the flat filter list to
 * that group's first filter. It maps the tab position to a group id from the shared filter
 * repository, finds the library group with that id, and finds its first filter in the adapter data
 * using matches. It then scrolls there, selects the tab, and tells the presenter which group is
 * chosen.
 */
package app.ui.callbacks2;

import app.ui.callbacks.MvpFragment;

import model.FilterGroup;
import model.FilterItem;

import android.view.View;

import com.camerasideas.instashot.fragment.image.PipFilterFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import app.presenter.PipFilterPresenter;

import filters.FilterRepository;

public final class PipFilterClickListener implements android.view.View.OnClickListener {
    public final PipFilterFragment.GroupTabHolder group;
    public final int position;

    public PipFilterClickListener(PipFilterFragment.GroupTabHolder g, int position) {
        this.group = g;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        PipFilterFragment.GroupTabHolder group = this.group;
        int position = this.position;
        PipFilterFragment fragment = group.fragment;
        List data = ((BaseQuickAdapter) fragment.mFilterAdapter).getData();
        FilterRepository manager = FilterRepository.INSTANCE;
        List groups = manager.getGroups();
        // Find the adapter index of the first filter in the clicked group
        int index = 0;
        // The labeled block lets the inner match exit both loops at once. A position outside the
        // group list, or no match at all, leaves the index at 0.
        search:
        if (position >= 0 && position < groups.size()) {
            int groupId = ((FilterRepository.FilterGroupInfo) groups.get(position)).id;
            List filterGroups = manager.library.groups;
            for (int i = 0; i < filterGroups.size(); i++) {
                FilterGroup filterGroup = (FilterGroup) filterGroups.get(i);
                if (filterGroup.id == groupId) {
                    // Only the first filter of the matching group is searched for; an empty item
                    // list would make this get throw.
                    FilterItem first = (FilterItem) filterGroup.items.get(0);
                    for (int j = 0; j < data.size(); j++) {
                        if (((FilterItem) data.get(j)).matches(first)) {
                            index = j;
                            break search;
                        }
                    }
                }
            }
        }
        // The scroll comes first, then the tab selection, then the presenter update; all three run
        // even when the index fell back to 0.
        fragment.scrollToFilter(index, 0);
        TabLayout.Tab tab = ((TabLayout) group.fragment.mFilterGroupTab).getTabAt(position);
        if (tab != null) {
            tab.select();
        }
        ((PipFilterPresenter) ((MvpFragment) group.fragment).mPresenter).selectGroup(position);
    }
}
