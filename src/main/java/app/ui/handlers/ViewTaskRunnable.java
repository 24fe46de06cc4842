/*
 * Deferred tasks chosen by kind: kind 0 selects an index in the AI effect presenter, and any other
 * kind shows a pending item on a clip-selection presenter's view.
 */
package app.ui.handlers;

import app.ui.callbacks.MvpFragment;

import app.loader2.VideoAIPresenter;
import app.loader2.ClipSelectionPresenter;
import com.camerasideas.instashot.fragment.video.VideoAIEffectFragment;
import mvpview.ItemView;

public final class ViewTaskRunnable implements Runnable {
    public final int kind;
    public final Object target; public final int argument;

    public ViewTaskRunnable(Object t, int a, int kind) {
        this.kind = kind; target = t; argument = a;
    }

    @Override public final void run() {
        switch (kind) {
            case 0: { VideoAIEffectFragment obj = (VideoAIEffectFragment) target; int a = argument; 
                ((VideoAIPresenter) ((MvpFragment)obj).mPresenter).selectIndex(a);
            } break;
            default: { ClipSelectionPresenter presenter = (ClipSelectionPresenter) target; int index = argument;
        // Nothing is shown unless both the pending item and the pending request are set.
        if (presenter.pendingItem != null && presenter.pendingRequest != null) {
            ((ItemView) presenter.view).showItem(presenter.resolveItem(index), presenter.pendingItem);
            // Clearing both makes the task one-shot: running it again before new pending values
            // arrive shows nothing.
            presenter.pendingRequest = null;
            presenter.pendingItem = null;
        }
    } break;
        }
    }
}
