package view;

import app.util.ResultConsumer;

/** The video editor screen as its presenter drives it. */
public interface VideoEditView {
    void showDeniedHint();

    void setAvailable(boolean available);

    void showProgress(boolean show);

    /** Asks for the storage permissions; the callback gets whether they were granted. */
    void requestPermissions(ResultConsumer callback);

    boolean shouldShowRationale();

    boolean isShowFragment(Class<?> cls);

    /** The keyframe button: whether a keyframe can be set, and whether one is at the playhead. */
    void setKeyframeState(boolean active, boolean hasKeyframe);
}
