package app.loader2;

import com.camerasideas.instashot.common.ClipMenuHelper;

import view.AudioTrackView;

/**
 * Resets the presenter's selection when a menu item is clicked, unless the
 * presenter is locked.
 */
public final class TimelineMenuListener implements ClipMenuHelper.OnMenuClickListener {

    public final AudioTrackPresenter presenter;

    public TimelineMenuListener(AudioTrackPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onMenuClick(int position) {
        // While locked the click is dropped entirely. Otherwise pending work is cancelled before
        // the selection resets and the view refreshes.
        if (!presenter.isLocked()) {
            presenter.cancelPending();
            presenter.resetSelection();
            presenter.menuShown = false;
            ((AudioTrackView) presenter.view).refresh();
        }
    }

}
