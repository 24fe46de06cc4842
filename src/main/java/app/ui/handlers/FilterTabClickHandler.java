/*
 * Handles a click for one of two targets chosen by mode. In mode 0, a tap on a PiP filter-group
 * tab scrolls the filter list to the first filter of that group. It then selects the tab and tells
 * the PipFilterPresenter the new tab position. Every other mode passes the target, the stored
 * position and the clicked view on to a static method of the target's class.
 */
package app.ui.handlers;

import model.FilterGroup;
import model.FilterItem;

import android.view.View;

import app.loader2.PipFilterPresenter;

import com.camerasideas.instashot.fragment.video.PipFilterFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;

import java.util.List;

import filters.FilterRepository;

public final class FilterTabClickHandler implements View.OnClickListener {
    /**
     * Mode 0 needs a PipFilterFragment.TabHost as target; other modes need an instance of the
     * class used in the default branch.
     */
    public final int mode;
    public final Object target;
    public final int position;

    public FilterTabClickHandler(Object target, int position, int mode) {
        this.mode = mode;
        this.target = target;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0:
                PipFilterFragment.TabHost tabHost = (PipFilterFragment.TabHost) this.target;
                int tabPosition = this.position;

                PipFilterFragment filterFragment = tabHost.fragment;
                PipFilterPresenter filterPresenter = (PipFilterPresenter) filterFragment.mPresenter;
                List itemList = ((BaseQuickAdapter) filterFragment.filterAdapter).getData();

                FilterRepository repository = FilterRepository.INSTANCE;
                List groups = repository.getGroups();

                // Calculate selected index
                int selectedIndex = 0;
                // The label lets a match in the inner loop leave both loops and the if at once, so
                // the first matching adapter index wins.
                search:
                if (tabPosition >= 0 && tabPosition < groups.size()) {
                    FilterRepository.FilterGroupInfo info = (FilterRepository.FilterGroupInfo) groups.get(tabPosition);
                    int groupId = info.id;

                    // Find matching group in library
                    for (int i = 0; i < repository.library.groups.size(); i++) {
                        FilterGroup group = (FilterGroup) repository.library.groups.get(i);

                        if (group.id == groupId) {
                            // The matching library group must have at least one item; get(0) on an
                            // empty list throws IndexOutOfBoundsException.
                            FilterItem firstItem = (FilterItem) group.items.get(0);

                            for (int j = 0; j < itemList.size(); j++) {
                                FilterItem currentItem = (FilterItem) itemList.get(j);
                                // If this group's first filter is not in the list, the search goes
                                // on to any later library group with the same id.
                                if (currentItem.matches(firstItem)) {
                                    selectedIndex = j;
                                    break search;
                                }
                            }
                        }
                    }
                }

                // Example: for tab 3 whose group id is 7, if library group 7 starts with a filter
                // that matches list entry 21, the list scrolls to 21. A tab position outside the
                // group list, or no match, scrolls to 0.
                filterFragment.scrollToPosition(selectedIndex, 0);

                // Update tab selection
                TabLayout.Tab tab = ((TabLayout) tabHost.fragment.mFilterGroupTab).getTabAt(tabPosition);
                // getTabAt returns null for an out-of-range position, so the selection is skipped.
                // The presenter still receives the position.
                if (tab != null) {
                    tab.select();
                }

                // Trigger presenter action for new position
                ((PipFilterPresenter) tabHost.fragment.mPresenter).setSelectedTab(tabPosition);
                return;
            default:
                // The clicked view is passed along with the stored position.
                com.my.target.g.a_2.a((com.my.target.g.a_2) this.target, this.position, v);
                return;
        }
    }
}
