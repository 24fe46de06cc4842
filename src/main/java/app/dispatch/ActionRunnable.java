/*
 * Runs one of five deferred UI or callback actions, chosen by the integer kind passed to the
 * constructor. The stored target is cast to the type that action needs. Position is used as a clip
 * index for logging, a tab index, a list index or a plain argument. A target whose type does not
 * match the kind makes run throw ClassCastException.
 */
package app.dispatch;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.camerasideas.instashot.fragment.image.ImageEffectFragment;
import com.camerasideas.instashot.fragment.image.ImageFilterFragment;
import com.google.android.material.tabs.TabLayout;
import com.my.target.z3;

import notifier.Notifier;

import app.util.Logger2;

public final class ActionRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final int position;

    public ActionRunnable(Object target, int position, int kind) {
        this.kind = kind;
        this.target = target;
        this.position = position;
    }

    @Override
    public final void run() {
        // Kind 0 only logs position and always executes the pending work with true.
        switch (kind) {
            case 0: {
                VideoSelectionDelegate delegate = (VideoSelectionDelegate) target;
                int appendClipIndex = position;
                Logger2.log(6, "VideoSelectionDelegate", "execute pending runnable, appendClipIndex=" + appendClipIndex);
                delegate.executePending(true);
                break;
            }
            case 1: {
                final ImageEffectFragment fragment = (ImageEffectFragment) target;
                final int pos = position;
                // The strip scrolls to pos before the tab lookup, so the indicator moves even when
                // getTabAt returns null. The presenter and the tab are touched only when that tab
                // exists.
                fragment.mTabLayout.setScrollPosition(pos, 0.0f, true);
                final TabLayout.Tab tab = fragment.mTabLayout.getTabAt(pos);
                if (tab != null) {
                    fragment.mPresenter.selectTab(pos);
                    tab.select();
                }
                break;
            }
            case 2: {
                ImageFilterFragment fragment = (ImageFilterFragment) target;
                int index = position;
                // A list without a LinearLayoutManager is left unscrolled. Offset 0 puts the item
                // at index at the top edge.
                final LinearLayoutManager manager = (LinearLayoutManager) fragment.mFilterList.getLayoutManager();
                if (manager != null) {
                    manager.scrollToPositionWithOffset(index, 0);
                }
                break;
            }
            case 3:
                ((Notifier.Listener) target).onChanged(position);
                break;
            // Every kind other than 0 to 3 lands here.
            default:
                z3.a((z3) target, position);
                break;

        }
    }
}
