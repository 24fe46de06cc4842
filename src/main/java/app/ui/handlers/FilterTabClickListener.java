/*
 * Handles a tap on a video filter-group tab. It stops the filter list's scroll and maps the tab to
 * a group id through FilterRepository. It then looks up the library group with that id and finds
 * the adapter index of the first list entry that matches the group's first filter. Finally it
 * scrolls to that index, selects the tab, and reports the tab position to the
 * VideoFilterPresenter.
 */
package app.ui.handlers;

import model.FilterGroup;
import model.FilterItem;

import android.view.View;

import app.loader2.VideoFilterPresenter;

import com.camerasideas.instashot.fragment.video.VideoFilterFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;

import java.util.List;

import filters.FilterRepository;

public final class FilterTabClickListener implements View.OnClickListener {
    public final VideoFilterFragment.TabHost fragment;
    public final int position;

    public FilterTabClickListener(VideoFilterFragment.TabHost fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        VideoFilterFragment.TabHost tabHost = this.fragment;
        int tabPosition = this.position;

        VideoFilterFragment videoFragment = tabHost.fragment;
        // Stopping the list first keeps an ongoing fling from moving it away from the position
        // that scrollToPosition sets below.
        videoFragment.mFilterList.stopScroll();

        VideoFilterPresenter filterPresenter = (VideoFilterPresenter) videoFragment.mPresenter;
        List itemList = ((BaseQuickAdapter) videoFragment.filterAdapter).getData();

        FilterRepository repository = FilterRepository.INSTANCE;
        List groups = repository.getGroups();

        // Find the list index of the first item of the selected filter group
        int selectedIndex = 0;
        // The search stays at 0 when the tab position is outside the repository's group list. The
        // labelled break exits both loops as soon as the first matching list entry is found.
        search:
        if (tabPosition >= 0 && tabPosition < groups.size()) {
            FilterRepository.FilterGroupInfo groupInfo = (FilterRepository.FilterGroupInfo) groups.get(tabPosition);
            int groupId = groupInfo.id;

            // Iterate over library groups to find a matching group
            for (int i = 0; i < repository.library.groups.size(); i++) {
                FilterGroup libraryGroup = (FilterGroup) repository.library.groups.get(i);

                if (libraryGroup.id == groupId) {
                    // A matching library group must contain at least one filter; get(0) on an
                    // empty list throws IndexOutOfBoundsException.
                    FilterItem firstItem = (FilterItem) libraryGroup.items.get(0);

                    // Search for equivalent item in current list
                    for (int j = 0; j < itemList.size(); j++) {
                        FilterItem candidate = (FilterItem) itemList.get(j);

                        if (candidate.matches(firstItem)) {
                            selectedIndex = j;
                            break search;
                        }
                    }
                }
            }
        }

        // Example: tab 1 maps to group id 4, and that group's first filter matches list entry 9,
        // so the list scrolls to 9 with offset 0. With no match, it scrolls to 0.
        videoFragment.scrollToPosition(selectedIndex, 0);

        // Select the clicked tab
        TabLayout.Tab tab = ((TabLayout) tabHost.fragment.mFilterGroupTab).getTabAt(tabPosition);
        // An out-of-range position yields no tab from getTabAt, so nothing is selected.
        // setSelectedTab below still runs with the raw position.
        if (tab != null) {
            tab.select();
        }

        // Notify presenter about tab change
        ((VideoFilterPresenter) tabHost.fragment.mPresenter).setSelectedTab(tabPosition);
    }
}
