/*
 * Deferred task that scrolls the image filter fragment's group tab strip to one position, selects
 * that tab, and tells the presenter about a separately supplied group index.
 */
package app.ui.callbacks2;

import app.ui.callbacks.MvpFragment;

import com.camerasideas.instashot.fragment.image.ImageFilterFragment;
import com.google.android.material.tabs.TabLayout;

import app.presenter.ImageFilterPresenter;

public final class ScrollTabRunnable implements Runnable {
    public final ImageFilterFragment fragment;
    public final int position;
    /**
     * Passed to the presenter; it is kept separate from the tab position, which only drives the
     * tab strip.
     */
    public final int tabIndex;

    public ScrollTabRunnable(ImageFilterFragment fragment, int position, int tabIndex) {
        this.fragment = fragment;
        this.position = position;
        this.tabIndex = tabIndex;
    }

    @Override
    public final void run() {
        ImageFilterFragment fragment = this.fragment;
        int position = this.position;
        int tabIndex = this.tabIndex;
        ((TabLayout) fragment.mFilterGroupTab).setScrollPosition(position, 0.0F, true);
        TabLayout.Tab tab = ((TabLayout) fragment.mFilterGroupTab).getTabAt(position);
        if (tab != null) {
            // The presenter is updated only when a tab exists at the position, so an out-of-range
            // position changes nothing beyond the scroll.
            tab.select();
            ((ImageFilterPresenter) ((MvpFragment) fragment).mPresenter).selectGroup(tabIndex);
        }
    }
}
