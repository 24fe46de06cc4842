/*
 * Scrolls a filter group tab strip to position, selects that tab and then reports tabIndex to the
 * screen's presenter. Case 0 serves the image picture-in-picture filter screen and any other index
 * serves the video filter screen. Position chooses the tab in the strip while tabIndex is what the
 * presenter receives; they are separate arguments and need not be equal.
 */
package app.ui.callbacks2;

import androidx.fragment.app.Fragment;

import app.presenter.PipFilterPresenter;
import app.loader2.VideoFilterPresenter;

import com.camerasideas.instashot.fragment.image.PipFilterFragment;
import com.camerasideas.instashot.fragment.video.VideoFilterFragment;
import com.google.android.material.tabs.TabLayout;

public final class TabSelectTask implements Runnable {
    public final int caseIndex;
    public final Fragment fragment;
    public final int position;
    /**
     * Value handed to the presenter. It is separate from position, which only addresses the tab
     * strip.
     */
    public final int tabIndex;

    public TabSelectTask(Fragment fragment, int position, int tabIndex, int caseIndex) {
        this.caseIndex = caseIndex;
        this.fragment = fragment;
        this.position = position;
        this.tabIndex = tabIndex;
    }

    @Override
    public final void run() {
        switch (caseIndex) {
            case 0:
                {
                    PipFilterFragment filterFragment = (PipFilterFragment) fragment;
                    ((TabLayout) filterFragment.mFilterGroupTab).setScrollPosition(position, 0.0F, true);
                    TabLayout.Tab tab = ((TabLayout) filterFragment.mFilterGroupTab).getTabAt(position);
                    // If there is no tab at position, the strip still scrolls, but nothing is
                    // selected and the presenter is not told.
                    if (tab != null) {
                        // Here the tab is selected before the presenter learns the group, which is
                        // the opposite order from the video effect tab task.
                        tab.select();
                        ((PipFilterPresenter) filterFragment.mPresenter).selectGroup(tabIndex);
                    }
                    return;
                }
            default:
                {
                    VideoFilterFragment filterFragment = (VideoFilterFragment) fragment;
                    ((TabLayout) filterFragment.mFilterGroupTab).setScrollPosition(position, 0.0F, true);
                    TabLayout.Tab tab = ((TabLayout) filterFragment.mFilterGroupTab).getTabAt(position);
                    if (tab != null) {
                        // Same order as the image branch: the tab is selected first, then the
                        // presenter's selected tab is set.
                        tab.select();
                        ((VideoFilterPresenter) filterFragment.mPresenter).setSelectedTab(tabIndex);
                    }
                    return;
                }
        }
    }
}
