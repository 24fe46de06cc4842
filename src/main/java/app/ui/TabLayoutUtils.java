package app.ui;

import com.google.android.material.tabs.TabLayout;

public final class TabLayoutUtils {

    /** Moves the tab indicator under the selected tab again, as after a layout pass. */
    public static void updateTabs(TabLayout tabLayout) {
        tabLayout.setScrollPosition(Math.max(0, tabLayout.getSelectedTabPosition()), 0f, true);
    }
}
