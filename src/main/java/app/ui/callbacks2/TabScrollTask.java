/*
 * Runs one of three positioning jobs, chosen by caseIndex. Case 0 jumps the picture-in-picture
 * filter list to position. Case 1 moves the video effect tab strip to position, selects that tab
 * and records it in the presenter. Any other index seeks the view of a delegate owner's delegate
 * to position.
 */
package app.ui.callbacks2;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.delegate.BaseDelegate;
import app.delegate.impl.DelegateOwner;
import app.loader2.VideoEffectPresenter;
import app.view.SeekableView;

import com.camerasideas.instashot.fragment.image.PipFilterFragment;
import com.camerasideas.instashot.fragment.video.VideoEffectFragment;
import com.google.android.material.tabs.TabLayout;

public final class TabScrollTask implements Runnable {
    public final int caseIndex;
    public final Object target;
    public final int position;

    public TabScrollTask(Object target, int position, int caseIndex) {
        this.caseIndex = caseIndex;
        this.target = target;
        this.position = position;
    }

    @Override
    public final void run() {
        switch (caseIndex) {
            case 0:
                {
                    PipFilterFragment fragment = (PipFilterFragment) target;
                    LinearLayoutManager layoutManager = (LinearLayoutManager) fragment.mFilterList.getLayoutManager();
                    if (layoutManager != null) {
                        // An offset of 0 puts the item at the list's starting edge, unlike the
                        // centring used for the effect list.
                        layoutManager.scrollToPositionWithOffset(position, 0);
                    }
                    return;
                }
            case 1:
                {
                    VideoEffectFragment fragment = (VideoEffectFragment) target;
                    ((TabLayout) fragment.mTabLayout).setScrollPosition(position, 0.0F, true);
                    // The indicator scroll above always runs, but the presenter update and the tab
                    // selection happen only when a tab exists at position.
                    TabLayout.Tab tab = ((TabLayout) fragment.mTabLayout).getTabAt(position);
                    if (tab != null) {
                        ((VideoEffectPresenter) fragment.mPresenter).setSelectedTab(position);
                        tab.select();
                    }
                    return;
                }
            default:
                {
                    // The owner's delegate is cast to BaseDelegate, and its view is cast to
                    // SeekableView.
                    DelegateOwner owner = (DelegateOwner) target;
                    ((SeekableView) ((BaseDelegate) owner.delegate).view).seekTo(position, 0L);
                    return;
                }
        }
    }
}
