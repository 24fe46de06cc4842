package app.view;

/** The doodle screen as its presenter drives it. */
public interface DoodleView {
    void setLoading(boolean loading);

    void close();
}
