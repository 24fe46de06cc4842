package app.view;

import videopresenter.SeekCompleteTask;

/** The voice recording screen as its presenter drives it. */
public interface AudioRecordView {
    void removeFragment(Class<?> cls);

    void onRecordApplied(boolean singleClip);

    void updateRecordState(boolean recording);

    /** The record button counts the recording's time down. */
    void onRecordStarted();

    /** Back to the idle record button. */
    void resetRecordUi();

    /** Scrolls the track to the position of the clip at index, then runs onComplete. */
    void scrollToPosition(int index, long position, SeekCompleteTask onComplete);
}
