/*
 * Runs one of two positioning jobs, chosen by caseIndex. Case 0 scrolls the image effect list so
 * that the item at position sits in the middle. Any other index seeks a delegate's view to
 * position with a second argument of 0.
 */
package app.ui.callbacks2;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.delegate.BaseDelegate;
import app.ui.UriUtils;
import app.view.SeekableView;

import com.camerasideas.instashot.fragment.image.ImageEffectFragment;

public final class RecyclerScrollTask implements Runnable {
    public final int caseIndex;
    public final Object target;
    public final int position;

    public RecyclerScrollTask(Object target, int position, int caseIndex) {
        this.caseIndex = caseIndex;
        this.target = target;
        this.position = position;
    }

    @Override
    public final void run() {
        switch (caseIndex) {
            case 0:
                {
                    ImageEffectFragment fragment = (ImageEffectFragment) target;
                    LinearLayoutManager layoutManager = (LinearLayoutManager) fragment.mRecyclerView.getLayoutManager();
                    // A position of -1 is treated as 0, so with nothing selected the list goes to
                    // its first item. The offset is half the width left after the item: for a 1080
                    // px list and an item of 180 px it is (1080 - 180) / 2 = 450.
                    if (layoutManager != null) {
                        // Centres the 60dp wide item in the list
                        layoutManager.scrollToPositionWithOffset(position == -1 ? 0 : position,
                                (fragment.mRecyclerView.getWidth() - UriUtils.dpToPx(fragment.mContext, 60.0F)) / 2);
                    }
                    return;
                }
            default:
                {
                    // The stored position is used directly as the seek target.
                    BaseDelegate delegate = (BaseDelegate) target;
                    ((SeekableView) delegate.view).seekTo(position, 0L);
                    return;
                }
        }
    }
}
