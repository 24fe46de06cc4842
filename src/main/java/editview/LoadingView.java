package editview;

/** A screen with a progress bar that its presenter shows while it loads. */
public interface LoadingView {
    void showProgressBar(boolean show);
}
