package app.view;

/** The voice recording screen as its presenter drives it. */
public interface AudioRecordView {
    void removeFragment(Class<?> cls);

    void onRecordApplied(boolean singleClip);

    void updateRecordState(boolean recording);
}
