package videoedit;

import app.loader2.VideoFilterPresenter;

/** Once the filter is applied, playback takes up again and another apply may start. */
public final class FilterResumeCallback implements Runnable {
    public final VideoFilterPresenter presenter;

    public FilterResumeCallback(VideoFilterPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        presenter.isApplying = false;
        presenter.applyState = 0;
        presenter.player.restore();
    }
}
