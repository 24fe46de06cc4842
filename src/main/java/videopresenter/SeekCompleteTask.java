package videopresenter;

import app.loader2.AudioRecordPresenter;
import app.loader2.PlayRange;

/** Once the track has scrolled back, the recording starts again from that point. */
public final class SeekCompleteTask implements Runnable {
    public final AudioRecordPresenter presenter;
    public final PlayRange playRange;

    public SeekCompleteTask(AudioRecordPresenter presenter, PlayRange playRange) {
        this.presenter = presenter;
        this.playRange = playRange;
    }

    @Override
    public void run() {
        presenter.mRecordStartTime = presenter.toTimelinePosition(playRange);
    }
}
