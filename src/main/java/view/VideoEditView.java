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
}
