package imageview;

/** The photo filter screen as its presenter drives it. */
public interface FilterView {
    void showProgress(boolean show);
}
