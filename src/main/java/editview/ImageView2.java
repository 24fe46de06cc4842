package editview;

/** The photo editor as its presenter drives it. */
public interface ImageView2 {
    void setLoading(boolean loading);

    void refreshList();

    void onLoadSuccess();

    void onLoadFailed();
}
