package app.view;

/** A store material screen as its presenter drives it. */
public interface MaterialView {
    void showLoading(boolean show);
}
