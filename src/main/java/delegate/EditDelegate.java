package delegate;

import app.loader2.VideoEditPresenter;

/** Brings the video editor's views up to date with its presenter's state. */
public class EditDelegate {
    public final VideoEditPresenter presenter;

    public EditDelegate(VideoEditPresenter presenter) {
        this.presenter = presenter;
    }

    public void update() {
        presenter.updateState();
    }
}
