package app.loader;

/** A screen that shows a loading indicator while its presenter works. */
public interface LoadingView {
    void showLoading(boolean show);
}
