/*
 * A Runnable whose mode picks one of two deferred UI updates. Mode 0 scrolls and selects a tab in
 * a PiP filter fragment's group strip and, if that tab exists, reports the extra value to the
 * presenter. Every other mode passes the position and extra value to a TimelinePanel's scroll
 * update. If the panel has no active touch, it then feeds the panel a cancel event and asks for a
 * redraw on the next animation frame.
 */
package app.ui.handlers;

import android.os.SystemClock;
import android.view.MotionEvent;

import androidx.core.view.ViewCompat;

import app.loader2.PipFilterPresenter;

import com.camerasideas.instashot.fragment.video.PipFilterFragment;
import com.camerasideas.track.layouts.TimelinePanel;
import com.google.android.material.tabs.TabLayout;

import java.util.WeakHashMap;

public final class SwitchRunnable implements Runnable {
    public final int mode;
    public final Object target;
    public final int position;
    public final int extra;

    public SwitchRunnable(Object target, int position, int extra, int mode) {
        this.mode = mode;
        this.target = target;
        this.position = position;
        this.extra = extra;
    }

    @Override
    public void run() {
        int pos = this.position;
        int extra = this.extra;
        switch (mode) {
            case 0: {
                PipFilterFragment fragment = (PipFilterFragment) target;
                TabLayout tabLayout = (TabLayout) fragment.mFilterGroupTab;
                // The strip is scrolled to the position with no offset, and the third argument
                // also moves the selected-tab indicator, before the tab itself is selected.
                tabLayout.setScrollPosition(pos, 0.0F, true);
                TabLayout.Tab tab = ((TabLayout) fragment.mFilterGroupTab).getTabAt(pos);
                // The presenter receives the extra value rather than the tab position, and only
                // when the tab exists.
                if (tab != null) {
                    tab.select();
                    ((PipFilterPresenter) fragment.mPresenter).setSelectedTab(extra);
                }
                break;
            }
            default: {
                TimelinePanel panel = (TimelinePanel) target;
                Class[] parameterTypes = TimelinePanel.PARAMETER_TYPES;
                // The scroll is updated before the touch check, so the cancel event below reaches
                // a panel that is already at the new scroll values.
                panel.updateScroll(pos, extra);
                // The cancel event is sent only when the panel's touch state is not active, so a
                // gesture that is still in progress is left alone.
                if (!panel.isTouchActive(panel.touchState)) {
                    // Send a cancel event so any pending touch handling is reset
                    long now = SystemClock.uptimeMillis();
                    panel.handleMotionEvent(MotionEvent.obtain(now, now, 3, -2.14748365E9F, -2.14748365E9F, 0));
                }
                WeakHashMap viewMap = ViewCompat.sViewPropertyAnimatorMap;
                // postInvalidateOnAnimation schedules the redraw for the next display frame
                // instead of drawing at once.
                ViewCompat.postInvalidateOnAnimation(panel);
            }
        }
    }
}
