package app.doodle.view;

/** The photo doodle screen as its presenter drives it. */
public interface ImageDoodleView {
    void showLoading(boolean show);

    void close();
}
