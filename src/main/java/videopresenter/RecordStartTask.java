package videopresenter;

import app.loader2.AudioRecordPresenter;

/** Starts the recording once the count-down is over. */
public final class RecordStartTask implements Runnable {
    public final AudioRecordPresenter presenter;

    public RecordStartTask(AudioRecordPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        presenter.startRecording();
    }
}
