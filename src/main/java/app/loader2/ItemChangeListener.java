/*
 * On every item-change notice from the clip manager, posts a UiActionRunnable for the host to the
 * presenter's handler. The work then runs later on that handler's thread, not inside the callback,
 * and the position is ignored.
 */
package app.loader2;

import com.camerasideas.instashot.common.MediaClipManager;

import app.loader.UiActionRunnable;
import app.presenter.BasePresenter;

public final class ItemChangeListener implements MediaClipManager.Listener {
    public final EditPresenter host;

    public ItemChangeListener(EditPresenter factory) {
        host = factory;
    }

    @Override
    public final void onItemChanged(int position) {
        EditPresenter factory = host;
        ((BasePresenter) factory).handler.post(new UiActionRunnable(factory, 13));
    }
}
