package app.view.video;

/** A video tool screen that shows it is loading or busy. */
public interface IVideoToolView {
    void setLoading(boolean loading);

    void setBusy(boolean busy);
}
